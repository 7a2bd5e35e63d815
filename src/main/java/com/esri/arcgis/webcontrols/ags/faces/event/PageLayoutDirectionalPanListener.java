/*
 * Pans the page layout by a fraction of its current page extent when a JSF action fires.
 * processAction takes the fraction and a direction from the component's attributes, shifts both
 * corners of the extent by that fraction of its width or height in the chosen direction, stores
 * the extent back and requests a page layout refresh. The parsed fraction is cached in the
 * attributes as a Double. Any failure is logged as a warning instead of propagating.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * Listener to move the page layout by a percentage of the current layout extent in one of
 * eight compass directions. The percentage defaults to {@link #DEFAULT_FACTOR}.
 */
public class PageLayoutDirectionalPanListener implements ActionListener {
  private static Logger logger = Logger.getLogger(PageLayoutDirectionalPanListener.class .getName());
  /**
   * 0.15 moves the layout by 15 percent of its width or height, a smaller step than the map pan
   * listener's default.
   */
  public final static double DEFAULT_FACTOR = .15;
  public final static String FACTOR = "";
  public final static String DIRECTION = "";
  private final static String lookupKey = "";

  /* (non-Javadoc)
   * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
   */
  public void processAction(ActionEvent e) throws AbortProcessingException {
    try{
      AGSWebPageLayout m = (AGSWebPageLayout)WebUtil.getWebContext(e.getComponent()).getWebPageLayout(true);
      Map atts = e.getComponent().getAttributes();
      double factor;
      try{
        // A missing value fails on doubleValue and a String fails the cast, and both fall through
        // to parsing.
        factor = ((Double)atts.get(decode(""))).doubleValue();
      }
      catch(Exception ex){
        try{
          factor = Double.parseDouble((String)atts.get(decode("")));
        }
        catch(Exception ex2){
          // A null or unparseable value falls back to the default.
          factor = DEFAULT_FACTOR;
        }
        // Caching the Double lets later events succeed on the first lookup.
        atts.put(decode(""), new Double(factor));
      }
      String direction = (String)atts.get(decode(""));
      // With no direction, the exception is caught below and the layout is not moved.
      if(null == direction) throw new IllegalArgumentException(decode(""));
      direction = direction.trim();
      // Trimming and lower-casing normalize the attribute before it is compared.
      direction = direction.toLowerCase();
      IEnvelope env = m.getPageExtent();
      double[] x1 = new double[1];
      double[] y1 = new double[1];
      double[] x2 = new double[1];
      double[] y2 = new double[1];
      // The one-element arrays serve as output parameters that receive the corner coordinates.
      env.queryCoords(x1, y1, x2, y2);
      // With x from 0 to 20 and a factor of 0.15, xdelta is 3, so a pan to the right gives 3 to
      // 23.
      double xdelta = (x2[0]-x1[0])*factor;
      double ydelta = (y2[0]-y1[0])*factor;
      // a matching direction leaves the block
      move: {
        // Each branch adds the same deltas to both corners, so the size is kept; this one moves up
        // only, and the other seven cover the remaining directions.
        if(decode("").equals(direction)){
          env.putCoords(x1[0], y1[0]+ydelta, x2[0], y2[0]+ydelta);
          break move;
        }
        if(decode("").equals(direction)){
          env.putCoords(x1[0]+xdelta, y1[0]+ydelta, x2[0]+xdelta, y2[0]+ydelta);
          break move;
        }
        if(decode("").equals(direction)){
          env.putCoords(x1[0]+xdelta, y1[0], x2[0]+xdelta, y2[0]);
          break move;
        }
        if(decode("").equals(direction)){
          env.putCoords(x1[0]+xdelta, y1[0]-ydelta, x2[0]+xdelta, y2[0]-ydelta);
          break move;
        }
        if(decode("").equals(direction)){
          env.putCoords(x1[0], y1[0]-ydelta, x2[0], y2[0]-ydelta);
          break move;
        }
        if(decode("").equals(direction)){
          env.putCoords(x1[0]-xdelta, y1[0]-ydelta, x2[0]-xdelta, y2[0]-ydelta);
          break move;
        }
        if(decode("").equals(direction)){
          env.putCoords(x1[0]-xdelta, y1[0], x2[0]-xdelta, y2[0]);
          break move;
        }
        if(decode("").equals(direction)){
          env.putCoords(x1[0]-xdelta, y1[0]+ydelta, x2[0]-xdelta, y2[0]+ydelta);
          break move;
        }
        // An unmatched direction skips setPageExtent and is logged below with its value appended.
        throw new IllegalStateException(decode("") + direction);
      }
      // The extent is stored before the page layout refresh is requested.
      m.setPageExtent(env);
      m.getWebContext().refresh(AGSRefreshId.PAGE_LAYOUT_OPERATION);
    }catch( Exception x){
      // All exceptions from the body stop here, so the JSF lifecycle continues.
      logger.log(Level.WARNING, decode(""), x);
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
          key = 43;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 94;
          break;
        default:
          key = 54;
          break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
