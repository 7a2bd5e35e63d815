package com.esri.adf.web.faces.event;

import com.esri.adf.web.data.WebContext;
import com.esri.adf.web.data.WebMap;
import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.data.geometry.WebGeometry;

/**
 * Handles a zoom-out map tool event. The user draws a bounding box on the map
 * and the map's extent is expanded by the ratio of the current extent to that box.
 */
public class ZoomOutToolAction implements MapToolAction
{

  private static final long serialVersionUID = 1L;

  public void execute(MapEvent event) throws Exception {
	    int eventCount = ADFEvent.eventCount;

	    WebContext context = event.getWebContext();
	    WebMap webMap = context.getWebMap();

	    // get the map image's current extent
	    WebExtent mapExtent = webMap.getCurrentExtent();
	    double minX = mapExtent.getMinX();
	    double minY = mapExtent.getMinY();
	    double width = mapExtent.getWidth();
	    double height = mapExtent.getHeight();

	    // get the bounding box's extent, converting screen coordinates to map coordinates
	    WebGeometry geometry = event.getWebGeometry();
	    WebExtent boundingBoxExtent = (WebExtent)geometry.toMapGeometry(webMap);

	    // expand the extent of the map by a ratio of the map's extent to the bounding box's extent
	    // ie. the smaller the bounding box relative to the current extent, the further
	    // the map is zoomed out
	    double boundingBoxWidth = boundingBoxExtent.getWidth();
	    double boundingBoxHeight = boundingBoxExtent.getHeight();
	    double newWidth = (width * (width / boundingBoxWidth));
	    double newHeight = (height * (height / boundingBoxHeight));
	    double newMinX = (minX - ((boundingBoxExtent.getMinX() - minX) * width / boundingBoxWidth));
	    double newMinY = (minY - ((boundingBoxExtent.getMinY() - minY) * height / boundingBoxHeight));

	    // create a new 'expanded' extent
	    // setting the new maxX, maxY is the sum of the minX, minY and the width, height, respectively
	    boundingBoxExtent.putCoords(newMinX, newMinY, newMinX + newWidth, newMinY + newHeight);

	    WebExtent fullExtent = webMap.getFullExtent();

	    // if the bounding box has no width or height, or the new extent is larger than the
	    // map's full extent, use the full extent instead
	    // ie. the map goes 'all the way out'
	    if (boundingBoxWidth == 0 || boundingBoxHeight == 0 || (boundingBoxExtent.getWidth() > fullExtent.getWidth()) || (boundingBoxExtent.getHeight() > fullExtent.getHeight()))
	    {
	      boundingBoxExtent = fullExtent;
	    }

	    // set the current map extent to this new 'zoomed out' extent
	    webMap.setCurrentExtent(boundingBoxExtent);

	    // refresh the map to reflect its new 'zoomed out' extent
	    context.refresh();

	    if (eventCount != 0)
	    	WebGeometry.expandCount++;
  }

}
