/*
 * Zooms the focus map out after a click or drag with the map tool. A click recenters on the
 * clicked point and doubles the extent. A drag scales the current extent so that it ends up,
 * inside the new extent, where the dragged box sat inside the old one. The result is capped at the
 * full extent the map server reports, then set on the map and refreshed.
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

public class ZoomOutToolAction implements IMapToolAction {

    /**
     * Used by expand as a ratio, so a 1000 by 800 extent becomes 2000 by 1600 around the clicked
     * point.
     */
    protected static final double ZOOM_OUT_FACTOR = 2d;

    protected static final int PIXEL_TOLERANCE = 2;

    public void execute(MapEventArgs event) throws Exception {
        DragRectangleArgs dragArgs = (DragRectangleArgs) event.getClientActionArgs();
        ClientPoint ulPnt = dragArgs.getUpperLeft();
        ClientPoint lrPnt = dragArgs.getLowerRight();
        AGSWebContext webContext = (AGSWebContext) event.getWebContext();
        AGSWebMap webMap = (AGSWebMap) event.getWebContext().getWebMap();
        IEnvelope mapExtent = webMap.getFocusMapExtent();
        // Both sides at most 2 pixels count as a click rather than a box.
        boolean clicked = dragArgs.getWidth() <= PIXEL_TOLERANCE && dragArgs.getHeight() <= PIXEL_TOLERANCE;
        if (clicked) {
            mapExtent.centerAt(webMap.toMapPoint(ulPnt.getX(), ulPnt.getY()));
            mapExtent.expand(ZOOM_OUT_FACTOR, ZOOM_OUT_FACTOR, true);
        }
        if (!clicked) {
            // The old extent's origin and size are saved first because putCoords overwrites the
            // envelope with the drag box.
            double oldMinX = mapExtent.getXMin();
            double oldMinY = mapExtent.getYMin();
            double oldWidth = mapExtent.getWidth();
            double oldHeight = mapExtent.getHeight();
            IPointCollection ptcoll = webMap.toMapPoints(new int[] { ulPnt.getX(), lrPnt.getX() }, new int[] {
                    ulPnt.getY(), lrPnt.getY() });
            mapExtent.putCoords(ptcoll.getPoint(0).getX(), ptcoll.getPoint(0).getY(), ptcoll.getPoint(1).getX(),
                    ptcoll.getPoint(1).getY());
            // Each side grows by old size over box size: with an old x range 0..1000 and a box at
            // 250..750, newWidth is 1000 * (1000 / 500) = 2000 and minX is 0 - 250 * 1000 / 500 =
            // -500. The new range -500..1500 then holds the old one at the same 25%-75% position
            // the box held.
            double newWidth = oldWidth * (oldWidth / mapExtent.getWidth());
            double newHeight = oldHeight * (oldHeight / mapExtent.getHeight());
            double minX = oldMinX - ((mapExtent.getXMin() - oldMinX) * oldWidth / mapExtent.getWidth());
            double minY = oldMinY - ((mapExtent.getYMin() - oldMinY) * oldHeight / mapExtent.getHeight());
            mapExtent.putCoords(minX, minY, minX + newWidth, minY + newHeight);
        }
        IEnvelope fullExtent = webMap.getFocusMapServerInfo().getFullExtent();
        // larger than the full extent, or no size at all (a drag box with no width or height): the full extent
        if (!(mapExtent.getWidth() <= fullExtent.getWidth() && mapExtent.getHeight() <= fullExtent.getHeight())) {
            // The server's full extent object itself becomes the extent set on the map.
            mapExtent = fullExtent;
        }
        webMap.setFocusMapExtent(mapExtent);
        webContext.refresh(AGSRefreshId.MAP_OPERATION);
    }
}
