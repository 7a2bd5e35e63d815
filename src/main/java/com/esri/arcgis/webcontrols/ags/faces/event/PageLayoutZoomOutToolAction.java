package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.webcontrols.ags.data.AGSExtent;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragRectangleArgs;
import com.esri.arcgis.webcontrols.faces.event.IPageLayoutToolAction;
import com.esri.arcgis.webcontrols.faces.event.PageLayoutEventArgs;

/**
 * PageLayoutZoomOutToolAction - class defining a page layout zoom-out tool action. This tool
 * action requires PageLayoutEventArgs to contain DragRectangleArgs via its getClientActionArgs 
 * accessor method. A default tool action for the page layout zoom-out operation. Also defines
 * constants specific to the page layout zoom-out operation. 
 */
public class PageLayoutZoomOutToolAction implements IPageLayoutToolAction
{
	//------------------------------------------------------------------------------
	// constants
	//------------------------------------------------------------------------------
	
	/** Factor by which the page is to be zoomed. Defaults to 2. */
	protected static final double ZOOM_OUT_FACTOR = 2.0;

	/** Tolerance in pixels for the client side math. Defaults to 2. Units are pixels. */
	protected static final int PIXEL_TOLERANCE = 2;
	
	//------------------------------------------------------------------------------
	// methods
	//------------------------------------------------------------------------------
	
	/**
	 * Executes the implemented page zoom-out action.
	 * 
	 * @param webPageLevelEventArgs PageLayoutEventArgs - the page event arguments for
	 * the operation.
	 */
	public void execute(PageLayoutEventArgs webPageLevelEventArgs)
		throws Exception
	{
		DragRectangleArgs dragRectangleArgs = (DragRectangleArgs)webPageLevelEventArgs
				.getClientActionArgs();
		ClientPoint ul = dragRectangleArgs.getUpperLeft();
		ClientPoint lr = dragRectangleArgs.getLowerRight();
		
		AGSWebContext agsContext = (AGSWebContext)webPageLevelEventArgs.getWebContext();
		AGSWebPageLayout agsPage = (AGSWebPageLayout)agsContext.getWebPageLayout(true);
		
		// Current page envelope.
		IEnvelope envelope = agsPage.getPageExtent();
        if (dragRectangleArgs.getWidth() <= PIXEL_TOLERANCE && dragRectangleArgs.getHeight() <= PIXEL_TOLERANCE)
        {
        	// Single click occurred - zoom out around the clicked point.
            IPoint centerPoint = agsPage.toPagePoint(ul.getX(), ul.getY());
            envelope.centerAt(centerPoint);
            envelope.expand(ZOOM_OUT_FACTOR, ZOOM_OUT_FACTOR, true);
        } 
        else
        {
            double originalXMin = envelope.getXMin();
            double originalYMin = envelope.getYMin();
            double originalWidth = envelope.getWidth();
            double originalHeight = envelope.getHeight();
            IPointCollection newPageCorners = agsPage.toPagePoints(new int[]{ul.getX(), lr.getX()}, new int[]{ul.getY(), lr.getY()});
            envelope.putCoords(newPageCorners.getPoint(0).getX(), 
                               newPageCorners.getPoint(0).getY(),
                               newPageCorners.getPoint(1).getX(),
                               newPageCorners.getPoint(1).getY());
            double scaleX = originalWidth / envelope.getWidth();
            double scaleY = originalHeight / envelope.getHeight();
            double newWidth = originalWidth * scaleX;
            double newHeight = originalHeight * scaleY;
            double newXMin = originalXMin - (envelope.getXMin() - originalXMin) * originalWidth / envelope.getWidth();
            double newYMin = originalYMin - (envelope.getYMin() - originalYMin) * originalHeight / envelope.getHeight();
            envelope.putCoords(newXMin, newYMin, newXMin + newWidth, newYMin + newHeight);
        }
        AGSExtent fullExtent = agsPage.getFullExtent();
        
        // If the new envelope is larger than the full extent in either dimension, or has no size (a drag box
        // with no width or height), restore to the full extent
        if (!(envelope.getWidth() <= Math.abs(fullExtent.x2 - fullExtent.x1) && 
            envelope.getHeight() <= Math.abs(fullExtent.y2 - fullExtent.y1))) 
        {
        	envelope.putCoords(fullExtent.x1, fullExtent.y1, fullExtent.x2, fullExtent.y2);        	
        }
        agsPage.setPageExtent(envelope);
		
		agsContext.refresh(AGSRefreshId.PAGE_LAYOUT_OPERATION);
	}
}
