/*
 * Represents one match of a find search and acts on it. The constructor copies the feature id,
 * layer id, matched value and field name from the server's find result. doDisplay() zooms the
 * focus map to the feature, selects it and records its center. doDetails() loads its attribute
 * values into a list that is kept for later calls. Both actions first register this result on the
 * owning AGSFindResults, which also supplies the web context and the map name the search ran on.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.CenterAndScale;
import com.esri.arcgis.carto.ICenterAndScale;
import com.esri.arcgis.carto.ICenterAndScaleProxy;
import com.esri.arcgis.carto.IFeatureLayerProxy;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.carto.IMapAreaProxy;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerDataProxy;
import com.esri.arcgis.carto.IMapServerFindResult;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.geodatabase.FIDSet;
import com.esri.arcgis.geodatabase.IClassProxy;
import com.esri.arcgis.geodatabase.IFIDSet;
import com.esri.arcgis.geodatabase.IFIDSetProxy;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geometry.IAreaProxy;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AGSFindResult implements Serializable
{
  private static Logger logger = Logger.getLogger(AGSFindResult.class.getName());

  public static final String WEB_CONTEXT_REFERENCE_EXTENT_SCALE_ATTRIBUTE = ""; 
  /**
   * Passed as both factors to expand() with the ratio flag set, so it scales the full extent's
   * width and height instead of adding map units.
   */
  private static final double expandRatio = 0.05;
  /**
   * Formats the projected center coordinates into centerX and centerY in doDisplay().
   */
  private DecimalFormat formatter = new DecimalFormat(decode("")); 
  protected final int featureId; 
  protected final int layerId; 
  protected final String value; 

  protected final String layerName; 

  protected final String field; 

  /**
   * Gives access to the web context and the searched map name, and records which result was last
   * displayed or detailed.
   */
  private AGSFindResults owner;
  /**
   * Stays null until doDetails() runs; after that it holds two-element String arrays of field
   * alias and value.
   */
  private Collection details;
  /**
   * Public and null until doDisplay() succeeds in formatting the center.
   */
  public String centerX;
  public String centerY;
  static Class loggerClass;

  /**
   * All three arguments must be non-null. A server read failure becomes an IllegalStateException,
   * so no half-built result is returned.
   */
  public AGSFindResult(IMapServerFindResult result, String layerName, AGSFindResults owner)
  {
    if ((null == result) || (null == layerName) || (owner == null))
    {
      throw new IllegalArgumentException(decode(""));
    }

    this.owner = owner;
    this.layerName = layerName;
    try {
      featureId = result.getFeatureId();
      layerId = result.getLayerID();
      value = result.getValue();
      field = result.getFieldName();
    }
    catch (Exception e) {
      throw new IllegalStateException(decode("") + e);
    }
  }

  public String getCenterX() {
    return centerX;
  }

  public String getCenterY()
  {
    return centerY;
  }

  public String getValue()
  {
    return value;
  }

  public String getLayerName()
  {
    return layerName;
  }

  public String getField()
  {
    return field;
  }

  /**
   * The map must first be switched to the searched map, because the scale range and full extent
   * below are read from the focus map's server info.
   */
  public String doDisplay() {
    try {
      owner.setDisplayResult(this);
      AGSWebContext webContext = owner.getWebContext();
      String mapName = owner.getMapName();
      AGSWebMap webMap = (AGSWebMap)webContext.getWebMap();
      IMapDescription mapDescription = webMap.getFocusMapDescription();
      
      IEnvelope bounds = new IMapServerDataProxy(webMap.getServer()).getFeature(mapName, layerId, featureId).getExtent(); 
      // The centroid of the feature's extent is used as the point to center on.
      IPoint center = new IAreaProxy(bounds).getCentroid();
      // Projected into the map description's spatial reference before it is formatted or used as a
      // map center.
      center.project(mapDescription.getSpatialReference()); 


      centerX = formatter.format(center.getX());
      centerY = formatter.format(center.getY());
      webMap.setFocusMapName(mapName); 




      // A value of zero means no limit. With min 50000 and max 0 the chosen scale is 47500; with
      // min 0 and max 1000 it is 1050; with 10000 and 2000 it is the midpoint, 6000; with both
      // zero it is 0.
      double smallestScale = webMap.getFocusMapServerInfo().getMapLayerInfos().getElement(layerId).getMinScale();
      
      double largestScale = webMap.getFocusMapServerInfo().getMapLayerInfos().getElement(layerId).getMaxScale();
      
      double selectedScale;
      if ((smallestScale == 0.0D) && (largestScale == 0.0D)) { selectedScale = 0.0D; } else {
        if ((smallestScale == 0.0D) || (largestScale == 0.0D))
          selectedScale = smallestScale != 0.0D ? 0.95D * smallestScale : 1.05D * largestScale;
        else
          selectedScale = (smallestScale + largestScale) / 2.0D;
      }
      if (selectedScale != 0.0D)
      {
        // The map area becomes a center-and-scale object, so the map draws the feature's center at
        // the chosen scale.
        ICenterAndScale centerAndScale = new ICenterAndScaleProxy(webMap.createServerObject(CenterAndScale.getClsid())); 
        centerAndScale.setMapScale(selectedScale); 
        centerAndScale.setCenter(center); 
        mapDescription.setMapArea(new IMapAreaProxy(centerAndScale)); 
      }
      if (selectedScale == 0.0D)
      {
        // The extent has no width or height, as for a point, so zooming to it directly is avoided.
        if ((0.0D >= bounds.getWidth()) && (0.0D >= bounds.getHeight()))
        {
          // The feature has no area: center the expanded full extent on it instead
          double[][] query = { new double[1], new double[1], new double[1], new double[1] };
          IEnvelope fullExtent = webMap.getFocusMapServerInfo().getFullExtent(); 
          // The full extent's corners are copied through one-element arrays into bounds, so the
          // copy can be projected, scaled and centered.
          fullExtent.queryCoords(query[0], query[1], query[2], query[3]);
          bounds.putCoords(query[0][0], query[1][0], query[2][0], query[3][0]);
          bounds.project(mapDescription.getSpatialReference());
          bounds.expand(expandRatio, expandRatio, true);
          bounds.centerAt(center);
          webMap.setFocusMapExtent(bounds); 
        }
        else {
          webMap.setFocusMapExtent(bounds); 
        }
      }
      webMap.setVisible(true); 
      // Every layer's selection is cleared first, so only this feature stays selected.
      ILayerDescriptions layerDescriptions = mapDescription.getLayerDescriptions(); 
      for (int i = 0; i < layerDescriptions.getCount(); i++) {
        layerDescriptions.getElement(i).setSelectionFeatures(null); 
      }
      ILayerDescription layerDescription = layerDescriptions.getElement(layerId); 
      IFIDSet selection = layerDescription.getSelectionFeatures(); 
      // An existing selection set is emptied and reused; otherwise a new FIDSet server object is
      // created.
      if (null == selection)
      {
        selection = new IFIDSetProxy(webMap.createServerObject(FIDSet.getClsid()));
      }
      else {
        selection.setEmpty(); 
      }
      selection.add(featureId); 
      layerDescription.setSelectionFeatures(selection); 

      webContext.refresh(AGSRefreshId.MAP_OPERATION); 



      // The extent and scale are read after the refresh, so the attributes reflect the map as just
      // drawn.
      webContext.setAttribute(decode(""), new AGSExtent(webMap.getFocusMapExtent())); 
      webContext.setAttribute(decode(""), new Double(webMap.getFocusMapScale())); 
    }
    catch (Exception e)
    {
          // On failure the changes already applied stay in place and the method still returns
          // null.
          logger.log(Level.WARNING, decode(""), e); 
    }
    return null;
  }

  public String doDetails()
  {
    // This is recorded even when cached details already exist.
    owner.setDetailsResult(this);

    // Details are fetched once; later calls only update the owner's details result.
    if (details != null) {
      return null;
    }
    try {
      details = new ArrayList<Object>(); 
      AGSWebMap webMap = (AGSWebMap)owner.getWebContext().getWebMap(); 

      String mapName = owner.getMapName(); 
      IMapServer mapServer = webMap.getServer();
      IFeatureClass featureClass = new IFeatureLayerProxy(new IMapServerObjectsProxy(mapServer).getLayer(mapName, layerId)).getFeatureClass(); 
      String oidField = new IClassProxy(featureClass).getOIDFieldName(); 
      String shapeField = featureClass.getShapeFieldName(); 
      IFeature feature = featureClass.getFeature(featureId); 
      IFields fields = feature.getFields(); 
      for (int i = 0; i < fields.getFieldCount(); i++) {
        IField field = fields.getField(i); 
        String name = field.getName(); 


        // The object id and shape fields are skipped, and a null value is shown as an empty
        // string.
        if ((!oidField.equals(name)) && (!shapeField.equals(name))) {
          Object value = feature.getValue(i);
          details.add(new String[] { field.getAliasName(), (value == null) ? "" : value.toString() }); 
        }
      }
    }
    catch (Exception e) {
      logger.log(Level.WARNING, decode(""), e);
    }return null;
  }

  public Collection getDetails() {
    return details;
  }

  /**
   * Turns a checked ClassNotFoundException into a NoClassDefFoundError.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Reverses the XOR encoding applied to the string literals of this class.
   */
  private static String decode(String s)
  {
    // Each character is XORed with a key chosen by its index modulo 5; index 7 uses key 21.
    // Applying the same XOR twice gives back the input.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int index = i;
      char c = chars[index];
      int key;
      switch (i % 5) {
        case 0:
          key = 87;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 97;
          break;
        default:
          key = 98;
          break;
      }
      chars[index] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
