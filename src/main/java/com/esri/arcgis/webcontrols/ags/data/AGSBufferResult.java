/*
 * Represents one feature found by a buffer query, identified by layer id and feature id, with a
 * display value. The owning AGSBufferResults is required and supplies the buffer, the map name and
 * the slots where this result registers itself. doDisplay sets that map as the focus map and zooms
 * it to the feature, recording the centroid as formatted strings. doDetails loads the feature's
 * attribute alias/value pairs once and caches them. Both actions log exceptions instead of
 * throwing and always return null.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.CenterAndScale;
import com.esri.arcgis.carto.ICenterAndScale;
import com.esri.arcgis.carto.ICenterAndScaleProxy;
import com.esri.arcgis.carto.IFeatureLayerProxy;
import com.esri.arcgis.carto.IMapAreaProxy;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerDataProxy;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.geodatabase.IClassProxy;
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

/**
 * AGSBufferResult holds the field-name - field-value pairs of a single feature that has been found as a result of the buffer query.
 */
public class AGSBufferResult implements Serializable{

  private static Logger logger = Logger.getLogger(AGSBufferResult.class.getName());
  public static final String WEB_CONTEXT_REFERENCE_EXTENT_SCALE_ATTRIBUTE = "";
  /**
   * Used as both the x and y factor, with the ratio flag set, only when a zero-size feature falls
   * back to the full extent.
   */
  private static final double EXTENT_EXPAND_RATIO = 0.05;

  /**
   * Formats the projected centroid coordinates into centerX and centerY.
   */
  private DecimalFormat coordFormat = new DecimalFormat(xorDecode(""));
  /**
   * The feature and layer of this result, and the value to be displayed for it.
   */
  public final int featureId, layerId;
  /**
   * Never null, because the constructor replaces null with an empty string.
   */
  public final String value; 
  /**
   * Both stay null until a doDisplay call gets past the centroid step.
   */
  public String centerX, centerY;
  private AGSBufferResults bufferResults;
  /**
   * The sequence of String-pairs (AliasName, Value).
   */
  private Collection details;
  
  /**
   * Construct an AGSBufferResult instance. 
   */
  public AGSBufferResult (int featureId, int layerId, String value, AGSBufferResults bufferResults) {
    if(bufferResults==null){throw new IllegalArgumentException(xorDecode(""));}
    this.bufferResults = bufferResults;
    try{
      this.layerId=layerId;
      this.featureId=featureId;
      this.value = value==null?"":value;
    }catch(Exception e){
      throw new IllegalStateException(xorDecode("")+e);
    }
  }
  
  public String getCenterX(){return centerX;}
  public String getCenterY(){return centerY;}

  public String getValue(){
    return this.value;
  }

  /**
   * Update the focus map to the selected result item.
   */
  public String doDisplay(){
    try{
      // Registered as the display result before any server call, so the registration holds even if
      // a later step throws.
      bufferResults.setDisplayResult(this);
      AGSWebMap agsMap = bufferResults.getAGSBuffer().getAGSWebMap();
      AGSWebContext webContext = (AGSWebContext)agsMap.getWebContext();
      String mapName = bufferResults.getMapName();
      // The results' map must be the focus map before its description and server info are read
      // below.
      agsMap.setFocusMapName(mapName);
      IMapDescription focusMapDesc = agsMap.getFocusMapDescription();
      IMapServerDataProxy serverData = new IMapServerDataProxy(agsMap.getServer());
      IFeature feature = serverData.getFeature(mapName, layerId, featureId);
      IEnvelope env = feature.getExtent();
      IAreaProxy area = new IAreaProxy(env);
      IPoint centroid = area.getCentroid();
      // Projected into the focus map's spatial reference so the centre coordinates and the map
      // area share one system.
      centroid.project(focusMapDesc.getSpatialReference());
      this.centerX = coordFormat.format(centroid.getX());
      this.centerY = coordFormat.format(centroid.getY());
      double minScale = agsMap.getFocusMapServerInfo().getMapLayerInfos().getElement(layerId).getMinScale();
      double maxScale = agsMap.getFocusMapServerInfo().getMapLayerInfos().getElement(layerId).getMaxScale();
      // With no scale limits (both 0) the result is 0. With one limit, it is the max times 1.05 or
      // the min times 0.95; with both, it is their midpoint. For example, min 0 and max 10000 give
      // 10500, min 20000 and max 0 give 19000, and min 50000 and max 10000 give 30000.
      double scale = 0.0==minScale&&0.0==maxScale?0.0:0.0==minScale||0.0==maxScale?(0.0==minScale?maxScale*1.05:minScale*0.95):(maxScale+minScale)/2.0;
      // With a scale, the map is centred on the centroid at that scale and the feature's own
      // extent is not used.
      if(scale!=0.0){
        ICenterAndScale cas = new ICenterAndScaleProxy(agsMap.createServerObject(CenterAndScale.getClsid()));
        cas.setMapScale(scale);
        cas.setCenter(centroid);
        IMapAreaProxy mapArea = new IMapAreaProxy(cas);
        focusMapDesc.setMapArea(mapArea);
      }
      if(scale==0.0){
        // A zero-width, zero-height extent, such as a single point's, would give no usable zoom,
        // so the full extent is used instead.
        if(0.0>=env.getWidth()&&0.0>=env.getHeight())
        { //zero-sized feature extent: use the full extent, expanded and centered at this feature
          double[][] coords = new double[][]{new double[1],new double[1],new double[1],new double[1]};
          // The four coordinates pass through one-element arrays and are written back into env in
          // the same order.
          agsMap.getFocusMapServerInfo().getFullExtent().queryCoords(coords[0],coords[1],coords[2],coords[3]);
          env.putCoords(coords[0][0],coords[1][0],coords[2][0],coords[3][0]);
          env.project(focusMapDesc.getSpatialReference());
          env.expand(EXTENT_EXPAND_RATIO,EXTENT_EXPAND_RATIO, true);
          // centerAt keeps the expanded size and moves it onto the feature.
          env.centerAt(centroid);
          agsMap.setFocusMapExtent(env);
        }else{
          agsMap.setFocusMapExtent(env);
        }
      }
      agsMap.setVisible(true);
      //refresh the map
      webContext.refresh(AGSRefreshId.MAP_OPERATION);
      // Stored after the refresh, so the extent and scale reflect the updated map.
      webContext.setAttribute(xorDecode(""), new AGSExtent(agsMap.getFocusMapExtent()));
      webContext.setAttribute(xorDecode(""), new Double(agsMap.getFocusMapScale()));
    }catch(Exception e){
      // On failure the map may already be partly changed, such as a new focus map or extent, but
      // nothing is rethrown.
      logger.log(Level.WARNING, xorDecode(""), e);
    }
    return null;
  }
  
  /**
   * Retrieve the Name-Value fields of this result item for display.
   * @return null means stay on page
  */
  public String doDetails(){
    // Registered as the details result even when the cached details are reused.
    this.bufferResults.setDetailsResult(this);
    // Once the list exists, even a partly filled one left by an earlier failure, it is returned as
    // is and not reloaded.
    if(details!=null){return null;}
    try{
      AGSWebMap agsMap = bufferResults.getAGSBuffer().getAGSWebMap();
      String mapName = bufferResults.getMapName();
      IMapServer server = agsMap.getServer();
      details = new ArrayList();
      IMapServerObjectsProxy serverObjects = new IMapServerObjectsProxy(server);
      IFeatureLayerProxy featureLayer = new IFeatureLayerProxy(serverObjects.getLayer(mapName,layerId));
      IFeatureClass featureClass = featureLayer.getFeatureClass();
      IClassProxy clazs = new IClassProxy(featureClass);
      String oidName = clazs.getOIDFieldName();
      String shapeFieldName = featureClass.getShapeFieldName();
      IFeature feature = featureClass.getFeature(featureId);
      IFields fields = feature.getFields();
      int ifld = 0;
      // Walks every field by index and stops at the field count, so a feature with no fields gives
      // an empty list.
      do{
        if(ifld >= fields.getFieldCount()){ break;}
        IField field = fields.getField(ifld);
        String fieldName = field.getName();
        // The object-id and shape fields are left out of the pairs.
        if(!oidName.equals(fieldName) && !shapeFieldName.equals(fieldName)){
          Object value = feature.getValue(ifld);
          String fldValue = (value == null) ? "" : value.toString();
          // The alias name, not the field name, is stored as the label.
          details.add(new String[]{field.getAliasName(),fldValue});
        }
        ifld++;
      }while(true);
    }catch(Exception e){
      logger.log(Level.WARNING, xorDecode(""), e);
    }
    return null;
  }
  
  public Collection getDetails(){return this.details;}
  
  /**
   * Cached class whose name is used for the logger.
   */
  static Class loggerClass;
  /**
   * A missing class is rethrown as NoClassDefFoundError carrying the original message.
   */
  static Class classForName(String name){
    try{
      return Class.forName(name);
    }catch(ClassNotFoundException ex){
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Decodes the lightly xor-obfuscated Strings of this class.
   */
  private static String xorDecode(String encoded){
    char[] b = encoded.toCharArray();
    int  i=0;
    for(int len = b.length;i<len; i++){
      int key;
      switch(i%5){
        case 0: key=118; break;
        case 1: key=89; break;
        case 2: key=5; break;
        case 3: key=108; break;
        default: key=21; break;
      }
      b[i] ^= key;
    }
    return new String(b);
  }
  
}
