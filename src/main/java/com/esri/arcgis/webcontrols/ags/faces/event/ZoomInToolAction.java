/*
 * Zooms the focus map in after a click or drag with the map tool. A click recenters the current
 * extent on the clicked point and halves it. A drag makes the dragged box the new extent. The
 * changed extent is set on the map, and the map is refreshed.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragRectangleArgs;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;

public class ZoomInToolAction implements IMapToolAction {

    /**
     * Used by expand as a ratio, so a 1000 by 800 extent becomes 500 by 400 around the new centre.
     */
    protected static final double ZOOM_IN_FACTOR = 1 / 2d;

    protected static final int PIXEL_TOLERANCE = 2;

    public void execute(MapEventArgs event) throws Exception {
        DragRectangleArgs dragArgs = (DragRectangleArgs) event.getClientActionArgs();
        ClientPoint ulPnt = dragArgs.getUpperLeft();
        ClientPoint lrPnt = dragArgs.getLowerRight();
        AGSWebContext webContext = (AGSWebContext) event.getWebContext();
        AGSWebMap webMap = (AGSWebMap) event.getWebContext().getWebMap();
        IEnvelope mapExtent = webMap.getFocusMapExtent();
        // Both sides at most 2 pixels count as a click rather than a box.
        if (dragArgs.getWidth() <= PIXEL_TOLERANCE && dragArgs.getHeight() <= PIXEL_TOLERANCE) {
            // The upper-left point stands for the click, since for a click it lies within 2 pixels
            // of the lower-right point.
            mapExtent.centerAt(webMap.toMapPoint(ulPnt.getX(), ulPnt.getY()));
            mapExtent.expand(ZOOM_IN_FACTOR, ZOOM_IN_FACTOR, true);
        } else {
            // The two pixel corners become the new extent's opposite corners in map units.
            IPointCollection ptcoll = webMap.toMapPoints(new int[] { ulPnt.getX(), lrPnt.getX()}, new int[] {
                    ulPnt.getY(), lrPnt.getY()});
            mapExtent.putCoords(ptcoll.getPoint(0).getX(), ptcoll.getPoint(0).getY(), ptcoll.getPoint(1).getX(),
                    ptcoll.getPoint(1).getY());
        }
        webMap.setFocusMapExtent(mapExtent);
        webContext.refresh(AGSRefreshId.MAP_OPERATION);
    }
}
