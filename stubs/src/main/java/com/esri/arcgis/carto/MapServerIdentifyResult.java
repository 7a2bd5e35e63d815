/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapServerIdentifyResult, a feature
 * found at a point: its display-field value, all its attributes and its shape.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.system.IPropertySet;

import java.io.Serializable;

public class MapServerIdentifyResult implements IMapServerIdentifyResult, Serializable
{
  private int layerId;
  private String name;
  private IPropertySet properties;
  private IGeometry shape;

  public MapServerIdentifyResult(int layerId, String name, IPropertySet properties, IGeometry shape)
  {
    this.layerId = layerId;
    this.name = name;
    this.properties = properties;
    this.shape = shape;
  }

  public int getLayerID()
  {
    return layerId;
  }

  public String getName()
  {
    return name;
  }

  public IPropertySet getProperties()
  {
    return properties;
  }

  public IGeometry getShape()
  {
    return shape;
  }
}
