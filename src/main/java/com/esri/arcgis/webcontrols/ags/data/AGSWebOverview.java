/*
 * Keeps a small overview image of a map service in step with a main web map: it exports the image,
 * caches its URL for each data frame, and converts between overview pixels and map coordinates
 * through the server's toMapPoints and fromMapPoints calls. Map descriptions come either from the
 * shared web context or from a separate resource named by setResource, and setInit(true) must load
 * them before any image or conversion call can find a description. The rectangle marking the main
 * map's extent is cached and rebuilt on each context refresh. For pooled resources, passivate
 * saves the descriptions to strings and activate restores them.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IImageDescription;
import com.esri.arcgis.carto.IImageDescriptionProxy;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.IImageDisplayProxy;
import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.IImageTypeProxy;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapDescriptions;
import com.esri.arcgis.carto.IMapDescriptionsProxy;
import com.esri.arcgis.carto.IMapExtentProxy;
import com.esri.arcgis.carto.IMapImage;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.carto.MapDescriptions;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.geometry.IPointCollectionProxy;
import com.esri.arcgis.geometry.IPointProxy;
import com.esri.arcgis.geometry.Multipoint;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.LongArray;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.ImageRectangle;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextObserver;
import com.esri.arcgis.webcontrols.data.WebLifecycle;
import com.esri.arcgis.webcontrols.data.WebOverview;
import com.esri.arcgis.webcontrols.faces.event.OverviewEventArgs;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AGSWebOverview extends WebOverview implements WebLifecycle, WebContextObserver {

  private static Logger logger = Logger
      .getLogger(AGSWebOverview.class.getName());
  /**
   * Server format code, derived from the format name in setImageFormat; it is read only when the
   * image description is first built.
   */
  private int imageFormat = AOUtil.DEFAULT_IMAGE_FORMAT;
  /**
   * Cached pixel rectangle of the main map's extent on the overview; null means it must be
   * recomputed.
   */
  private ImageRectangle imageRectangle = null;
  
  private AGSWebMap webMap;
  /**
   * Non-null only when setResource named a resource different from the context's own; many
   * branches below test this field to choose between the two sources.
   */
  private AGSMapResource mapResource;
  private IImageDescription imageDescription;
  private String passivatedImageDescription;
  private IMapDescriptions mapDescriptions;
  private String passivatedMapDescriptions;
  /**
   * Maps a data frame name to its exported image URL; a hit skips the export entirely.
   */
  private Hashtable imageUrlCache = new Hashtable();
  private String mimeId;

  public AGSWebOverview(AGSWebMap webMap) {
    super(webMap);
    this.webMap = webMap;
    // Registering as an observer makes the context call update on every refresh.
    webMap.getWebContext().addObserver(this);
    // Prefix that, joined with the data frame name, keys the MIME image stored in the session.
    mimeId = WebUtil.getMimeId(this);
  }

  /**
   * @see WebOverview#setResource(String)
   */
  public void setResource(String resource) {
    super.setResource(resource);
    if (resource == null) {
      return;
    }
    // When the context already serves this resource, mapResource stays null so the context's
    // resource and descriptions are reused.
    if (((AGSWebContext) webMap.getWebContext()).getAGSResource().equals(resource)) {
      logger.info(decodeString6(""));
    } else {
      mapResource = new AGSMapResource(resource);
      // Set the default dataFrame
      try {
        // Only fills in the server's default map when no data frame was set, so an explicit data
        // frame wins regardless of call order.
        if (dataFrame == null) {
          dataFrame = mapResource.getServer().getDefaultMapName();
        }
      } catch (Exception e) {
        logger.log(Level.WARNING, decodeString6(""), e);
      }
    }
  }

  /**
   * @see WebOverview#setDataFrame(String)
   */
  public void setDataFrame(String dataFrame) {
    // A null data frame is ignored, leaving any earlier or default value in place.
    if (dataFrame == null) {
      return;
    }
    super.setDataFrame(dataFrame);
  }

  /**
   * Falls back to the context's resource whenever no separate resource was created.
   */
  private AGSMapResource getMapResource() {
    return (mapResource == null) ? ((AGSWebContext) webMap.getWebContext()).getAGSResource()
        : mapResource;
  }

  /**
   * @see WebOverview#toMapPoint(int, int)
   */
  public IPoint toMapPoint(int x, int y) {
    try {
      // Wraps the single pixel in one-element arrays; returns null when the server yields no
      // point, and any failure surfaces as IllegalStateException.
      IPointCollection pcol = toMapPoints(new int[] { x }, new int[] { y });
      if (pcol.getPointCount() > 0) {
        return pcol.getPoint(0);
      }
      return null;
    } catch (Exception e) {
      throw new IllegalStateException(decodeString6("") + e);
    }
  }

  /**
   * @see WebOverview#toMapPoints(int[], int[])
   */
  public IPointCollection toMapPoints(int[] x, int[] y) {
    try { 
      // The pixel coordinates are copied into server-side long arrays because the server call
      // takes those, not Java arrays.
      ILongArray xCoors = new ILongArrayProxy(webMap.createServerObject(LongArray.getClsid()));
      for (int j = 0; j < x.length; j++) {
        xCoors.insert(j, x[j]);
      }
      ILongArray yCoors = new ILongArrayProxy(webMap.createServerObject(LongArray.getClsid()));
      for (int j = 0; j < y.length; j++) {
        yCoors.insert(j, y[j]);
      }
      // Conversion uses the current data frame's description and the overview's display size, so
      // results depend on width, height and dpi at the time the image description was built.
      return getMapResource().getServer().toMapPoints(getCurrentMapDescription(),
          getImageDescription().getDisplay(), xCoors, yCoors);
    } catch (Exception e) {
      throw new IllegalStateException(decodeString6("") + e);
    }
  }

  /**
   * @see WebOverview#fromMapPoint(IPoint, IMapDescription)
   */
  public int[][] fromMapPoint(IPoint point, IMapDescription mapDesc) {
    try {
      // A one-point multipoint lets the single-point case reuse fromMapPoints; the result has one
      // row.
      IPointCollection points = new IPointCollectionProxy(webMap
          .createServerObject(Multipoint.getClsid()));
      points.addPoint(point, null, null);
      return fromMapPoints(points, mapDesc);
    } catch (Exception e) {
      throw new IllegalStateException(decodeString6("") + e);
    }
  }

  /**
   * @see WebOverview#fromMapPoints(IPointCollection, IMapDescription)
   */
  public int[][] fromMapPoints(IPointCollection points, IMapDescription mapDesc) {
    try {
      ILongArrayProxy xCoors[] = new ILongArrayProxy[1];
      ILongArrayProxy yCoors[] = new ILongArrayProxy[1];
      // The server fills element 0 of each one-slot array as an output parameter.
      getMapResource().getServer().fromMapPoints(mapDesc, getImageDescription().getDisplay(), points,
          xCoors, yCoors);
      // One row per returned x value, holding x then y; for two input points the result is a 2 by
      // 2 array.
      int[][] coors = new int[xCoors[0].getCount()][2];
      for (int i = 0; i < coors.length; i++) {
        coors[i][0] = xCoors[0].getElement(i);
        coors[i][1] = yCoors[0].getElement(i);
      }
      return coors;
    } catch (Exception e) {
      throw new IllegalStateException(decodeString6("") + e);
    }
  }

  /**
   * @see WebOverview#getImageUrl()
   */
  public String getImageUrl() {
    if (!visible) {
      return null;
    }
    // Without an explicit data frame, the overview follows the main map's focus map.
    String dataFrame = (null == this.dataFrame) ? webMap.getFocusMapName() : this.dataFrame;
    String url = (String) imageUrlCache.get(dataFrame);
    if (null != url) {
      return url;
    }
    // On a cache miss, exportImage stores the URL, so the second lookup returns it, or throws if
    // the export failed.
    exportImage(dataFrame);
    return (String) imageUrlCache.get(dataFrame);
  }

  /**
   * Exports the image of the given data frame and caches its URL.
   * 
   * @param dataFrame name of the data frame to export
   */
  private void exportImage(String dataFrame) {
    try {
      IMapImage image = getMapResource().getServer().exportMapImage(findMapDescription(dataFrame),
          getImageDescription());
      String url = null;
      // In MIME mode the image bytes are stored in the session and served under a generated URL;
      // otherwise the server's own URL is used.
      if (isMimeData()) {
        url = WebUtil.getMimeURL(mimeId + dataFrame, image.getMimeData(), webMap.getWebContext()
            .getWebSession());
      } else {
        url = image.getURL();
      }
      imageUrlCache.put(dataFrame, url);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IllegalStateException(decodeString6("") + e);
    }
  }

  /**
   * @see WebOverview#setImageFormat(String)
   */
  public void setImageFormat(String imageFormat) {
    super.setImageFormat(imageFormat);
    this.imageFormat = AOUtil.getImageFormat(imageFormat);
  }

  /**
   * @see WebContextObserver#update(WebContext, Object)
   */
  public void update(WebContext context, Object refreshId) {
    // Get new ImageRectangle
    if (refreshId == AGSRefreshId.LAYER_VISIBILITY_TOGGLED
        || refreshId == AGSRefreshId.PAGE_LAYOUT_OPERATION) {
      return;
    }
    if (refreshId == AGSRefreshId.CONTEXT_RELOADED) {
      resetCache();
    }
    // Dropping the cache before calling getImageRectangle forces a fresh computation against the
    // new extent.
    imageRectangle = null;
    getImageRectangle();
  }

  /**
   * Clears the cached image URLs and reloads the map descriptions from the context.
   */
  private void resetCache() {
    // With a separate resource the descriptions do not come from the context, so a context reload
    // leaves the cache and descriptions alone.
    if (mapResource != null) {
      return;
    }
    if (imageUrlCache != null) {
      imageUrlCache.clear();
    }
    try {
      applyMapExtents();
    } catch (Exception e) {
      logger.log(Level.WARNING, decodeString6(""), e);
    }
  }

  /**
   * @see com.esri.arcgis.webcontrols.data.WebOverview#getImageRectangle()
   */
  public ImageRectangle getImageRectangle() {
    if (!visible) {
      return null;
    }
    if (null != imageRectangle) {
      return imageRectangle;
    }

    imageRectangle = new ImageRectangle();
    try {
      IMapDescription mapDesc = getCurrentMapDescription();
      // The rectangle tracks the main map's focus extent, projected onto the overview's own map
      // description.
      IEnvelope extent = webMap.getFocusMapDescription().getMapArea().getExtent();
      IPointCollection mp = new IPointCollectionProxy(webMap.createServerObject(Multipoint.getClsid()));
      IPoint p1 = null;
      // With the context's resource the extent's corner points are passed directly; with a
      // separate resource fresh points are created through that resource and the coordinates are
      // copied in.
      if (mapResource == null) {
      	p1 = extent.getUpperLeft();
      } else {
      	p1 = new IPointProxy(mapResource.createArcObject(Point.getClsid()));      
      	IPoint upperLeft = extent.getUpperLeft();
      	p1.putCoords(upperLeft.getX(), upperLeft.getY());
      }
      mp.addPoint(p1, null, null);
      IPoint p2 = null;
      if (mapResource == null) {
      	p2 = extent.getLowerRight();
      }
      if (mapResource != null) {
      	p2 = new IPointProxy(mapResource.createArcObject(Point.getClsid()));
      	IPoint lowerRight = extent.getLowerRight();
      	p2.putCoords(lowerRight.getX(), lowerRight.getY());
      }	
      mp.addPoint(p2, null, null);
      // Row 0 is the upper-left corner in pixels and row 1 the lower-right, giving X1,Y1 and
      // X2,Y2.
      int[][] constraint = fromMapPoints(mp, mapDesc);
      // Set points
      imageRectangle.setX1(constraint[0][0]);
      imageRectangle.setY1(constraint[0][1]);
      imageRectangle.setX2(constraint[1][0]);
      imageRectangle.setY2(constraint[1][1]);
    } catch (Exception e) {
      logger.log(Level.SEVERE, decodeString6(""), e);
      // On failure the field is reset, so the next call retries instead of returning a half-filled
      // rectangle.
      imageRectangle = null;
    }
    return imageRectangle;
  }

  public void handleEvent(OverviewEventArgs e) throws Exception {
    // Recenters the main map on the clicked overview pixel while keeping its current extent size.
    IEnvelope extent = webMap.getFocusMapExtent();
    extent.centerAt(toMapPoint(e.getCenterX(), e.getCenterY()));
    webMap.setFocusMapExtent(extent);
    // This refresh reaches update, which rebuilds the rectangle around the new extent.
    webMap.getWebContext().refresh(AGSRefreshId.MAP_OPERATION);
  }

  public void activate() {
    AGSMapResource mapResource = getMapResource();
    // Only pooled resources need their state saved and restored across requests.
    if ((mapResource != null) && (mapResource.isPooled())) {
      try {
        if (this.mapResource != null) {
          this.mapResource.activate();
        }
        mapDescriptions = new IMapDescriptionsProxy(mapResource.loadObject(passivatedMapDescriptions));
        if (null != passivatedImageDescription) {
          imageDescription = new IImageDescriptionProxy(mapResource
              .loadObject(passivatedImageDescription));
        }
      } catch (Exception e) {
        logger.log(Level.SEVERE, decodeString6(""), e);
      } finally {
        // Cleared in finally so a saved string is loaded at most once, even if loading fails.
        passivatedMapDescriptions = null;
        passivatedImageDescription = null;
      }
    }
  }

  public void passivate() {
    AGSMapResource mapResource = getMapResource();
    if ((mapResource != null) && (mapResource.isPooled())) {
      try {
        if (mapDescriptions != null) {
          // Live server objects are turned into strings before the resource goes back to the pool,
          // and the live references are dropped in finally.
          passivatedMapDescriptions = mapResource.saveObject(mapDescriptions);
        }
        if (null != imageDescription) {
          passivatedImageDescription = mapResource.saveObject(imageDescription);
        }
        if (this.mapResource != null) {
          this.mapResource.passivate();
        }
      } catch (Exception e) {
        logger.log(Level.SEVERE, decodeString6(""), e);
      } finally {
        mapDescriptions = null;
        imageDescription = null;
      }
    }
  }

  public void destroy() {
    try {
      // Only a resource this overview created is destroyed; the context's resource is left alone.
      if (mapResource != null) {
        mapResource.destroy();
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, decodeString6(""), e);
    } finally {
      mapResource = null;
    }
  }

  /**
   * @see com.esri.arcgis.webcontrols.data.WebOverview#isMimeData()
   */
  public boolean isMimeData() {
    // MIME output is forced whenever the context is MIME-only, whatever the overview's own
    // setting.
    return ((AGSWebContext) webMap.getWebContext()).isMimeOnly() || super.isMimeData();
  }

  /**
   * @see com.esri.arcgis.webcontrols.data.WebOverview#setInit(boolean)
   */
  public void setInit(boolean init) {
    super.setInit(init);
    // Descriptions are loaded only when init becomes true; a load failure is rethrown as
    // IllegalStateException.
    if (!isInit()) {
      return;
    }
    try {
      applyMapExtents();
    } catch (Exception e) {
      throw new IllegalStateException(decodeString6("") + e);
    }
  }

  /**
   * Loads the map descriptions and, if the full extent is to be shown, sets each one to its
   * full extent.
   */
  private void applyMapExtents() throws Exception {
    if (mapResource == null) {
      loadDescriptionsFromContext();
    } else {
      loadDescriptionsFromServer();
    }
    // When the full extent is shown, each description's map area is replaced with the server's
    // full extent for that data frame, so the overview ignores the main map's zoom.
    if (!showFullExtent) {
      return;
    }
    IMapServer server = getMapResource().getServer();
    for (int i = 0; i < mapDescriptions.getCount(); i++) {
      IMapDescription mapDescription = mapDescriptions.getElement(i);
      String dataFrame = mapDescription.getName();
      IMapExtentProxy mapExtent = new IMapExtentProxy(mapDescription.getMapArea());
      mapExtent.setExtent(server.getServerInfo(dataFrame).getFullExtent());
    }
  }

  /**
   * Loads the default map description of the data frame from the overview's own resource.
   */
  private void loadDescriptionsFromServer() throws Exception {
    mapDescriptions = new IMapDescriptionsProxy(mapResource.createArcObject(MapDescriptions
        .getClsid()));
    // Holds exactly one description: the server's default for the current data frame.
    mapDescriptions.add(mapResource.getServer().getServerInfo(dataFrame).getDefaultMapDescription());
    logger.info(decodeString6("") + dataFrame + decodeString6("")
        + resource + decodeString6(""));
  }

  /**
   * Copies the map descriptions of the web context, keeping only the data frame if one is set.
   * 
   * @throws IllegalStateException if the data frame is not found
   */
  private void loadDescriptionsFromContext() throws Exception {
    AGSWebContext context = (AGSWebContext) webMap.getWebContext();
    // Works on the object loaded from the saved form of the context's descriptions, so extent
    // changes made here are applied to that object and not to the context's instance.
    mapDescriptions = new IMapDescriptionsProxy(context.loadObject(context.saveObject(context.getMapDescriptions())));
    if (null != dataFrame) {
      IMapDescription mapDescription = null;
      for (int i = 0; i < mapDescriptions.getCount(); i++) {
        mapDescription = mapDescriptions.getElement(i);
        if (mapDescription.getName().equals(dataFrame)) {
          break;
        }
        // Reset on each miss, so a null after the loop means no description had that name.
        mapDescription = null;
      }
      if (null == mapDescription) {
        throw new IllegalStateException(decodeString6("") + dataFrame
            + decodeString6(""));
      }
      logger.info(decodeString6("")
          + dataFrame + decodeString6(""));
      // Leaves only the matching description, so later lookups by any other name return null.
      mapDescriptions.removeAll();
      mapDescriptions.add(mapDescription);
    }
  }

  /**
   * Returns the cached image description, creating it on first use.
   * 
   * @return the image description
   */
  private IImageDescription getImageDescription() {
    // Built once and reused; it is cleared only by passivate or by a failed build, so later
    // changes to width, height, dpi or format do not reach an existing description.
    if (null != imageDescription) {
      return imageDescription;
    }
    try {
      AGSMapResource mapResource = getMapResource();
      IImageType type = new IImageTypeProxy(mapResource.createArcObject(ImageType.getClsid()));
      type.setFormat(imageFormat);
      // The return type follows MIME mode, deciding whether exported images come back as data or
      // as a URL.
      if (isMimeData()) {
        type.setReturnType(1);
      } else {
        type.setReturnType(0);
      }
      IImageDisplay display = new IImageDisplayProxy(mapResource.createArcObject(ImageDisplay.getClsid()));
      display.setWidth(this.width);
      display.setHeight(this.height);
      display.setDeviceResolution(this.dpi);
      imageDescription = new IImageDescriptionProxy(mapResource.createArcObject(ImageDescription.getClsid()));
      imageDescription.setType(type);
      imageDescription.setDisplay(display);
      return imageDescription;
    } catch (Exception e) {
      imageDescription = null;
      throw new IllegalStateException(decodeString6("") + e);
    }
  }

  private IMapDescription getCurrentMapDescription() {
    return findMapDescription((null != dataFrame) ? dataFrame : webMap.getFocusMapName());
  }

  /**
   * Finds the map description with the given name.
   * 
   * @param dataFrame name of the data frame
   * @return the map description, or null if none matches
   */
  private IMapDescription findMapDescription(String dataFrame) {
    // A null name is a caller error, distinct from a name that matches nothing, which returns
    // null.
    if (null == dataFrame) {
      throw new IllegalArgumentException(decodeString6(""));
    }
    try {
      // Requires mapDescriptions to have been loaded by applyMapExtents; errors while reading are
      // logged and end as a null result.
      for (int i = 0; i < mapDescriptions.getCount(); i++) {
        IMapDescription mapDescription = mapDescriptions.getElement(i);
        if (dataFrame.equals(mapDescription.getName())) {
          return mapDescription;
        }
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, decodeString6(""), e);
    }
    return null;
  }
  static Class loggerClass;
  static Class loadClass(String s) {    	
    try {
    	return Class.forName(s);
    } catch (ClassNotFoundException cnfe) {
    	throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
  /**
   * XORs each character with a repeating five-value key and returns the result as a new string;
   * applying it twice gives back the input.
   */
  private static String decodeString6(String s) {    	
	  char c[] = s.toCharArray();
	  for (int i=0, l=c.length; i<l; i++)
		  c[i] ^= new int[]{0x2B, 0x40, 0x10, 0x37, 0x4A}[i%5];
	  return new String(c);
  }
}
