/*
 * Stand-in for the map server's Java API (not the vendor's code): the one server object of the stand-in server.
 * It serves the map document read from the class path resource /mapdocument.xml: its data frames (maps) with
 * their layers of features, its page with a map frame per data frame, and its address table as a geocode
 * service. It computes pixel <-> map and pixel <-> page transforms, scales, find, identify and spatial queries
 * for real; the images it exports are blank PNGs of the size asked.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.FIDSet;
import com.esri.arcgis.geodatabase.Feature;
import com.esri.arcgis.geodatabase.FeatureClass;
import com.esri.arcgis.geodatabase.Field;
import com.esri.arcgis.geodatabase.Fields;
import com.esri.arcgis.geodatabase.IFIDSet;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.geodatabase.ISpatialFilter;
import com.esri.arcgis.geodatabase.RecordSet;
import com.esri.arcgis.geodatabase.Row;
import com.esri.arcgis.geodatabase.SpatialFilter;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.GeometryBag;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.geometry.Multipoint;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.location.IGeocodeServer;
import com.esri.arcgis.server.IServerObject;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.IUnitConverterProxy;
import com.esri.arcgis.system.LongArray;
import com.esri.arcgis.system.PropertySet;
import com.esri.arcgis.system.ProxyBase;
import com.esri.arcgis.system.UnitConverter;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MapServer implements IServerObject, IMapServer, IMapServerObjects, IMapServerLayout, IGeocodeServer,
    Serializable
{
  private static final String DOCUMENT = "/mapdocument.xml";
  private static final int SWATCH_SIZE = 20;

  private String serviceName;
  private ArrayList maps = new ArrayList();
  private PageLayout pageLayout;
  private Fields addressFields = new Fields();
  private ArrayList addresses = new ArrayList(); // Object[] {String[] field values, double[] {x, y}}
  private int minimumScore;

  /** Loads the map document from the class path. */
  public MapServer()
  {
    try
    {
      InputStream in = MapServer.class.getResourceAsStream(DOCUMENT);
      if (in == null)
      {
        throw new IllegalStateException("map document not found on the class path: " + DOCUMENT);
      }
      Document document;
      try
      {
        document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
      }
      finally
      {
        in.close();
      }
      Element root = document.getDocumentElement();
      serviceName = root.getAttribute("serviceName");
      NodeList mapElements = root.getElementsByTagName("map");
      for (int i = 0; i < mapElements.getLength(); i++)
      {
        maps.add(readMap((Element) mapElements.item(i)));
      }
      readAddresses((Element) root.getElementsByTagName("addresses").item(0));
      readPage((Element) root.getElementsByTagName("page").item(0));
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("cannot read the map document " + DOCUMENT + ": " + e);
    }
  }

  public String getServiceName()
  {
    return serviceName;
  }

  // ---- IMapServer

  public String getDefaultMapName()
  {
    return ((Map) maps.get(0)).getName();
  }

  public int getMapCount()
  {
    return maps.size();
  }

  public String getMapName(int i)
  {
    return ((Map) maps.get(i)).getName();
  }

  public IMapServerInfo getServerInfo(String mapName)
  {
    return new MapServerInfo(map(mapName));
  }

  /** Both: 1 MIME + 2 URL. */
  public int getSupportedImageReturnTypes()
  {
    return 3;
  }

  public IMapImage exportMapImage(IMapDescription description, IImageDescription imageDescription)
  {
    IImageDisplay display = imageDescription.getDisplay();
    noteDisplay(description, display);
    return new ImageResult(display.getWidth(), display.getHeight(), typeOf(imageDescription), null);
  }

  /**
   * The features of the layers searched (layerId, or if -1 those of layerIds, all if none) with a string
   * field whose value holds the text (case-insensitive; equals it if not searchSimilar). The fields searched
   * are those named in fieldNames (comma separated) or, if it names none of the layer's string fields, all of them.
   */
  public IMapServerFindResults find(IMapDescription description, IImageDisplay display, String text,
      boolean searchSimilar, String fieldNames, int layerId, ILongArray layerIds)
  {
    Map map = map(description.getName());
    MapServerFindResults results = new MapServerFindResults();
    if (text == null || text.length() == 0)
    {
      return results;
    }
    String wanted = text.toLowerCase();
    int[] ids = (layerId >= 0) ? new int[] {layerId} : layerIds(layerIds, map);
    for (int l = 0; l < ids.length; l++)
    {
      FeatureClass featureClass = (FeatureClass) map.getLayer(ids[l]).getFeatureClass();
      Fields fields = (Fields) featureClass.getFields();
      List searched = searchFields(fieldNames, fields);
      List features = featureClass.getFeatureList();
      for (int f = 0; f < features.size(); f++)
      {
        Feature feature = (Feature) features.get(f);
        for (int s = 0; s < searched.size(); s++)
        {
          int k = ((Integer) searched.get(s)).intValue();
          Object value = feature.getValue(k);
          if (value != null && (searchSimilar ? value.toString().toLowerCase().indexOf(wanted) >= 0
              : value.toString().equalsIgnoreCase(text)))
          {
            results.add(new MapServerFindResult(ids[l], feature.getOID(), fields.getField(k).getName(),
                value.toString()));
          }
        }
      }
    }
    return results;
  }

  /**
   * The features of the visible layers among layerIds (all if none) within the tolerance in pixels of the
   * point on the display; the stand-in answers every option so.
   */
  public IMapServerIdentifyResults identify(IMapDescription description, IImageDisplay display, IPoint point,
      int tolerance, int option, ILongArray layerIds)
  {
    noteDisplay(description, display);
    Map map = map(description.getName());
    double[] drawn = drawnExtent(description, display);
    double t = tolerance * (drawn[2] - drawn[0]) / display.getWidth();
    List box = new ArrayList();
    box.add(Polygon.fromBounds(point.getX() - t, point.getY() - t, point.getX() + t, point.getY() + t));
    MapServerIdentifyResults results = new MapServerIdentifyResults();
    int[] ids = layerIds(layerIds, map);
    for (int l = 0; l < ids.length; l++)
    {
      if (!isVisible(description, ids[l]))
      {
        continue;
      }
      FeatureLayer layer = map.getLayer(ids[l]);
      FeatureClass featureClass = (FeatureClass) layer.getFeatureClass();
      Fields fields = (Fields) featureClass.getFields();
      int nameIndex = fields.findField(layer.getDisplayField());
      List features = featureClass.getFeatureList();
      for (int f = 0; f < features.size(); f++)
      {
        Feature feature = (Feature) features.get(f);
        if (meets(box, feature.getShape(), 1))
        {
          PropertySet properties = new PropertySet();
          for (int k = 0; k < fields.getFieldCount(); k++)
          {
            properties.setProperty(fields.getField(k).getName(), feature.getValue(k));
          }
          String name = (nameIndex < 0) ? "" : String.valueOf(feature.getValue(nameIndex));
          results.add(new MapServerIdentifyResult(ids[l], name, properties, feature.getShape()));
        }
      }
    }
    return results;
  }

  public IFIDSet queryFeatureIDs(String mapName, int layerId, ISpatialFilter filter)
  {
    List features = query(mapName, layerId, filter);
    FIDSet fids = new FIDSet();
    for (int i = 0; i < features.size(); i++)
    {
      fids.add(((Feature) features.get(i)).getOID());
    }
    return fids;
  }

  /** The features met, as rows of all the layer's fields (object id, attributes, shape). */
  public IRecordSet queryFeatureData(String mapName, int layerId, ISpatialFilter filter)
  {
    return new RecordSet(map(mapName).getLayer(layerId).getFeatureClass().getFields(),
        query(mapName, layerId, filter));
  }

  public IPointCollection toMapPoints(IMapDescription description, IImageDisplay display, ILongArray xs,
      ILongArray ys)
  {
    noteDisplay(description, display);
    return toPoints(drawnExtent(description, display), display, xs, ys);
  }

  public void fromMapPoints(IMapDescription description, IImageDisplay display, IPointCollection points,
      ILongArrayProxy[] xs, ILongArrayProxy[] ys)
  {
    noteDisplay(description, display);
    fromPoints(drawnExtent(description, display), display, points, xs, ys);
  }

  /** The scale (1:n, the n) of the description's extent drawn on the display. */
  public double computeScale(IMapDescription description, IImageDisplay display)
  {
    noteDisplay(description, display);
    double[] drawn = drawnExtent(description, display);
    double inches = new IUnitConverterProxy(new UnitConverter()).convertUnits(drawn[2] - drawn[0],
        map(description.getName()).getUnits(), 1);
    return inches / (display.getWidth() / display.getDeviceResolution());
  }

  /**
   * The legend of the layers (all if none given): a class per break of a class breaks renderer, headed by
   * its field, else one class with no heading; each with a blank swatch.
   */
  public IMapServerLegendInfos getLegendInfo(String mapName, ILongArray layerIds, IImageType imageType)
  {
    Map map = map(mapName);
    MapServerLegendInfos infos = new MapServerLegendInfos();
    int[] ids = layerIds(layerIds, map);
    for (int l = 0; l < ids.length; l++)
    {
      Object renderer = map.getLayer(ids[l]).getRenderer();
      String heading = "";
      String[] labels = {""};
      if (renderer instanceof ClassBreaksRenderer)
      {
        ClassBreaksRenderer classBreaks = (ClassBreaksRenderer) renderer;
        heading = (classBreaks.getField() == null) ? "" : classBreaks.getField();
        labels = new String[classBreaks.getBreakCount()];
        for (int i = 0; i < labels.length; i++)
        {
          labels[i] = classBreaks.getLabel(i);
        }
      }
      IImageResult[] swatches = new IImageResult[labels.length];
      for (int i = 0; i < swatches.length; i++)
      {
        swatches[i] = new ImageResult(SWATCH_SIZE, SWATCH_SIZE, imageType, null);
      }
      infos.add(new MapServerLegendInfo(ids[l], heading, labels, swatches));
    }
    return infos;
  }

  /** The feature of that object id in the layer (IMapServerData). */
  public IFeature getFeature(String mapName, int layerId, int featureId)
  {
    return map(mapName).getLayer(layerId).getFeatureClass().getFeature(featureId);
  }

  // ---- IMapServerObjects

  public ILayer getLayer(String mapName, int layerId)
  {
    return map(mapName).getLayer(layerId);
  }

  public Object getMap(String mapName)
  {
    return map(mapName);
  }

  public Object getPageLayout()
  {
    return pageLayout;
  }

  /** Applies the description's layer visibility to the server's own map. */
  public void applyMapDescription(IMapDescription description, IImageDisplay display)
  {
    noteDisplay(description, display);
    Map map = map(description.getName());
    ILayerDescriptions layerDescriptions = description.getLayerDescriptions();
    for (int i = 0; i < layerDescriptions.getCount(); i++)
    {
      ILayerDescription layerDescription = layerDescriptions.getElement(i);
      map.getLayer(layerDescription.getID()).setVisible(layerDescription.isVisible());
    }
  }

  /** The stand-in's objects are always current. */
  public void refreshServerObjects()
  {
  }

  // ---- IMapServerLayout

  /** A blank image of the page; its extent is the page extent fitted to the display. */
  public ILayoutImage exportLayout(IPageDescription pageDescription, IImageDescription imageDescription)
  {
    IImageDisplay display = imageDescription.getDisplay();
    double[] drawn = fit(bounds(pageDescription.getExtent()), display.getWidth(), display.getHeight());
    return new ImageResult(display.getWidth(), display.getHeight(), typeOf(imageDescription), envelope(drawn));
  }

  /** A new page description of the whole page, each map frame with a new default map description. */
  public IPageDescription getDefaultPageDescription()
  {
    MapFrameDescriptions frames = new MapFrameDescriptions();
    for (int i = 0; i < pageLayout.getFrameCount(); i++)
    {
      frames.add(new MapFrameDescription(map(pageLayout.getFrameMapName(i)).createDescription(),
          (double[]) pageLayout.getFrameLocation(i).clone()));
    }
    return new PageDescription(pageLayout.getPageExtent(), frames);
  }

  public IPointCollection toPagePoints(IEnvelope pageExtent, IImageDisplay display, ILongArray xs, ILongArray ys)
  {
    return toPoints(fit(bounds(pageExtent), display.getWidth(), display.getHeight()), display, xs, ys);
  }

  public void fromPagePoints(IEnvelope pageExtent, IImageDisplay display, IPointCollection points,
      ILongArrayProxy[] xs, ILongArrayProxy[] ys)
  {
    fromPoints(fit(bounds(pageExtent), display.getWidth(), display.getHeight()), display, points, xs, ys);
  }

  public IImageResult exportNorthArrow(INorthArrowProxy northArrow, IMapDescription description, Object unused,
      IImageDescription imageDescription)
  {
    IImageDisplay display = imageDescription.getDisplay();
    return new ImageResult(display.getWidth(), display.getHeight(), typeOf(imageDescription), null);
  }

  public IImageResult exportScaleBar(IScaleBar scaleBar, IMapDescription description, IImageDisplay mapDisplay,
      Object unused, IImageDescription imageDescription)
  {
    IImageDisplay display = imageDescription.getDisplay();
    return new ImageResult(display.getWidth(), display.getHeight(), typeOf(imageDescription), null);
  }

  // ---- IGeocodeServer

  public IFields getAddressFields()
  {
    return addressFields;
  }

  /** The locator's minimum score. */
  public IPropertySet getLocatorProperties()
  {
    PropertySet properties = new PropertySet();
    String score = Integer.toString(minimumScore);
    properties.setProperty("MinimumScore", score);
    return properties;
  }

  /**
   * The rows of the address table that match the address given: the score is the percentage of the fields
   * given (non-empty) whose value equals the row's (case-insensitive). Candidates with a score of at least
   * the minimum score (the option "MinimumScore", else the locator's) come best first, with the
   * address fields, "Score" and the location point ("Shape").
   */
  public IRecordSet findAddressCandidates(IPropertySet address, IPropertySet options)
  {
    Object[] names = new Object[1];
    Object[] values = new Object[1];
    address.getAllProperties(names, values);
    ArrayList givenFields = new ArrayList();
    ArrayList givenValues = new ArrayList();
    for (int i = 0; i < ((String[]) names[0]).length; i++)
    {
      int k = addressFields.findField(((String[]) names[0])[i]);
      Object value = ((Object[]) values[0])[i];
      if (k >= 0 && value != null && value.toString().trim().length() > 0)
      {
        givenFields.add(new Integer(k));
        givenValues.add(value.toString().trim());
      }
    }
    int minimum = minimumScore;
    if (options != null)
    {
      options.getAllProperties(names, values);
      for (int i = 0; i < ((String[]) names[0]).length; i++)
      {
        String name = ((String[]) names[0])[i];
        if (name.equalsIgnoreCase("MinimumScore"))
        {
          minimum = Integer.parseInt(((Object[]) values[0])[i].toString().trim());
        }
      }
    }
    Fields fields = new Fields();
    for (int k = 0; k < addressFields.getFieldCount(); k++)
    {
      fields.addField(addressFields.getField(k));
    }
    fields.addField(new Field("Score", "Score", 1));
    fields.addField(new Field("Shape", "Shape", 7));
    ArrayList candidates = new ArrayList();
    final ArrayList scores = new ArrayList();
    for (int a = 0; a < addresses.size(); a++)
    {
      String[] row = (String[]) ((Object[]) addresses.get(a))[0];
      double[] at = (double[]) ((Object[]) addresses.get(a))[1];
      int matched = 0;
      for (int g = 0; g < givenFields.size(); g++)
      {
        if (row[((Integer) givenFields.get(g)).intValue()].equalsIgnoreCase((String) givenValues.get(g)))
        {
          matched++;
        }
      }
      int score = (givenFields.size() == 0) ? 0 : 100 * matched / givenFields.size();
      if (matched > 0 && score >= minimum)
      {
        Object[] rowValues = new Object[row.length + 2];
        System.arraycopy(row, 0, rowValues, 0, row.length);
        rowValues[row.length] = new Integer(score);
        rowValues[row.length + 1] = new Point(at[0], at[1]);
        candidates.add(new Row(fields, rowValues));
      }
    }
    final int scoreIndex = addressFields.getFieldCount();
    Collections.sort(candidates, new Comparator()
    {
      public int compare(Object a, Object b)
      {
        return ((Integer) ((Row) b).getValue(scoreIndex)).compareTo((Integer) ((Row) a).getValue(scoreIndex));
      }
    });
    return new RecordSet(fields, candidates);
  }

  // ---- helpers shared by the stand-in's classes

  /** A new envelope of bounds {xmin, ymin, xmax, ymax}. */
  static IEnvelope envelope(double[] b)
  {
    return new Envelope(b[0], b[1], b[2], b[3]);
  }

  /** The bounds {xmin, ymin, xmax, ymax} of an envelope. */
  static double[] bounds(IEnvelope envelope)
  {
    return new double[] {envelope.getXMin(), envelope.getYMin(), envelope.getXMin() + envelope.getWidth(),
        envelope.getYMin() + envelope.getHeight()};
  }

  /** The bounds widened (never cut) about their centre to the aspect ratio of a width x height image. */
  static double[] fit(double[] b, int width, int height)
  {
    double w = b[2] - b[0];
    double h = b[3] - b[1];
    if (w * height < h * width)
    {
      w = h * width / height;
    }
    else
    {
      h = w * height / width;
    }
    double cx = (b[0] + b[2]) / 2;
    double cy = (b[1] + b[3]) / 2;
    return new double[] {cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2};
  }

  // ---- private

  private Map map(String name)
  {
    for (int i = 0; i < maps.size(); i++)
    {
      if (((Map) maps.get(i)).getName().equals(name))
      {
        return (Map) maps.get(i);
      }
    }
    throw new IllegalArgumentException("no map named " + name);
  }

  /** The extent the description shows on the display. */
  private static double[] drawnExtent(IMapDescription description, IImageDisplay display)
  {
    return fit(bounds(description.getMapArea().getExtent()), display.getWidth(), display.getHeight());
  }

  private static void noteDisplay(IMapDescription description, IImageDisplay display)
  {
    Object o = ProxyBase.unwrap(description);
    if (o instanceof MapDescription)
    {
      ((MapDescription) o).noteDisplay(display);
    }
  }

  private static IImageType typeOf(IImageDescription imageDescription)
  {
    return ((ImageDescription) ProxyBase.unwrap(imageDescription)).getType();
  }

  /** Pixels (origin top left, y down) of the display to points of the extent drawn on it. */
  private static IPointCollection toPoints(double[] drawn, IImageDisplay display, ILongArray xs, ILongArray ys)
  {
    double r = (drawn[2] - drawn[0]) / display.getWidth();
    Multipoint points = new Multipoint();
    for (int i = 0; i < xs.getCount(); i++)
    {
      points.addPoint(new Point(drawn[0] + xs.getElement(i) * r, drawn[3] - ys.getElement(i) * r), null, null);
    }
    return points;
  }

  /** Points of the extent drawn on the display to its pixels; the inverse of toPoints. */
  private static void fromPoints(double[] drawn, IImageDisplay display, IPointCollection points,
      ILongArrayProxy[] xs, ILongArrayProxy[] ys)
  {
    double r = (drawn[2] - drawn[0]) / display.getWidth();
    LongArray x = new LongArray();
    LongArray y = new LongArray();
    for (int i = 0; i < points.getPointCount(); i++)
    {
      IPoint point = points.getPoint(i);
      x.add((int) Math.round((point.getX() - drawn[0]) / r));
      y.add((int) Math.round((drawn[3] - point.getY()) / r));
    }
    xs[0] = new ILongArrayProxy(x);
    ys[0] = new ILongArrayProxy(y);
  }

  /** The layer ids given, or all the map's if none. */
  private static int[] layerIds(ILongArray layerIds, Map map)
  {
    int n = (layerIds == null) ? 0 : layerIds.getCount();
    int[] ids = new int[(n == 0) ? map.getLayerCount() : n];
    for (int i = 0; i < ids.length; i++)
    {
      ids[i] = (n == 0) ? i : layerIds.getElement(i);
    }
    return ids;
  }

  private static boolean isVisible(IMapDescription description, int layerId)
  {
    ILayerDescriptions layerDescriptions = description.getLayerDescriptions();
    for (int i = 0; i < layerDescriptions.getCount(); i++)
    {
      if (layerDescriptions.getElement(i).getID() == layerId)
      {
        return layerDescriptions.getElement(i).isVisible();
      }
    }
    return false;
  }

  /** Indexes of the string fields named in the comma-separated list, or of all string fields if it names none. */
  private static List searchFields(String fieldNames, Fields fields)
  {
    ArrayList named = new ArrayList();
    ArrayList all = new ArrayList();
    String[] names = (fieldNames == null) ? new String[0] : fieldNames.split(",");
    for (int k = 0; k < fields.getFieldCount(); k++)
    {
      if (fields.getField(k).getType() != 4)
      {
        continue;
      }
      all.add(new Integer(k));
      for (int n = 0; n < names.length; n++)
      {
        if (names[n].trim().equalsIgnoreCase(fields.getField(k).getName()))
        {
          named.add(new Integer(k));
          break;
        }
      }
    }
    return named.isEmpty() ? all : named;
  }

  /** The features of the layer whose shape meets the filter's geometry under its spatial relation. */
  private List query(String mapName, int layerId, ISpatialFilter filter)
  {
    SpatialFilter spatialFilter = (SpatialFilter) ProxyBase.unwrap(filter);
    List polygons = polygons(spatialFilter.getGeometry());
    List features = ((FeatureClass) map(mapName).getLayer(layerId).getFeatureClass()).getFeatureList();
    ArrayList met = new ArrayList();
    for (int i = 0; i < features.size(); i++)
    {
      Feature feature = (Feature) features.get(i);
      if (meets(polygons, feature.getShape(), spatialFilter.getSpatialRel()))
      {
        met.add(feature);
      }
    }
    return met;
  }

  /** The polygons of a filter geometry: an envelope, a polygon, or a bag of them. */
  private static List polygons(Object geometry)
  {
    ArrayList polygons = new ArrayList();
    Object g = ProxyBase.unwrap(geometry);
    if (g instanceof Polygon)
    {
      polygons.add(g);
    }
    else if (g instanceof IEnvelope)
    {
      polygons.add(Polygon.fromEnvelope((IEnvelope) g));
    }
    else if (g instanceof GeometryBag)
    {
      GeometryBag bag = (GeometryBag) g;
      for (int i = 0; i < bag.getGeometryCount(); i++)
      {
        polygons.addAll(polygons(bag.getGeometry(i)));
      }
    }
    return polygons;
  }

  /**
   * Whether a shape meets one of the filter polygons under the spatial relation: 8 contains (the polygon
   * contains the shape entirely), 7 within (the polygon lies within the shape), any other intersects.
   */
  private static boolean meets(List polygons, IGeometry shape, int relation)
  {
    for (int i = 0; i < polygons.size(); i++)
    {
      Polygon polygon = (Polygon) polygons.get(i);
      if (shape instanceof Polygon)
      {
        Polygon s = (Polygon) shape;
        if ((relation == 8) ? polygon.contains(s) : (relation == 7) ? s.contains(polygon) : polygon.intersects(s))
        {
          return true;
        }
      }
      else if (relation != 7 && polygon.contains(((IPoint) shape).getX(), ((IPoint) shape).getY()))
      {
        return true;
      }
    }
    return false;
  }

  // ---- reading the map document

  private static Map readMap(Element element)
  {
    Map map = new Map(element.getAttribute("name"), Integer.parseInt(element.getAttribute("units")),
        numbers(element.getAttribute("extent")));
    NodeList layers = element.getElementsByTagName("layer");
    for (int i = 0; i < layers.getLength(); i++)
    {
      map.addLayer(readLayer((Element) layers.item(i), i, map.getSpatialReference()));
    }
    return map;
  }

  /**
   * A layer: its fields (after an object id field "ObjectID", before the shape field "Shape"), and its
   * features (object ids 1, 2, ... in document order) with a value per field (null where the feature leaves
   * the field out) and a shape: a point "at",
   * or polygon "rings" (vertices "x y" separated by ",", rings by ";").
   */
  private static FeatureLayer readLayer(Element element, int id, SpatialReference spatialReference)
  {
    boolean points = "point".equals(element.getAttribute("shape"));
    Fields fields = new Fields();
    fields.addField(new Field("ObjectID", "ObjectID", 6));
    NodeList fieldElements = element.getElementsByTagName("field");
    for (int i = 0; i < fieldElements.getLength(); i++)
    {
      Element field = (Element) fieldElements.item(i);
      fields.addField(new Field(field.getAttribute("name"), field.getAttribute("name"),
          Integer.parseInt(field.getAttribute("type"))));
    }
    fields.addField(new Field("Shape", "Shape", 7));
    FeatureClass featureClass = new FeatureClass(points ? 1 : 4, fields, spatialReference);
    NodeList featureElements = element.getElementsByTagName("feature");
    for (int f = 0; f < featureElements.getLength(); f++)
    {
      Element feature = (Element) featureElements.item(f);
      Object[] values = new Object[fields.getFieldCount()];
      values[0] = new Integer(f + 1);
      for (int k = 1; k < values.length - 1; k++)
      {
        String name = fields.getField(k).getName();
        values[k] = feature.hasAttribute(name) ? value(feature.getAttribute(name), fields.getField(k).getType()) : null;
      }
      if (points)
      {
        double[] at = numbers(feature.getAttribute("at"));
        values[values.length - 1] = new Point(at[0], at[1]);
      }
      else
      {
        Polygon polygon = new Polygon();
        String[] rings = feature.getAttribute("rings").split(";");
        for (int r = 0; r < rings.length; r++)
        {
          String[] vertices = rings[r].split(",");
          double[] xs = new double[vertices.length];
          double[] ys = new double[vertices.length];
          for (int v = 0; v < vertices.length; v++)
          {
            double[] xy = numbers(vertices[v]);
            xs[v] = xy[0];
            ys[v] = xy[1];
          }
          polygon.addRing(xs, ys);
        }
        values[values.length - 1] = polygon;
      }
      featureClass.addFeature(new Feature(fields, values));
    }
    return new FeatureLayer(id, element.getAttribute("name"), element.getAttribute("displayField"),
        number(element.getAttribute("minScale")), number(element.getAttribute("maxScale")), featureClass);
  }

  /** The address table: its string fields, the minimum score, and rows with a location "at". */
  private void readAddresses(Element element)
  {
    minimumScore = Integer.parseInt(element.getAttribute("minimumScore"));
    NodeList fieldElements = element.getElementsByTagName("field");
    for (int i = 0; i < fieldElements.getLength(); i++)
    {
      String name = ((Element) fieldElements.item(i)).getAttribute("name");
      addressFields.addField(new Field(name, name, 4));
    }
    NodeList rows = element.getElementsByTagName("address");
    for (int a = 0; a < rows.getLength(); a++)
    {
      Element row = (Element) rows.item(a);
      String[] values = new String[addressFields.getFieldCount()];
      for (int k = 0; k < values.length; k++)
      {
        values[k] = row.getAttribute(addressFields.getField(k).getName());
      }
      addresses.add(new Object[] {values, numbers(row.getAttribute("at"))});
    }
  }

  /** The page: its extent in inches and a frame per data frame with its place on the page. */
  private void readPage(Element element)
  {
    pageLayout = new PageLayout(numbers(element.getAttribute("extent")));
    NodeList frames = element.getElementsByTagName("frame");
    for (int i = 0; i < frames.getLength(); i++)
    {
      Element frame = (Element) frames.item(i);
      pageLayout.addFrame(map(frame.getAttribute("map")).getName(), numbers(frame.getAttribute("location")));
    }
  }

  private static Object value(String text, int type)
  {
    switch (type)
    {
      case 0:
      case 1:
        return new Integer(text.trim());
      case 2:
      case 3:
        return new Double(text.trim());
      default:
        return text;
    }
  }

  private static double number(String text)
  {
    return (text.trim().length() == 0) ? 0 : Double.parseDouble(text.trim());
  }

  private static double[] numbers(String text)
  {
    String[] parts = text.trim().split("\\s+");
    double[] numbers = new double[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
      numbers[i] = Double.parseDouble(parts[i]);
    }
    return numbers;
  }
}
