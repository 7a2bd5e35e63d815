/*
 * Resets the page layout to its full extent when a JSF action fires. The corners of the full
 * extent are copied into the current page extent envelope, which is then stored back, and a page
 * layout refresh is requested. Any exception is logged as a warning and not rethrown.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.ags.data.AGSExtent;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * Listener to move the page layout to its full extent.
 */
public class PageLayoutZoomFullExtentListener implements ActionListener {
  private static Logger logger = Logger.getLogger(PageLayoutZoomFullExtentListener.class.getName());

  /* (non-Javadoc)
   * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
   */
  public void processAction(ActionEvent e) throws AbortProcessingException {
    try{
      AGSWebPageLayout m = (AGSWebPageLayout)WebUtil.getWebContext(e.getComponent()).getWebPageLayout(true);
      // The current envelope is reused as the container for the new coordinates rather than built
      // from scratch.
      IEnvelope env = m.getPageExtent();
      AGSExtent extent = m.getFullExtent();
      // The full extent's corner fields replace all four coordinates, so nothing of the previous
      // view remains.
      env.putCoords(extent.x1,extent.y1,extent.x2,extent.y2);
      m.setPageExtent(env);
      m.getWebContext().refresh(AGSRefreshId.PAGE_LAYOUT_OPERATION);
    }catch(Exception x){
      // Failures are logged at WARNING level and swallowed, so the action completes without an
      // error reaching JSF.
      logger.log(Level.WARNING, decode(""), x);
    }
  }

  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    // Each character is XORed with one of five keys chosen by its position modulo 5.
    for(int i = 0; i < length; i++){
      int index = i;
      char c = chars[index];
      int key;
      switch(i % 5){
        case 0:
          key = 20;
          break;
        case 1:
          key = 27;
          break;
        case 2:
          key = 58;
          break;
        case 3:
          key = 65;
          break;
        default:
          key = 26;
          break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
