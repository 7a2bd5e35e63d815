/*
 * Zooms the focus map in or out about its centre by a factor read from the component's attributes,
 * caps the result at the full extent of the map service and refreshes the map. Any error,
 * including a missing or non-numeric factor, is logged as a warning rather than thrown.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * Listener to expand or shrink the focus map extent around its center by a fixed factor,
 * limited to the full extent of the map.
 */
public class FixedZoomListener implements ActionListener {
  private static Logger logger = Logger.getLogger(FixedZoomListener.class.getName());
  public final static String FACTOR = "";

  /* (non-Javadoc)
   * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
   */
  public void processAction(ActionEvent e) throws AbortProcessingException {
    try{
      AGSWebMap m = (AGSWebMap)WebUtil.getWebContext(e.getComponent()).getWebMap();
      Map atts = e.getComponent().getAttributes();
      // Only a String attribute is accepted: a null makes parseDouble throw and a Double fails the
      // cast, and either way the zoom is skipped.
      double factor = Double.parseDouble((String)atts.get(decode("")));
      IEnvelope env = m.getFocusMapExtent();
      // With the ratio flag true, width and height are scaled by the factor about the centre: 2
      // turns 100 by 50 into 200 by 100, and 0.5 halves them.
      env.expand(factor, factor, true);
      IEnvelope fullExtent = m.getFocusMapServerInfo().getFullExtent();
      // If either side exceeds the full extent, the whole extent is replaced by the full extent;
      // only the size is compared, not the position.
      if(env.getWidth()>fullExtent.getWidth() || env.getHeight()>fullExtent.getHeight()) env = fullExtent;
      m.setFocusMapExtent(env);
      m.getWebContext().refresh(AGSRefreshId.MAP_OPERATION);
    }catch( Exception x){
      logger.log(Level.WARNING,
        decode(""), x);
    }
  }

  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    // Each character is XORed with one of five keys chosen by its position modulo 5, and a second
    // pass restores the input.
    for(int i = 0; i < length; i++){
      int index = i;
      char c = chars[index];
      int key;
      switch(i % 5){
        case 0:
          key = 11;
          break;
        case 1:
          key = 116;
          break;
        case 2:
          key = 104;
          break;
        case 3:
          key = 78;
          break;
        default:
          key = 94;
          break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
