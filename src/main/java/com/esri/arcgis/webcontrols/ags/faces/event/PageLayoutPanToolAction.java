/*
 * Pans the page layout when an image has been dragged: the centre of the dragged image, in client
 * coordinates, is converted to a page point and the current page extent is recentred there without
 * changing its size, then stored and refreshed. Exceptions, including a failed cast of the
 * arguments, propagate out of execute.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragImageArgs;
import com.esri.arcgis.webcontrols.faces.event.IPageLayoutToolAction;
import com.esri.arcgis.webcontrols.faces.event.PageLayoutEventArgs;

/**
 * Page layout tool action that centers the layout extent on the center of the dragged image.
 */
public class PageLayoutPanToolAction implements IPageLayoutToolAction {

  public void execute(PageLayoutEventArgs e) throws Exception {
    ClientPoint center = ((DragImageArgs)e.getClientActionArgs()).getCenter();
    AGSWebPageLayout m = (AGSWebPageLayout)e.getWebContext().getWebPageLayout(true);
    IEnvelope env = m.getPageExtent();
    // centerAt moves the envelope so its centre lands on the converted point, keeping its width
    // and height.
    env.centerAt(m.toPagePoint(center.getX(), center.getY()));
    m.setPageExtent(env);
    m.getWebContext().refresh(AGSRefreshId.PAGE_LAYOUT_OPERATION);
  }
}
