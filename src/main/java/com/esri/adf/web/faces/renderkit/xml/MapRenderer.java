/*
 * Renders a MapControl as an XML response and reads its request parameters back. decode sets the
 * active tool and may queue a map event. encodeEnd sizes the WebMap once and builds a DOM holding
 * the map size, style, tile or image entries and an optional scale bar. It then transforms the DOM
 * with the control's XSL and writes the result. Element and attribute names come from the strings
 * table filled by the static block, and a marker stored under requestKey tells later renders in
 * the same request that one has already been written.
 */
package com.esri.adf.web.faces.renderkit.xml;

import com.esri.adf.web.data.ContainingTile;
import com.esri.adf.web.data.MapFunctionality;
import com.esri.adf.web.data.ScaleBarFunctionality;
import com.esri.adf.web.data.TileFunctionality;
import com.esri.adf.web.data.WebLodInfo;
import com.esri.adf.web.data.WebMap;
import com.esri.adf.web.data.WebScaleBar;
import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.faces.component.MapControl;
import com.esri.adf.web.util.MeasureUtil;
import com.esri.adf.web.util.XMLUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MapRenderer extends Renderer
{
  private static Logger logger = Logger.getLogger(MapRenderer.class.getName());

  /**
   * Request-map key for the marker set after a successful encodeEnd; the class-name prefix keeps
   * it apart from other request attributes.
   */
  private static final String requestKey = MapRenderer.class.getName() + unscrambleToString(scrambleToChars(""));

  public static final String MIN_X_SUFFIX = "";

  public static final String MIN_Y_SUFFIX = "";

  public static final String MAX_X_SUFFIX = "";

  public static final String MAX_Y_SUFFIX = "";

  public static final String COORDS_SUFFIX = "";

  /**
   * Appended to the component id to form the name of the request parameter that carries the active
   * tool.
   */
  static final String toolParamSuffix = unscrambleToString(scrambleToChars(""));

  /**
   * The tool is set whenever its parameter is present. The map event is queued only when the
   * parameter named by the component id carries that same id and a tool was also sent, so a tool
   * parameter alone only changes the selection.
   */
  @Override
public void decode(FacesContext context, UIComponent component)
  {
    String componentId = component.getId();
    Map params = context.getExternalContext().getRequestParameterMap();

    String activeTool = (String)params.get(componentId + toolParamSuffix);
    if (activeTool != null)
    {
      ((MapControl)component).setActiveTool(activeTool);
    }

    if ((componentId != null) && (componentId.equals(params.get(componentId))))
    {
      if (activeTool != null)
      {
        ((MapControl)component).queueMapEvent(context);
      }
    }
  }

  public void encodeBegin(FacesContext context, UIComponent component)
  {
  }

  public void encodeChildren(FacesContext context, UIComponent component)
  {
  }

  /**
   * Steps run in a fixed order: the WebMap is sized first, the extent is captured for the later
   * scale bar check, and nothing is written for an invisible map. Any exception while building or
   * writing is logged as a warning and swallowed.
   */
  @Override
public void encodeEnd(FacesContext context, UIComponent component)
  {
    // With skip false, each section below takes a single path. With skip true, the empty-tiles
    // case falls through to the tiled output, tile functionalities go on to the map-image check,
    // and the functionality loop stops early.
    boolean skip = ToolbarRenderer.loopFlag;

    MapControl mapControl = (MapControl)component;

    initWebMap(mapControl);

    WebMap webMap = mapControl.getWebMap();

    // Read before the XML is built so the scale bar block can compare it with the extent at that
    // later point.
    WebExtent currentExtent = webMap.getCurrentExtent();

    if (!(webMap.isVisible()))
    {
      return;
    }

    Map requestMap = context.getExternalContext().getRequestMap();

    try
    {
      Document doc = XMLUtil.newDocument();

      Element serverResponse = XMLUtil.createElement(doc, strings[14], null, null);

      XMLUtil.createElement(doc, strings[17], mapControl.getId(), serverResponse);

      XMLUtil.createCommonElements(doc, serverResponse, context, component);

      // True when an earlier encodeEnd in this request already stored strings[28] under
      // requestKey; the first render writes strings[27] and later ones write strings[28].
      boolean refresh = (strings[28]).equals(requestMap.get(requestKey));

      XMLUtil.createElement(doc, strings[40], refresh ? strings[28] : strings[27], serverResponse);

      XMLUtil.createElement(doc, strings[2], Integer.toString(webMap.getWidth()), serverResponse);
      XMLUtil.createElement(doc, strings[19], Integer.toString(webMap.getHeight()), serverResponse);

      String style = mapControl.getStyle();
      if (style != null)
      {
        XMLUtil.createElement(doc, strings[38], XMLUtil.getValidStyleString(style), serverResponse);
      }

      String styleClass = mapControl.getStyleClass();
      if (styleClass != null)
      {
        XMLUtil.createElement(doc, strings[39], styleClass, serverResponse);
      }

      XMLUtil.createElement(doc, strings[3], Boolean.toString(webMap.isFuseGraphics()), serverResponse);

      XMLUtil.createElement(doc, strings[23], Boolean.toString(webMap.isEnableInfoWindow()), serverResponse);

      // With no tile functionalities, one entry holding the map's image URL is written and, unless
      // skip is set, the tile levels and per-functionality entries are left out.
      List tileFunctionalities = webMap.getAvailableTileFunctionalities();
      tilesBlock:
      {
        if ((tileFunctionalities == null) || (tileFunctionalities.isEmpty()))
        {
          Element tilesElement = XMLUtil.createElement(doc, strings[32], null, serverResponse);

          Element tilesElemChild = XMLUtil.createElement(doc, strings[12], null, tilesElement);

          Element mapFuncChild = XMLUtil.createElement(doc, strings[22], null, tilesElemChild);

          XMLUtil.createElement(doc, strings[5], webMap.getImageUrl(), mapFuncChild);

          if (!skip)
            break tilesBlock;
        }

        Map containingTiles = webMap.getContainingTiles();

        Map imageUrls = webMap.getImageURLs();

        // Level count and current level go under the response root; each tile entry below repeats
        // its own level id under the same strings[10] name.
        XMLUtil.createElement(doc, strings[31], Integer.toString(webMap.getTileLevelCount()), serverResponse);

        XMLUtil.createElement(doc, strings[10], Integer.toString(webMap.getCurrentTileLevel()), serverResponse);

        Map map = webMap.getAvailableFunctionalities();

        WebExtent extent = null;
        Element tilesElement = XMLUtil.createElement(doc, strings[32], null, serverResponse);

        // Each available functionality adds at most one child to the tiles element: a tile
        // functionality needs an entry in containingTiles, a map functionality needs an image URL,
        // and anything else is passed over.
        Iterator it = map.keySet().iterator();
        while (it.hasNext())
        {
          Object key = it.next();
          Object obj = map.get(key);
          if (obj instanceof TileFunctionality)
          {
            TileFunctionality tileFun = (TileFunctionality)obj;
            // A tile functionality with no containing tile is left out entirely.
            Object object = containingTiles.get(tileFun);
            if (object == null)
            {
              continue;
            }

            ContainingTile cTile = (ContainingTile)object;

            Element tilesElemChild = XMLUtil.createElement(doc, strings[12], null, tilesElement);

            // Transparency is read from the map functionality of the same resource, looked up with
            // the same strings[14] name used for the response root.
            MapFunctionality mf = (MapFunctionality)tileFun.getResource().getFunctionality(strings[14]);
            tilesElemChild.setAttribute(strings[4], String.valueOf(mf.getTransparency()));

            // Level id and start and end tile rows and columns come from the current level of
            // detail; row, column and pixel offsets come from the containing tile.
            WebLodInfo lodInfo = tileFun.getCurrentLodInfo();

            Element tileFuncChild = XMLUtil.createElement(doc, strings[18], null, tilesElemChild);

            boolean useVirtualDirectory = tileFun.isUseVirtualCacheDirectory();
            XMLUtil.createElement(doc, strings[1], Boolean.toString(useVirtualDirectory), tileFuncChild);

            XMLUtil.createElement(doc, strings[30], tileFun.getBaseUrl(), tileFuncChild);

            String tileFormat = tileFun.getTileImageFormat();
            if (tileFormat != null)
            {
              XMLUtil.createElement(doc, strings[25], tileFormat, tileFuncChild);
            }

            XMLUtil.createElement(doc, strings[20], Integer.toString(tileFun.getTileWidth()), tileFuncChild);

            XMLUtil.createElement(doc, strings[34], Integer.toString(tileFun.getTileHeight()), tileFuncChild);

            XMLUtil.createElement(doc, strings[9], Integer.toString(tileFun.getLodInfos().size()), tileFuncChild);

            XMLUtil.createElement(doc, strings[10], Integer.toString(lodInfo.getLevelId()), tileFuncChild);

            XMLUtil.createElement(doc, strings[37], Integer.toString(cTile.getTileRow()), tileFuncChild);

            XMLUtil.createElement(doc, strings[33], Integer.toString(cTile.getTileColumn()), tileFuncChild);

            XMLUtil.createElement(doc, strings[24], Integer.toString(cTile.getOffsetX()), tileFuncChild);

            XMLUtil.createElement(doc, strings[21], Integer.toString(cTile.getOffsetY()), tileFuncChild);

            XMLUtil.createElement(doc, strings[8], Integer.toString(lodInfo.getStartTileRow()), tileFuncChild);

            XMLUtil.createElement(doc, strings[15], Integer.toString(lodInfo.getStartTileColumn()), tileFuncChild);

            XMLUtil.createElement(doc, strings[11], Integer.toString(lodInfo.getEndTileRow()), tileFuncChild);

            XMLUtil.createElement(doc, strings[36], Integer.toString(lodInfo.getEndTileColumn()), tileFuncChild);

            if (!skip)
              continue;
          }

          // Reached for non-tile functionalities unless skip is set; an empty imageUrls map skips
          // map functionalities without a lookup.
          if (!(obj instanceof MapFunctionality) || (imageUrls.size() <= 0))
            continue;
          MapFunctionality mf = (MapFunctionality)obj;
          String url = (String)imageUrls.get(mf);
          if (url == null)
          {
            if (skip)
              break;
            continue;
          }
          Element tilesElemChild = XMLUtil.createElement(doc, strings[12], null, tilesElement);

          tilesElemChild.setAttribute(strings[4], String.valueOf(mf.getTransparency()));

          Element mapFuncChild = XMLUtil.createElement(doc, strings[22], null, tilesElemChild);

          XMLUtil.createElement(doc, strings[5], url, mapFuncChild);

          if (skip) {
            break;
          }
        }
      }

      // The scale bar element is written only when a scale bar is configured and reports itself
      // available.
      WebScaleBar scaleBar = mapControl.getWebScaleBar();
      scaleBarBlock:
      if ((scaleBar != null) && (scaleBar.isScaleBarAvailable()))
      {
        // The scale bar is updated only when the extent now differs from the one read at the
        // start; a null starting extent never triggers it.
        if ((currentExtent != null) && (!(currentExtent.equals(webMap.getCurrentExtent()))))
        {
          scaleBar.update(webMap.getWebContext(), null);
        }

        Element scaleBarElt = XMLUtil.createElement(doc, strings[0], null, serverResponse);

        ScaleBarFunctionality functionality = scaleBar.getScaleBarFunctionality();
        // The attribute records whether a scale bar functionality exists. With one, only position
        // and image URL are written, and the size, distance, units and type elements below are
        // skipped unless skip is set.
        scaleBarElt.setAttribute(strings[7], Boolean.toString(functionality != null));

        XMLUtil.createElement(doc, strings[16], scaleBar.getPosition(), scaleBarElt);

        if (functionality != null)
        {
          XMLUtil.createElement(doc, strings[5], scaleBar.getImageUrl(), scaleBarElt);

          if (!skip)
            break scaleBarBlock;
        }

        XMLUtil.createElement(doc, strings[2], Integer.toString(scaleBar.getWidth()), scaleBarElt);

        XMLUtil.createElement(doc, strings[19], Integer.toString(scaleBar.getHeight()), scaleBarElt);

        // Screen distance is truncated to an int, so 99.7 is written as 99, while map distance
        // keeps its full double text.
        XMLUtil.createElement(doc, strings[35], Integer.toString((int)scaleBar.getScreenDistance()), scaleBarElt);

        XMLUtil.createElement(doc, strings[13], Double.toString(scaleBar.getMapDistance()), scaleBarElt);

        XMLUtil.createElement(doc, strings[6], MeasureUtil.getUnitsLabel(scaleBar.getUnits()), scaleBarElt);

        XMLUtil.createElement(doc, strings[26], scaleBar.getType(), scaleBarElt);
      }

      // The request marker is stored only after the write succeeds, so after a failed render a
      // later render in the same request does not see the refresh value.
      String xmlString = XMLUtil.transform(doc, mapControl.getXslUrl());

      context.getResponseWriter().write(xmlString);
      requestMap.put(requestKey, strings[28]);
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, strings[29], e);
    }
  }

  /**
   * Copies the control's width and height into the WebMap only once; after setInit(true) later
   * calls return at once, so later size changes on the control do not reach the map through here.
   */
  private void initWebMap(MapControl mapControl)
  {
    WebMap webMap = mapControl.getWebMap();
    if (webMap.isInit())
    {
      return;
    }

    int width = mapControl.getWidth();
    int height = mapControl.getHeight();

    webMap.setWidth(width);
    webMap.setHeight(height);

    webMap.setInit(true);
  }

  /**
   * Element and attribute names used by encodeEnd, indexed 0 to 40, filled once by the static
   * block below.
   */
  private static final String[] strings;

  /**
   * Class initialization finishes before any instance method runs, so encodeEnd always sees the
   * filled table.
   */
  static
  {
    String[] values = new String[41];
    values[0] = unscrambleToString(scrambleToChars(""));
    values[1] = unscrambleToString(scrambleToChars(""));
    values[2] = unscrambleToString(scrambleToChars(""));
    values[3] = unscrambleToString(scrambleToChars(""));
    values[4] = unscrambleToString(scrambleToChars(""));
    values[5] = unscrambleToString(scrambleToChars(""));
    values[6] = unscrambleToString(scrambleToChars(""));
    values[7] = unscrambleToString(scrambleToChars(""));
    values[8] = unscrambleToString(scrambleToChars(""));
    values[9] = unscrambleToString(scrambleToChars(""));
    values[10] = unscrambleToString(scrambleToChars(""));
    values[11] = unscrambleToString(scrambleToChars(""));
    values[12] = unscrambleToString(scrambleToChars(""));
    values[13] = unscrambleToString(scrambleToChars(""));
    values[14] = unscrambleToString(scrambleToChars(""));
    values[15] = unscrambleToString(scrambleToChars(""));
    values[16] = unscrambleToString(scrambleToChars(""));
    values[17] = unscrambleToString(scrambleToChars(""));
    values[18] = unscrambleToString(scrambleToChars(""));
    values[19] = unscrambleToString(scrambleToChars(""));
    values[20] = unscrambleToString(scrambleToChars(""));
    values[21] = unscrambleToString(scrambleToChars(""));
    values[22] = unscrambleToString(scrambleToChars(""));
    values[23] = unscrambleToString(scrambleToChars(""));
    values[24] = unscrambleToString(scrambleToChars(""));
    values[25] = unscrambleToString(scrambleToChars(""));
    values[26] = unscrambleToString(scrambleToChars(""));
    values[27] = unscrambleToString(scrambleToChars(""));
    values[28] = unscrambleToString(scrambleToChars(""));
    values[29] = unscrambleToString(scrambleToChars(""));
    values[30] = unscrambleToString(scrambleToChars(""));
    values[31] = unscrambleToString(scrambleToChars(""));
    values[32] = unscrambleToString(scrambleToChars(""));
    values[33] = unscrambleToString(scrambleToChars(""));
    values[34] = unscrambleToString(scrambleToChars(""));
    values[35] = unscrambleToString(scrambleToChars(""));
    values[36] = unscrambleToString(scrambleToChars(""));
    values[37] = unscrambleToString(scrambleToChars(""));
    values[38] = unscrambleToString(scrambleToChars(""));
    values[39] = unscrambleToString(scrambleToChars(""));
    values[40] = unscrambleToString(scrambleToChars(""));
    strings = values;
  }

  /**
   * Only a one-char input is changed, by XORing its char with 0x2D; any other length is returned
   * as the plain char array of s.
   */
  private static char[] scrambleToChars(String s) {
    char[] x = s.toCharArray();
    switch (x.length)
    {
    case 1:
      x[0] = (char)(x[0] ^ 0x2D);
    }

    return x;
  }

  /**
   * XORs each char in place with one of five keys picked by its index mod 5, so indices 0, 5 and
   * 10 use 82 and index 3 uses 38, then interns the result so equal strings share one instance.
   */
  private static String unscrambleToString(char[] x) {
    for (int i = 0; i < x.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 82;
        break;
      case 1:
        key = 57;
        break;
      case 2:
        key = 101;
        break;
      case 3:
        key = 38;
        break;
      default:
        key = 45;
        break;
      }
      x[i] = (char)(x[i] ^ key);
    }
    return new String(x).intern();
  }
}
