/*
 * Renders an overview control as XML, transformed by its XSL file, and turns clicks posted on it
 * into event arguments. When this control was submitted, decode parses two integer coordinates
 * from the request and passes them to the control. encodeEnd first lets updateWebOverview copy
 * resource, data frame, size, border and image settings into the WebOverview once. It then builds
 * a DOM of the control's state and the overview's image rectangle, transforms it and writes it. As
 * in the map renderer, a request-map marker tells the first overview written in a request from
 * later ones.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.ImageRectangle;
import com.esri.arcgis.webcontrols.data.WebOverview;
import com.esri.arcgis.webcontrols.faces.component.OverviewControl;
import com.esri.arcgis.webcontrols.util.WebUtil;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OverviewRenderer extends Renderer {
	  
	  private static Logger logger = Logger.getLogger(OverviewRenderer.class.getName());
	  public static final String CENTER_X = "";
	  public static final String CENTER_Y = "";
	  /**
	   * Key made of this class's name and a decoded suffix, so its marker is kept apart from the
	   * map renderer's.
	   */
	  private static final String requestMapKey = new StringBuffer().append(new StringBuffer().append(OverviewRenderer.class.getName()).toString()).append(decodeString("")).toString();

	  public void encodeBegin(FacesContext context, UIComponent component) throws IOException {}
	  
	  public void encodeChildren(FacesContext context, UIComponent component) throws IOException {}
	  
	  /**
	   * Acts only when the parameter named by the id carries the id itself, meaning this control
	   * posted the form.
	   */
	  public void decode(FacesContext context, UIComponent component) {
		    String id = component.getId();
		    Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
		    if (id != null && id.equals(requestParameterMap.get(id))) {
		      int x, y;
		      // A missing coordinate makes parseInt throw NumberFormatException, as does a
		      // non-numeric one. Either way the failure is logged and setEventArgs is not called.
		      try {
		        x = Integer.parseInt((String)requestParameterMap.get(decodeString("")));
		        y = Integer.parseInt((String)requestParameterMap.get(decodeString("")));
		      } catch (Exception exception) {
		        logger.log(Level.WARNING,decodeString(""),exception);
		        return;
		      } 
		      ((OverviewControl)component).setEventArgs(context, x, y);
		      return;
		    } 
		  }
	  
	  /**
	   * One-time setup: skipped once the control's overview has its init flag, which is set at the
	   * end.
	   */
	  private void updateWebOverview(FacesContext context, OverviewControl overviewControl) {
		    if (overviewControl.getWebOverview().isInit())
		      return; 
		    WebOverview webOverview = WebUtil.getWebContext(overviewControl).getWebOverview(true);
		    webOverview.setResource(overviewControl.getResource());
		    webOverview.setDataFrame(overviewControl.getDataFrame());
		    int borderWidth = overviewControl.getBorderWidth();
		    int width = overviewControl.getWidth();
		    int height = overviewControl.getHeight();
		    // A negative border or one at least half the control's size is dropped
		    int border = (borderWidth >= 0 && borderWidth < Math.min(width / 2, height / 2)) ? borderWidth : 0;
		    overviewControl.setBorderWidth(border);
		    // Left and top are shifted in place by the border, so running this body twice would
		    // offset the control twice.
		    overviewControl.setLeft(overviewControl.getLeft() + border);
		    overviewControl.setTop(overviewControl.getTop() + border);
		    // Example: width 200, height 150 and border 3 give min(100, 75) = 75, so the border
		    // stays. The overview image is 194 by 144, offset 3 right and 3 down. A border of 75
		    // or more, or below zero, becomes 0.
		    webOverview.setWidth(width - 2 * border);
		    webOverview.setHeight(height - 2 * border);
		    webOverview.setVisible(overviewControl.isVisible());
		    webOverview.setImageFormat(overviewControl.getImageFormat());
		    webOverview.setUseMIMEData(overviewControl.isMimeData());
		    webOverview.setShowFullExtent(overviewControl.isShowFullExtent());
		    webOverview.setInit(true);
		  }
	  
	  /**
	   * Writes nothing when the overview is invisible. Optional strings are omitted when null.
	   * Unlike in the map renderer, drag line width is a string here and is left out only when
	   * null.
	   */
	  public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
		    OverviewControl overviewControl = (OverviewControl)component;
		    updateWebOverview(context, overviewControl);
		    WebOverview webOverview = overviewControl.getWebOverview();
		    if (!webOverview.isVisible())
		      return; 
		    Map<Object,Object> requestMap = context.getExternalContext().getRequestMap();
		    try {
		      int width = webOverview.getWidth();
		      int height = webOverview.getHeight();
		      Document document = XMLUtil.newDocument();
		      Element rootElement = XMLUtil.createElement(document, decodeString(""), null, null);
		      XMLUtil.createCommonElements(document, rootElement, context, component);
		      // The value is picked by whether an earlier overview in this request already stored
		      // the marker.
		      XMLUtil.createElement(document, decodeString(""), (decodeString("").equals(requestMap.get(requestMapKey))) ? decodeString("") : decodeString(""), rootElement);
		      XMLUtil.createElement(document, decodeString(""), overviewControl.getId(), rootElement);
		      String cssClass = overviewControl.getCssClass();
		      if (cssClass != null)
		        XMLUtil.createElement(document, decodeString(""), cssClass, rootElement);
		      XMLUtil.createElement(document, decodeString(""), webOverview.getImageUrl(), rootElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(width), rootElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(height), rootElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(overviewControl.getLeft()), rootElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(overviewControl.getTop()), rootElement);
		      String borderColor = overviewControl.getBorderColor();
		      if (borderColor != null)
		        XMLUtil.createElement(document, decodeString(""), borderColor, rootElement);
		      String borderStyle = overviewControl.getBorderStyle();
		      if (borderStyle != null)
		        XMLUtil.createElement(document, decodeString(""), borderStyle, rootElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(overviewControl.getBorderWidth()), rootElement);
		      String toolTip = overviewControl.getToolTip();
		      if (toolTip != null)
		        XMLUtil.createElement(document, decodeString(""), toolTip, rootElement);
		      String dragBoxColor = overviewControl.getDragBoxColor();
		      if (dragBoxColor != null)
		        XMLUtil.createElement(document, decodeString(""), dragBoxColor, rootElement);
		      String dragLineWidth = overviewControl.getDragLineWidth();
		      if (dragLineWidth != null)
		        XMLUtil.createElement(document, decodeString(""), dragLineWidth, rootElement);
		      // The rectangle is normalised from two corners to a top-left point plus a
		      // non-negative size. For example, corners (50, 10) and (20, 40) give x 20, y 10,
		      // width 30 and height 30.
		      Element rectangleElement = XMLUtil.createElement(document, decodeString(""), null, rootElement);
		      ImageRectangle imageRectangle = webOverview.getImageRectangle();
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(Math.min(imageRectangle.getX1(), imageRectangle.getX2())), rectangleElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(Math.min(imageRectangle.getY1(), imageRectangle.getY2())), rectangleElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(Math.abs(imageRectangle.getX1() - imageRectangle.getX2())), rectangleElement);
		      XMLUtil.createElement(document, decodeString(""), Integer.toString(Math.abs(imageRectangle.getY1() - imageRectangle.getY2())), rectangleElement);
		      // The transform runs before any write, so a failure writes nothing and leaves the
		      // marker unset.
		      context.getResponseWriter().write(XMLUtil.transform(document, overviewControl.getXslFile()));
		      requestMap.put(requestMapKey, decodeString(""));
		    } catch (Exception exception) {
		      // Logged as a warning and swallowed, so rendering of the rest of the view continues.
		      logger.log(Level.WARNING,decodeString(""),exception);
		    } 
		  }
	  
	  /**
	   * Converts ClassNotFoundException into an unchecked NoClassDefFoundError with the same
	   * message.
	   */
	  static Class classForName(String className) {
		    try {
		      return Class.forName(className);
		    } catch (ClassNotFoundException classNotFoundException) {
		      throw new NoClassDefFoundError(classNotFoundException.getMessage());
		    } 
		  }

	  // Undoes the XOR scrambling of string literals
	  private static String decodeString(String value) {
	    // Each char is XORed with the key for its index modulo 5, so index 5 reuses index 0's key.
	    // The length is unchanged, and a second pass restores the input.
	    char chars[] = value.toCharArray();
	    for (int i = 0, length = chars.length; i < length; ) {
	      int index = i;
	      char c = chars[index];
	      int key = 0;
	      switch (i % 5) {
          case 0:
        	key = 55;
        	break;
          case 1:
        	key = 62;
        	break;
          case 2:
        	key = 38;
        	break;
          case 3:
        	key = 108;
        	break;
          default:
        	key = 100;
        	break;
        } 
	      chars[index] = (char)(c ^ key);
	      i++;
	    } 
	    return new String(chars);
	  }
}
