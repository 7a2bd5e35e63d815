package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragRectangleArgs;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;

/** 
 * PageMapZoomInToolAction - class defining interface for a zoom-in tool action on a page layout
 * map. This tool action requires MapEventArgs to contain DragRectangleArgs via its
 * getClientActionArgs accessor method. A default tool action for the map zoom-in operation.
 * Also defines constants specific to the map zoom-in operation. 
 */
public class PageMapZoomInToolAction implements IMapToolAction
{
	//------------------------------------------------------------------------------
	// constants
	//------------------------------------------------------------------------------
	
	/** Factor by which the map is to be zoomed. Defaults to 0.5. */
	protected static final double ZOOM_IN_FACTOR = 0.5;

	/** Tolerance in pixels for the client side math. Defaults to 2. Units are pixels. */
	protected static final int PIXEL_TOLERANCE = 2;

	//------------------------------------------------------------------------------
	// methods
	//------------------------------------------------------------------------------
	
	/**
	 * Executes the implemented map zoom-in action.
	 * 
	 * @param mapEventArgs MapEventArgs - the map event arguments for the operation.
	 */
	public void execute(MapEventArgs mapEventArgs)
		throws Exception
	{
		DragRectangleArgs dragRectangleArgs = (DragRectangleArgs)mapEventArgs.getClientActionArgs();
		ClientPoint ul = dragRectangleArgs.getUpperLeft();
		ClientPoint lr = dragRectangleArgs.getLowerRight();
		
		// Index of map that is being zoomed in.
		int mapIndex = Integer.parseInt(mapEventArgs.getParameter(decodeXor("")));
		
		// ArcGIS server context.
		AGSWebContext agsContext = (AGSWebContext)mapEventArgs.getWebContext();
		
		// Pull out the page layout.
		AGSWebPageLayout agsPage = (AGSWebPageLayout)mapEventArgs.getWebContext().getWebPageLayout(true);
		
		// Get the map name for the specified index.
		String mapName = agsPage.getDataFrameName(mapIndex);
		
		// Current map envelope.
		IEnvelope envelope = agsPage.getMapExtent(mapName);
		
		if ((dragRectangleArgs.getWidth() <= PIXEL_TOLERANCE) && (dragRectangleArgs.getHeight() <= PIXEL_TOLERANCE))
		{
			IPoint centerPoint = agsPage.toMapPoint(ul.getX(), ul.getY(), mapName);
			envelope.centerAt(centerPoint);
			envelope.expand(ZOOM_IN_FACTOR, ZOOM_IN_FACTOR, true);
		}
		else
		{
			IPointCollection newMapCorners = agsPage.toMapPoints(new int[]{ul.getX(), lr.getX()}, new int[]{ul.getY(), lr.getY()}, mapName);
			envelope.putCoords(newMapCorners.getPoint(0).getX(), 
							   newMapCorners.getPoint(0).getY(),
							   newMapCorners.getPoint(1).getX(),
							   newMapCorners.getPoint(1).getY());
		}

		agsPage.setMapExtent(envelope, mapName);
		
		// Refresh the map portion of the page to reflect the changes.
		agsContext.refresh(AGSRefreshId.MAP_OPERATION);
	}
	private static String decodeXor(String input)
	  {
	    char[] chars = input.toCharArray();
	    for (int i = 0; i < chars.length; i++) {
	      chars[i] = (char)(chars[i] ^ "mn{]`".substring(i % 5).charAt(0));
	    }
	    return new String(chars);
	  }
}
