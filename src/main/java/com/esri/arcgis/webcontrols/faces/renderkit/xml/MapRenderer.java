package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.WebMap;
import com.esri.arcgis.webcontrols.faces.component.MapControl;
import com.esri.arcgis.webcontrols.faces.event.ToolItem;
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

public class MapRenderer extends Renderer {

  private static Logger logger = Logger.getLogger(MapRenderer.class.getName());
  public static final String MIN_X = "";
  public static final String MIN_Y = "";
  public static final String MAX_X = "";
  public static final String MAX_Y = "";
  public static final String COORDS = "";
  /**
   * Request-map key for this renderer: the class name followed by a decoded suffix. It holds the
   * marker that encodeEnd stores once a map has been written in the current request.
   */
  private static final String requestMapKey = new StringBuffer().append(new StringBuffer().append(MapRenderer.class.getName()).toString()).append(decodeString("")).toString();
  private static final String emptyString = "";
  
  /**
   * Runs on postback. The tool key arrives under a parameter named from the component id plus a
   * suffix. The event is processed only when the parameter named by the id itself carries the id,
   * meaning this control was the one submitted.
   */
  public void decode(FacesContext context, UIComponent component) {
    String id = component.getId();
    Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
    String toolKey = (String)requestParameterMap.get(new StringBuffer().append(id).append(decodeString("")).toString());
    // An active tool is set whenever a tool key is posted, even if this control did not raise the
    // event.
    if (toolKey != null)
      ((MapControl)component).setActiveTool(toolKey);
    if (id != null && id.equals(requestParameterMap.get(id)) && toolKey != null) {
      // Event failures are logged as warnings and swallowed, so the rest of the request lifecycle
      // still runs.
      try {
        ((MapControl)component).setEventArgs(context);
      } catch (Exception exception) {
        logger.log(Level.WARNING,decodeString(""),exception);
      } 
      return;
    } 
  }
  
  /**
   * Nothing is written at begin or for children; all output comes from encodeEnd.
   */
  public void encodeBegin(FacesContext context, UIComponent component) throws IOException {}
  
  public void encodeChildren(FacesContext context, UIComponent component) throws IOException {}
  
  /**
   * One-time copy of the control's settings into the web map. The body runs only while the
   * control's web map has no init flag, and it sets that flag at the end.
   */
  private void updateWebMap(FacesContext context, MapControl mapControl) {
    if (mapControl.getWebMap().isInit())
      return; 
    WebMap webMap = WebUtil.getWebContext(mapControl).getWebMap(true);
    int borderWidth = mapControl.getBorderWidth();
    int width = mapControl.getWidth();
    int height = mapControl.getHeight();
    // A negative border or one at least half the control's size is dropped
    int border = (borderWidth >= 0 && borderWidth < Math.min(width / 2, height / 2)) ? borderWidth : 0;
    // Left and top are moved in place on the control, so running this body a second time would add
    // the border again.
    mapControl.setBorderWidth(border);
    mapControl.setLeft(mapControl.getLeft() + border);
    mapControl.setTop(mapControl.getTop() + border);
    // The image fills the inside of the border. With width 400, height 300 and border 5, min(200,
    // 150) is 150, so the border stays: left and top grow by 5 and the image is 390 by 290. A
    // border of 150 or more would become 0.
    webMap.setWidth(width - 2 * border);
    webMap.setHeight(height - 2 * border);
    webMap.setVisible(mapControl.isVisible());
    webMap.setImageFormat(mapControl.getImageFormat());
    webMap.setCopyrightText(mapControl.getCopyrightText());
    int copyrightLeft = mapControl.getCopyrightLeft();
    if (copyrightLeft != -1)
      webMap.setCopyrightLeft(copyrightLeft); 
    int copyrightTop = mapControl.getCopyrightTop();
    if (copyrightTop != -1)
      webMap.setCopyrightTop(copyrightTop); 
    String copyrightFontName = mapControl.getCopyrightFontName();
    if (copyrightFontName != null)
      webMap.setCopyrightFontName(copyrightFontName); 
    webMap.setCopyrightFontSize(mapControl.getCopyrightFontSize());
    webMap.setCopyrightFontRed(mapControl.getCopyrightFontRed());
    webMap.setCopyrightFontGreen(mapControl.getCopyrightFontGreen());
    webMap.setCopyrightFontBlue(mapControl.getCopyrightFontBlue());
    webMap.setCopyrightFontBold(mapControl.isCopyrightFontBold());
    webMap.setCopyrightFontItalic(mapControl.isCopyrightFontItalic());
    webMap.setUseMIMEData(mapControl.isMimeData());
    webMap.setInit(true);
  }
  
  /**
   * Renders nothing when the web map is invisible. Each optional element is left out when its
   * value is null, or zero for the drag line width, so the XSL must treat these elements as
   * absent.
   */
  public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
    MapControl mapControl = (MapControl)component;
    updateWebMap(context, mapControl);
    WebMap webMap = mapControl.getWebMap();
    if (!webMap.isVisible())
      return; 
    Map<Object,Object> requestMap = context.getExternalContext().getRequestMap();
    try {
      Document document = XMLUtil.newDocument();
      Element rootElement = XMLUtil.createElement(document, decodeString(""), null, null);
      XMLUtil.createCommonElements(document, rootElement, context, component);
      // The value depends on whether the marker stored at the end of this method is already
      // present, so the first visible map written in a request gets a different value from later
      // ones.
      XMLUtil.createElement(document, decodeString(""), (decodeString("").equals(requestMap.get(requestMapKey))) ? decodeString("") : decodeString(""), rootElement);
      XMLUtil.createElement(document, decodeString(""), mapControl.getId(), rootElement);
      String cssClass = mapControl.getCssClass();
      if (cssClass != null)
        XMLUtil.createElement(document, decodeString(""), cssClass, rootElement); 
      XMLUtil.createElement(document, decodeString(""), webMap.getImageUrl(), rootElement);
      XMLUtil.createElement(document, decodeString(""), Integer.toString(webMap.getWidth()), rootElement);
      XMLUtil.createElement(document, decodeString(""), Integer.toString(webMap.getHeight()), rootElement);
      XMLUtil.createElement(document, decodeString(""), Integer.toString(mapControl.getLeft()), rootElement);
      XMLUtil.createElement(document, decodeString(""), Integer.toString(mapControl.getTop()), rootElement);
      String borderColor = mapControl.getBorderColor();
      if (borderColor != null)
        XMLUtil.createElement(document, decodeString(""), borderColor, rootElement); 
      String borderStyle = mapControl.getBorderStyle();
      if (borderStyle != null)
        XMLUtil.createElement(document, decodeString(""), borderStyle, rootElement); 
      XMLUtil.createElement(document, decodeString(""), Integer.toString(mapControl.getBorderWidth()), rootElement);
      String toolTip = mapControl.getToolTip();
      if (toolTip != null)
        XMLUtil.createElement(document, decodeString(""), toolTip, rootElement); 
      String dragBoxColor = mapControl.getDragBoxColor();
      if (dragBoxColor != null)
        XMLUtil.createElement(document, decodeString(""), dragBoxColor, rootElement); 
      int dragLineWidth = mapControl.getDragLineWidth();
      if (dragLineWidth != 0)
        XMLUtil.createElement(document, decodeString(""), Integer.toString(dragLineWidth), rootElement); 
      // The tool element always gets both children; with no active tool they hold empty strings.
      Element toolElement = XMLUtil.createElement(document, decodeString(""), null, rootElement);
      ToolItem toolItem = mapControl.getActiveTool();
      XMLUtil.createElement(document, decodeString(""), (toolItem == null) ? emptyString : toolItem.getKey(), toolElement);
      XMLUtil.createElement(document, decodeString(""), (toolItem == null) ? emptyString : toolItem.getClientAction(), toolElement);
      // The whole document is transformed before anything is written, so a failure here writes
      // nothing and the marker below is not stored.
      context.getResponseWriter().write(XMLUtil.transform(document, mapControl.getXslFile()));
      // Stored only after a successful write.
      requestMap.put(requestMapKey, decodeString(""));
    } catch (Exception exception) {
      // Any exception from building, transforming or writing is logged as a warning and not
      // rethrown, so rendering continues without this map's output.
      logger.log(Level.WARNING,decodeString(""),exception);
    }
  }
  
  /**
   * Turns a missing class into an unchecked NoClassDefFoundError carrying the lookup's message.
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
    // Each char is XORed with one of five keys chosen by its position modulo 5, so index 7 uses
    // the same key as index 2. The output has the input's length, and applying the method twice
    // gives back the input.
    char chars[] = value.toCharArray();
    for (int i = 0, length = chars.length; i < length; ) {
      int index = i;
      char c = chars[index];
      int key = 0;
      switch (i % 5) {
        case 0:
          key = 84;
          break;
        case 1:
          key = 76;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 52;
          break;
        default:
          key = 11;
          break;
      } 
      chars[index] = (char)(c ^ key);
      i++;
    } 
    return new String(chars);
  }
}
