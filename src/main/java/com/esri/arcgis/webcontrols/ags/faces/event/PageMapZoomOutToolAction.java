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
 * PageMapZoomOutToolAction - class defining interface for a zoom-out tool action on a page
 * layout map. This tool action requires MapEventArgs to contain DragRectangleArgs via its
 * getClientActionArgs accessor method. A default tool action for the map zoom-out operation.
 * Also defines constants specific to the map zoom-out operation. 
 */
public class PageMapZoomOutToolAction implements IMapToolAction
{
	//------------------------------------------------------------------------------
	// constants
	//------------------------------------------------------------------------------
	
	/** Factor by which the map is to be zoomed. Defaults to 2. */
	protected static final double ZOOM_OUT_FACTOR = 2.0;
	
	/** Tolerance in pixels for the client side math. Defaults to 2. Units are pixels. */
	protected static final int PIXEL_TOLERANCE = 2;
	
	//------------------------------------------------------------------------------
	// methods
	//------------------------------------------------------------------------------
	
	/**
	 * Executes the implemented map zoom-out action.
	 * 
	 * @param mapEventArgs MapEventArgs - the map event arguments for the operation.
	 */
	public void execute(MapEventArgs mapEventArgs)
		throws Exception
	{
		DragRectangleArgs dragRectangleArgs = (DragRectangleArgs)mapEventArgs
			.getClientActionArgs();
		ClientPoint ul = dragRectangleArgs.getUpperLeft();
		ClientPoint lr = dragRectangleArgs.getLowerRight();
		
		// Index of map that is being zoomed out.
		int mapIndex = Integer.parseInt(mapEventArgs.getParameter(decodeXor("")));
		
		// ArcGIS server context.
		AGSWebContext agsContext = (AGSWebContext)mapEventArgs.getWebContext();
		
		// Pull out the page layout.
		AGSWebPageLayout agsPage = (AGSWebPageLayout)agsContext.getWebPageLayout(true);
		
		// Get the map name for the specified index.
		String mapName = agsPage.getDataFrameName(mapIndex);
		
		// Current map envelope.
		IEnvelope mapEnv = agsPage.getMapExtent(mapName);
		
		if ((dragRectangleArgs.getWidth() <= PIXEL_TOLERANCE) && 
		    (dragRectangleArgs.getHeight() <= PIXEL_TOLERANCE))
		{
			// Single click occurred - zoom out around the clicked point.
			IPoint centerPoint = agsPage.toMapPoint(ul.getX(), ul.getY(), mapName);
			mapEnv.centerAt(centerPoint);
			mapEnv.expand(ZOOM_OUT_FACTOR, ZOOM_OUT_FACTOR, true);
		}
		else 
		{
			double originalXMin = mapEnv.getXMin();
			double originalYMin = mapEnv.getYMin();
			double originalWidth = mapEnv.getWidth();
			double originalHeight = mapEnv.getHeight();

			IPointCollection newMapCorners = agsPage.toMapPoints(new int[]{ul.getX(), lr.getX()}, new int[]{ul.getY(), lr.getY()}, mapName);
			mapEnv.putCoords(newMapCorners.getPoint(0).getX(), 
							   newMapCorners.getPoint(0).getY(),
							   newMapCorners.getPoint(1).getX(),
							   newMapCorners.getPoint(1).getY());

            double scaleX = originalWidth / mapEnv.getWidth();
            double scaleY = originalHeight / mapEnv.getHeight();
            double newWidth = originalWidth * scaleX;
            double newHeight = originalHeight * scaleY;
            double newXMin = originalXMin - (mapEnv.getXMin() - originalXMin) * originalWidth / mapEnv.getWidth();
            double newYMin = originalYMin - (mapEnv.getYMin() - originalYMin) * originalHeight / mapEnv.getHeight();
            mapEnv.putCoords(newXMin, newYMin, newXMin + newWidth, newYMin + newHeight);
		}

		// Make sure the new extent does not exceed the full extent, and has a size (a drag box with no width or
		// height gives none).
		IEnvelope fullMapServerEnv = agsPage.getMapServerInfo(mapName).getFullExtent();
		if (!((mapEnv.getWidth() <= fullMapServerEnv.getWidth()) && 
			(mapEnv.getHeight() <= fullMapServerEnv.getHeight())))
		{
			mapEnv = fullMapServerEnv;
		}

		agsPage.setMapExtent(mapEnv, mapName);
		
		agsContext.refresh(AGSRefreshId.MAP_OPERATION);
	}
	private static String decodeXor(String input)
	  {
	    char[] chars = input.toCharArray();
	    for (int i = 0; i < chars.length; i++) {
	      chars[i] = (char)(chars[i] ^ "MBfZ\"".substring(i % 5).charAt(0));
	    }
	    return new String(chars);
	  }
}
