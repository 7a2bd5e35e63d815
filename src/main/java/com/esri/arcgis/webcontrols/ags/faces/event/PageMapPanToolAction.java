package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragImageArgs;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;

/**
 * PageMapPanToolAction - class defining interface for a pan tool action on a page layout map.
 * This tool action requires MapEventArgs to contain DragImageArgs via its getClientActionArgs 
 * accessor method. A default tool action for the pan operation. 
 */
public class PageMapPanToolAction implements IMapToolAction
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
		
		// Index of map that is being panned.
		int mapIndex = Integer.parseInt(mapEventArgs.getParameter(decodeXor("")));
		
		// ArcGIS server context.
		AGSWebContext agsContext = (AGSWebContext)mapEventArgs.getWebContext();
		
		// Pull out the page layout.
		AGSWebPageLayout agsPage = (AGSWebPageLayout)agsContext.getWebPageLayout(true);
		
		// Get the map name for the specified index.
		String mapName = agsPage.getDataFrameName(mapIndex);
		
		// Current map envelope.
		IEnvelope mapEnv = agsPage.getMapExtent(mapName);
		
		// Center the map at the new point and set it back.
		IPoint newCenter = agsPage.toMapPoint(dragImageCenter.getX(), dragImageCenter.getY(), mapName);
		mapEnv.centerAt(newCenter);
		agsPage.setMapExtent(mapEnv, mapName);
		
		// Refresh the map portion of the page to reflect the changes.
		agsContext.refresh(AGSRefreshId.MAP_OPERATION);
	}
	private static String decodeXor(String input)
	  {
	    char[] chars = input.toCharArray();
	    for (int i = 0; i < chars.length; i++) {
	      chars[i] = (char)(chars[i] ^ "\023\b3\035B".substring(i % 5).charAt(0));
	    }
	    return new String(chars);
	  }
}
