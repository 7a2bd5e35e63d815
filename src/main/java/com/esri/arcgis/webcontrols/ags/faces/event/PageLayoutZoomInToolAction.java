package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragRectangleArgs;
import com.esri.arcgis.webcontrols.faces.event.IPageLayoutToolAction;
import com.esri.arcgis.webcontrols.faces.event.PageLayoutEventArgs;

/** 
 * PageLayoutZoomInToolAction - class defining a page layout zoom-in tool action. This tool
 * action requires PageLayoutEventArgs to contain DragRectangleArgs via its getClientActionArgs 
 * accessor method. A default tool action for the page layout zoom-in operation. Also defines
 * constants specific to the page layout zoom-in operation. 
 */
public class PageLayoutZoomInToolAction implements IPageLayoutToolAction
{
	//------------------------------------------------------------------------------
	// constants
	//------------------------------------------------------------------------------
	
	/** Factor by which the page is to be zoomed. Defaults to 0.5. */
	protected static final double ZOOM_IN_FACTOR = 0.5;

	/** Tolerance in pixels for the client side math. Defaults to 2. Units are pixels. */
	protected static final int PIXEL_TOLERANCE = 2;

	//------------------------------------------------------------------------------
	// methods
	//------------------------------------------------------------------------------
	
	/**
	 * Executes the implemented page zoom-in action.
	 * 
	 * @param webPageLevelEventArgs PageLayoutEventArgs - the page event arguments for
	 * the operation.
	 */
	public void execute(PageLayoutEventArgs webPageLevelEventArgs)
    throws Exception
  {
    DragRectangleArgs dragRectangleArgs = (DragRectangleArgs)webPageLevelEventArgs.getClientActionArgs();
    ClientPoint ul = dragRectangleArgs.getUpperLeft();
    ClientPoint lr = dragRectangleArgs.getLowerRight();

    AGSWebContext agsContext = (AGSWebContext)webPageLevelEventArgs.getWebContext();
    AGSWebPageLayout agsPage = (AGSWebPageLayout)agsContext.getWebPageLayout(true);

    IEnvelope envelope = agsPage.getPageExtent();

    if ((dragRectangleArgs.getWidth() <= PIXEL_TOLERANCE) && (dragRectangleArgs.getHeight() <= PIXEL_TOLERANCE))
    {
      IPoint centerPoint = agsPage.toPagePoint(ul.getX(), ul.getY());
      envelope.centerAt(centerPoint);
      envelope.expand(ZOOM_IN_FACTOR, ZOOM_IN_FACTOR, true);
    }
    else
    {
      IPointCollection newPageCorners = agsPage.toPagePoints(new int[] { ul.getX(), lr.getX() }, new int[] { ul.getY(), lr.getY() });

      envelope.putCoords(newPageCorners.getPoint(0).getX(), newPageCorners.getPoint(0).getY(), newPageCorners.getPoint(1).getX(), newPageCorners.getPoint(1).getY());
    }

    agsPage.setPageExtent(envelope);

    agsContext.refresh(AGSRefreshId.PAGE_LAYOUT_OPERATION);
  }
}
