package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragImageArgs;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;

/**
 * PanToolAction - class defining interface for a pan tool action. This tool action requires
 * MapEventArgs to contain DragImageArgs via its getClientActionArgs accessor method and
 * AGSWebMap. A default tool action for the pan operation. 
 */
public class PanToolAction implements IMapToolAction
{
	//------------------------------------------------------------------------------
	// methods
	//------------------------------------------------------------------------------
	
	/**
	 * Executes the implemented pan action.
	 * 
	 * @param mapEventArgs MapEventArgs - the map event arguments for the operation.
	 */
	public void execute(MapEventArgs mapEventArgs)
		throws Exception
	{
		DragImageArgs dragImageArgs = (DragImageArgs)mapEventArgs.getClientActionArgs();
		ClientPoint dragImageCenter = dragImageArgs.getCenter();
		
		// ArcGIS server context.
		AGSWebContext agsContext = (AGSWebContext)mapEventArgs.getWebContext();
		AGSWebMap agsMap = (AGSWebMap)mapEventArgs.getWebContext().getWebMap();
		
		// Current map envelope.
		IEnvelope mapEnv = agsMap.getFocusMapExtent();
		
		// Convert the drag image center to a map point.
		IPoint newMapCenter = agsMap.toMapPoint(dragImageCenter.getX(), dragImageCenter.getY());
		
		// Use it to center the map.
		mapEnv.centerAt(newMapCenter);
		agsMap.setFocusMapExtent(mapEnv);
		
		// Refresh the map portion of the page to reflect the changes.
		agsContext.refresh(AGSRefreshId.MAP_OPERATION);
	}
}
