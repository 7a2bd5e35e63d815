/*
 * Resets the page layout to full size in response to a JSF action. It reads the current page
 * extent and its centroid, and resizes the extent to the display's pixel size divided by its
 * device resolution. It then recenters the extent, stores it back and triggers a page layout
 * refresh.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.geometry.IArea;
import com.esri.arcgis.geometry.IAreaProxy;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class PageLayoutZoomFullSizeListener implements ActionListener
{
  static Class cachedClass;
  private static Logger logger = Logger.getLogger(PageLayoutZoomFullSizeListener.class.getName());

  public void processAction(ActionEvent actionEvent)
    throws AbortProcessingException
  {
    try 
    {
      UIComponent uic = actionEvent.getComponent();
      AGSWebPageLayout agsPage = (AGSWebPageLayout)WebUtil.getWebContext(uic).getWebPageLayout(true);

      IEnvelope pageEnv = agsPage.getPageExtent();
      IArea pageArea = new IAreaProxy(pageEnv);
      IPoint pageCenterPoint = pageArea.getCentroid();
      IImageDisplay imageDisplay = agsPage.getImageDescription().getDisplay();

      // Size the page extent to the display at full size, keeping the current center.
      double imageHeight = imageDisplay.getHeight() / imageDisplay.getDeviceResolution();
      // Pixel counts are divided by the device resolution, so a 960-pixel width at resolution 96
      // gives a width of 10.0.
      double imageWidth = imageDisplay.getWidth() / imageDisplay.getDeviceResolution();
      // Puts the resized extent at the origin; the centerAt call below moves it back over the
      // previous center.
      pageEnv.putCoords(0.0D, 0.0D, imageWidth, imageHeight);

      // Without a centroid, the extent stays anchored at 0,0.
      if (pageCenterPoint != null) {
        pageEnv.centerAt(pageCenterPoint);
      }
      agsPage.setPageExtent(pageEnv);

      agsPage.getWebContext().refresh(AGSRefreshId.PAGE_LAYOUT_OPERATION);
    } catch (Exception exception) {
      // Failures are logged as warnings and not rethrown, so this listener never raises
      // AbortProcessingException.
      logger.log(Level.WARNING, decodeXor(""), exception);
    }
  }
  /**
   * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying
   * the same message.
   */
  static Class loadClass(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } } 
  private static String decodeXor(String input) { char[] aInput = input.toCharArray();
    int i = 0;
    for (int j = aInput.length; i < j; i++) {
      // Each character is XORed with a key character picked cyclically by index mod 5, so applying
      // the method twice returns the input.
      aInput[i] = (char)(aInput[i] ^ "hHw\0369".substring(i % 5).charAt(0));
    }
    return new String(aInput);
  }
}
