/*
 * Renders a north arrow control as XML, transformed by the control's XSL file, and reads nothing
 * from postbacks. On encodeEnd, updateWebNorthArrow copies font, glyph index, colour, size and
 * image settings from the control once into a WebNorthArrow taken from the web context. A DOM of
 * the control's state is then built, transformed and written to the response.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.WebNorthArrow;
import com.esri.arcgis.webcontrols.faces.component.NorthArrowControl;
import com.esri.arcgis.webcontrols.util.WebUtil;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NorthArrowRenderer extends Renderer {

  private static Logger logger = Logger.getLogger(NorthArrowRenderer.class.getName());

  /**
   * Begin, children and decode do nothing; all output comes from encodeEnd.
   */
  public void encodeBegin(FacesContext context, UIComponent component) throws IOException {}
  
  public void encodeChildren(FacesContext context, UIComponent component) throws IOException {}
  
  public void decode(FacesContext context, UIComponent component) {}
  
  /**
   * Runs only while the control's north arrow has no init flag, and sets that flag at the end.
   * Unlike the map and overview renderers, it applies no border adjustment: width and height are
   * copied as they are.
   */
  private void updateWebNorthArrow(FacesContext context, NorthArrowControl northArrowControl) {
    if (northArrowControl.getWebNorthArrow().isInit())
      return; 
    // The object is looked up as an attribute of the web context and cast, so an attribute of
    // another type fails here with a ClassCastException.
    WebNorthArrow webNorthArrow = (WebNorthArrow)WebUtil.getWebContext(northArrowControl)
    .getAttribute(decodeString(""));
    webNorthArrow.setFont(northArrowControl.getFont());
    webNorthArrow.setCharIndex(northArrowControl.getCharIndex());
    webNorthArrow.setRed(northArrowControl.getRed());
    webNorthArrow.setGreen(northArrowControl.getGreen());
    webNorthArrow.setBlue(northArrowControl.getBlue());
    webNorthArrow.setWidth(northArrowControl.getWidth());
    webNorthArrow.setHeight(northArrowControl.getHeight());
    webNorthArrow.setUseMIMEData(northArrowControl.isMimeData());
    webNorthArrow.setVisible(northArrowControl.isVisible());
    webNorthArrow.setSize(northArrowControl.getSize());
    webNorthArrow.setImageFormat(northArrowControl.getImageFormat());
    webNorthArrow.setInit(true);
  }
  
  /**
   * Writes nothing when the north arrow is invisible.
   */
  public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
    NorthArrowControl northArrowControl = (NorthArrowControl)component;
    updateWebNorthArrow(context, northArrowControl);
    WebNorthArrow webNorthArrow = northArrowControl.getWebNorthArrow();
    if (!webNorthArrow.isVisible())
      return; 
    try {
      Document document = XMLUtil.newDocument();
      Element rootElement = XMLUtil.createElement(document, decodeString(""), null, null);
      XMLUtil.createCommonElements(document, rootElement, context, component);
      XMLUtil.createElement(document, decodeString(""), northArrowControl.getId(), rootElement);
      String cssClass = northArrowControl.getCssClass();
      if (cssClass != null)
        XMLUtil.createElement(document, decodeString(""), cssClass, rootElement); 
      XMLUtil.createElement(document, decodeString(""), webNorthArrow.getImageUrl(), rootElement);
      int width = webNorthArrow.getWidth();
      // -1 marks width, height, left or top as unset, and such values are left out of the
      // document, as are null strings below.
      if (width != -1)
        XMLUtil.createElement(document, decodeString(""), Integer.toString(width), rootElement); 
      int height = webNorthArrow.getHeight();
      if (height != -1)
        XMLUtil.createElement(document, decodeString(""), Integer.toString(height), rootElement); 
      int left = northArrowControl.getLeft();
      if (left != -1)
        XMLUtil.createElement(document, decodeString(""), Integer.toString(left), rootElement); 
      int top = northArrowControl.getTop();
      if (top != -1)
        XMLUtil.createElement(document, decodeString(""), Integer.toString(top), rootElement); 
      String borderColor = northArrowControl.getBorderColor();
      if (borderColor != null)
        XMLUtil.createElement(document, decodeString(""), borderColor, rootElement); 
      String borderStyle = northArrowControl.getBorderStyle();
      if (borderStyle != null)
        XMLUtil.createElement(document, decodeString(""), borderStyle, rootElement); 
      // Border width is always written, even when zero.
      XMLUtil.createElement(document, decodeString(""), Integer.toString(northArrowControl.getBorderWidth()), rootElement);
      String toolTip = northArrowControl.getToolTip();
      if (toolTip != null)
        XMLUtil.createElement(document, decodeString(""), toolTip, rootElement); 
      // The document is transformed in full before writing, so a failure leaves the response
      // untouched.
      context.getResponseWriter().write(XMLUtil.transform(document, northArrowControl.getXslFile()));
    } catch (Exception exception) {
      // Exceptions are logged as warnings and not rethrown.
      logger.log(Level.WARNING,decodeString(""), exception);
    } 
  }
  
  /**
   * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError with the same message.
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
    // Each char is XORed with this class's key for its position modulo 5, keeping the length
    // unchanged; a second pass restores the input.
    char chars[] = value.toCharArray();
    for (int i = 0, length = chars.length; i < length; ) {
      int index = i;
      char c = chars[index];
      int key = 0;
      switch (i % 5) {
        case 0:
          key = 37;
          break;
        case 1:
      	  key = 56;
          break;
        case 2:
      	  key = 120;
          break;
        case 3:
      	  key = 113;
          break;
        default:
      	  key = 14;
          break;
        } 
      chars[index] = (char)(c ^ key);
      i++;
    } 
    return new String(chars);
  }
}
