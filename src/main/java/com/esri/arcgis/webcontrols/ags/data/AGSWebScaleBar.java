/*
 * Renders a map scale bar as an image on the map server and exposes its URL, re-rendering when the
 * web context announces a refresh. init binds it to the context's AGSWebMap and registers it as an
 * observer, so update is driven by context refreshes. Each render builds a new server-side scale
 * bar, styles it from the inherited colour, font and division fields, then exports it with a
 * cached image description. The cached description is dropped whenever size, dpi or format
 * changes, and is saved to and restored from the web context across passivate and activate.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.AlternatingScaleBar;
import com.esri.arcgis.carto.DoubleAlternatingScaleBar;
import com.esri.arcgis.carto.HollowScaleBar;
import com.esri.arcgis.carto.IImageDescription;
import com.esri.arcgis.carto.IImageDescriptionProxy;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.IImageDisplayProxy;
import com.esri.arcgis.carto.IImageResult;
import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.IImageTypeProxy;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerLayoutProxy;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.carto.IMapSurround;
import com.esri.arcgis.carto.IMapSurroundProxy;
import com.esri.arcgis.carto.IScaleBar;
import com.esri.arcgis.carto.IScaleBarProxy;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.carto.ScaleLine;
import com.esri.arcgis.carto.SingleDivisionScaleBar;
import com.esri.arcgis.carto.SteppedScaleLine;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.IRgbColorProxy;
import com.esri.arcgis.display.ITextSymbol;
import com.esri.arcgis.display.ITextSymbolProxy;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.display.TextSymbol;
import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.support.ms.stdole.FontProxy;
import com.esri.arcgis.support.ms.stdole.StdFont;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;
import com.esri.arcgis.webcontrols.data.WebContextObserver;
import com.esri.arcgis.webcontrols.data.WebLifecycle;
import com.esri.arcgis.webcontrols.data.WebScaleBar;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The scale bar displayed with the web map.
 */
public class AGSWebScaleBar extends WebScaleBar implements WebContextInitialize, WebContextObserver, WebLifecycle {

  private static Logger logger = Logger.getLogger(
      AGSWebScaleBar.class.getName());

  /**
   * The default font name.
   */
  public static final String DEFAULT_FONT_NAME = "";

  /**
   * The default type of scale bar.
   */
  public static final String DEFAULT_TYPE = "";

  /**
   * The default height of the scale bar.
   */
  public static final double DEFAULT_BAR_HEIGHT = 6;

  /**
   * The default number of divisions on the bar.
   */
  public static final short DEFAULT_DIVISIONS = 2;

  /**
   * The default number of divisions before the ZERO mark.
   */
  public static final short DEFAULT_DIVISIONS_BEFORE_ZERO = 1;
  public static final short DEFAULT_SUBDIVISIONS = 2;
  /**
   * Numeric server codes derived from the strings given to setImageFormat and setUnits, so
   * rendering never parses strings.
   */
  private int imageFormat = AOUtil.DEFAULT_IMAGE_FORMAT;
  private int units = AOUtil.DEFAULT_UNITS;
  private AGSWebMap webMap;
  private AGSWebContext webContext;
  /**
   * Computed once per instance and used as the key under which mime image data is published in the
   * session.
   */
  private String mimeId = WebUtil.getMimeId(this);
  /**
   * Result of the last successful render; stays null until a render completes, because
   * renderScaleBar assigns it only as its final step.
   */
  private String imageUrl;
  /**
   * Lazily built by buildImageDescription and reused across renders; any setter that changes
   * output size, dpi or format sets it to null so the next render rebuilds it.
   */
  private IImageDescription imageDescription = null;
  /**
   * Holds the web context key only between passivate and activate, while imageDescription itself
   * is null.
   */
  private String savedDescriptionKey = null;

  public AGSWebScaleBar() {
  }

  /**
   * Must run before any rendering, since webMap and webContext stay null until here; a null or
   * non-AGS context is rejected before any state changes.
   */
  public void init(WebContext context) {
    if (context == null || !(context instanceof AGSWebContext)) {
      throw new IllegalArgumentException(decode(""));
    }
    this.webMap = (AGSWebMap) context.getWebMap(true);
    // The stored context is the one the map reports, not necessarily the argument.
    this.webContext = (AGSWebContext) webMap.getWebContext();
    // Registration is what makes update fire on later refreshes.
    context.addObserver(this);
    this.fontName = decode("");
    this.type = decode("");
    this.barHeight = DEFAULT_BAR_HEIGHT;
    this.divisions = DEFAULT_DIVISIONS;
    this.divisionsBeforeZero = DEFAULT_DIVISIONS_BEFORE_ZERO;
    this.subdivisions = DEFAULT_SUBDIVISIONS;
  }

  /**
   * Renders only on first demand; a failed render is logged and null is returned, and the next
   * call tries again because imageUrl is still null.
   */
  public String getImageUrl() {
    if (null != imageUrl) {
      return imageUrl;
    }
    try {
      renderScaleBar();
    } catch (Exception e) {
      logger.log(Level.WARNING, decode(""), e);
    }
    return imageUrl;
  }

  public void setImageFormat(String imageFormat) {
    super.setImageFormat(imageFormat);
    this.imageFormat = AOUtil.getImageFormat(imageFormat);
    // Dropping the cached description forces the next render to create one with the new format.
    imageDescription = null;
  }

  /**
   * No cache reset is needed because units are applied to the new scale bar on every render, not
   * stored in the image description.
   */
  public void setUnits(String units) {
    this.units = AOUtil.getUnitsValue(units);
    super.setUnits(units);
  }

  public void update(WebContext context, Object refreshId) {

    // Refresh ids are compared by reference; these two ids leave the current image in place, and
    // every other id re-renders it.
    if (refreshId == AGSRefreshId.LAYER_VISIBILITY_TOGGLED ||
        refreshId == AGSRefreshId.PAGE_LAYOUT_OPERATION) {
      return;
    } else {
      try {
        renderScaleBar();
      } catch (Exception e) {
        logger.log(Level.WARNING, decode(""), e);
      }
    }
  }

  /**
   * @see com.esri.arcgis.webcontrols.data.WebLifecycle#activate()
   */
  public void activate() {
    // Restores the description saved by passivate; the key is cleared even on failure, leaving
    // imageDescription null so it is rebuilt on demand.
    try {
      if (null != savedDescriptionKey) {
        this.imageDescription =
            new IImageDescriptionProxy(webContext.loadObject(savedDescriptionKey));
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, decode(""), e);
    } finally {
      savedDescriptionKey = null;
    }
  }

  /**
   * @see com.esri.arcgis.webcontrols.data.WebLifecycle#passivate()
   */
  public void passivate() {
    // Hands the live server object to the web context for storage and keeps only its key; the
    // field is nulled even if saving fails.
    try {
      if (null != imageDescription) {
        savedDescriptionKey = webContext.saveObject(imageDescription);
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, decode(""), e);
    } finally {
      imageDescription = null;
    }
  }

  /**
   * @see com.esri.arcgis.webcontrols.data.WebLifecycle#destroy()
   */
  public void destroy() {
    // Clearing imageUrl means a later getImageUrl would render again.
    imageDescription = null;
    savedDescriptionKey = null;
    imageUrl = null;
  }

  /**
   * Each call creates a fresh scale bar bound to the focus map of the map server, so nothing from
   * a previous render is reused except the image description.
   */
  private void renderScaleBar() throws Exception {
    String focusMapName = webMap.getFocusMapName();
    IMapServer mapServer = webMap.getServer();
    IScaleBar scaleBar = createScaleBar();
    IMapSurround mapSurround = new IMapSurroundProxy(scaleBar);
    mapSurround.setMapByRef(new IMapServerObjectsProxy(mapServer).getMap(focusMapName));

    // Show the color of the text in the scale bar as given
    IRgbColor rgbColor = new IRgbColorProxy(webMap.createServerObject(RgbColor.getClsid()));
    rgbColor.setRed(this.red);
    rgbColor.setGreen(this.green);
    rgbColor.setBlue(this.blue);

    // Show the color of the scale bar as given
    IRgbColor barColor = new IRgbColorProxy(webMap.createServerObject(RgbColor.getClsid()));
    barColor.setRed(this.barRed);
    barColor.setGreen(this.barGreen);
    barColor.setBlue(this.barBlue);

    // Initialize the fonts to be used
    Font font = new FontProxy(webMap.createServerObject(StdFont.getClsid()));
    font.setName(this.fontName);
    font.setSize(this.fontSize);
    font.setBold(this.fontBold);
    font.setItalic(this.fontItalic);

    // One text symbol serves both the division labels and the unit label, so both share font, size
    // and text colour.
    ITextSymbol ts = new ITextSymbolProxy(webMap.createServerObject(TextSymbol.getClsid()));
    ts.setFont(font);
    ts.setSize(this.fontSize);
    ts.setColor(rgbColor);

    // Set the symbol for the labels
    scaleBar.setLabelSymbol(ts);

    // Set the text object for scalebar units
    scaleBar.setUnitLabelSymbol(ts);

    // Set the color of the bar
    scaleBar.setBarColor(barColor);

    // Set the units
    scaleBar.setUnits(units);

    // Set up the bar height and divisions
    scaleBar.setBarHeight(barHeight);
    scaleBar.setDivisions(divisions);
    scaleBar.setDivisionsBeforeZero(divisionsBeforeZero);
    scaleBar.setSubdivisions(subdivisions);

    // Render the scale bar into an image
    IImageResult imageResult = new IMapServerLayoutProxy(mapServer).exportScaleBar(scaleBar,
        webMap.getFocusMapDescription(), webMap.getImageDescription().getDisplay(), null,
        buildImageDescription());
    // In mime mode the returned bytes are published under mimeId in the session and that URL is
    // used; otherwise the server's image URL is kept.
    imageUrl = isMimeData() ? WebUtil.getMimeURL(mimeId, imageResult.getMimeData(),
        webContext.getWebSession()) : imageResult.getURL();
  }

  private IImageDescription buildImageDescription() throws Exception {
    // Returns the cached instance as is, so changes to dpi, size or format only take effect
    // through the setters that null it.
    if (imageDescription != null) {
      return imageDescription;
    }
    // Set the imagetype to return
    IImageType imageType = new IImageTypeProxy(webMap.createServerObject(ImageType.getClsid()));
    imageType.setFormat(this.imageFormat);

    // The return type code follows isMimeData at build time, so it must agree with how
    // renderScaleBar reads the result.
    if (isMimeData()) {
      imageType.setReturnType(1);
    } else {
      imageType.setReturnType(0);
    }

    // Get the ImageDisplay for the requested output size
    IImageDisplay imageDisplay = new IImageDisplayProxy(webMap.createServerObject(ImageDisplay.getClsid()));
    // Output size and resolution come from the inherited dpi, width and height fields.
    imageDisplay.setDeviceResolution(this.dpi);
    imageDisplay.setWidth(this.width);
    imageDisplay.setHeight(this.height);

    imageDescription = new IImageDescriptionProxy(webMap.createServerObject(ImageDescription.getClsid()));
    imageDescription.setDisplay(imageDisplay);
    imageDescription.setType(imageType);

    return imageDescription;
  }

  /**
   * Creates the scale bar of the configured type.
   *
   * @return scaleBar
   */
  private IScaleBar createScaleBar() throws Exception {
    //Default to the AlternatingScaleBar if type is not specified
    if (this.type == null || this.type.equalsIgnoreCase(decode(""))) {
      // Comparisons are case-insensitive and tried in order, so the first matching name wins; a
      // null type or the first name gives an AlternatingScaleBar, as does any unmatched name in
      // the last branch.
      return new IScaleBarProxy(webMap.createServerObject(AlternatingScaleBar.getClsid()));
    }

    // If different than one of the allowed values then default to the AlternatingScaleBar
    if (this.type.equalsIgnoreCase(decode(""))) {
      return new IScaleBarProxy(webMap.createServerObject(DoubleAlternatingScaleBar.getClsid()));
    } else if (this.type.equalsIgnoreCase(decode(""))) {
      return new IScaleBarProxy(webMap.createServerObject(HollowScaleBar.getClsid()));
    } else if (this.type.equalsIgnoreCase(decode(""))) {
      return new IScaleBarProxy(webMap.createServerObject(ScaleLine.getClsid()));
    } else if (this.type.equalsIgnoreCase(decode(""))) {
      return new IScaleBarProxy(webMap.createServerObject(SingleDivisionScaleBar.getClsid()));
    } else if (this.type.equalsIgnoreCase(decode(""))) {
      return new IScaleBarProxy(webMap.createServerObject(SteppedScaleLine.getClsid()));
    } else {
      return new IScaleBarProxy(webMap.createServerObject(AlternatingScaleBar.getClsid()));
    }
  }

  public void setHeight(int height) {
    super.setHeight(height);
    // Resetting the cache makes the next render use the new height; width and dpi below follow the
    // same rule.
    imageDescription = null;
  }

  public void setWidth(int width) {
    super.setWidth(width);
    imageDescription = null;
  }

  public void setDpi(int dpi) {
    super.setDpi(dpi);
    imageDescription = null;
  }

  public boolean isMimeData() {
    // A context-wide mime-only setting overrides this bar's own choice.
    return webContext.isMimeOnly() || super.isMimeData();
  }

  // XORs each character with a repeating five-value key
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      // The key index cycles with position, so the sixth character reuses the first key.
      switch (i % 5) {
        case 0:
          key = 17;
          break;
        case 1:
          key = 105;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 13;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
