/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapServerFindResult, a field value
 * of a feature that matched a find.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;

public class MapServerFindResult implements IMapServerFindResult, Serializable
{
  private int layerId;
  private int featureId;
  private String fieldName;
  private String value;

  public MapServerFindResult(int layerId, int featureId, String fieldName, String value)
  {
    this.layerId = layerId;
    this.featureId = featureId;
    this.fieldName = fieldName;
    this.value = value;
  }

  public int getLayerID()
  {
    return layerId;
  }

  public int getFeatureId()
  {
    return featureId;
  }

  public String getFieldName()
  {
    return fieldName;
  }

  public String getValue()
  {
    return value;
  }
}
