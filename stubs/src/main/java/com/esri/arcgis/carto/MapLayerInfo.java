/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapLayerInfo, what the server
 * tells of one layer of a data frame.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFields;

import java.io.Serializable;

public class MapLayerInfo implements IMapLayerInfo, Serializable
{
  private FeatureLayer layer;

  public MapLayerInfo(FeatureLayer layer)
  {
    this.layer = layer;
  }

  public int getID()
  {
    return layer.getID();
  }

  public boolean isFeatureLayer()
  {
    return true;
  }

  public String getName()
  {
    return layer.getName();
  }

  public String getDisplayField()
  {
    return layer.getDisplayField();
  }

  public IFields getFields()
  {
    return layer.getFeatureClass().getFields();
  }

  public double getMinScale()
  {
    return layer.getMinScale();
  }

  public double getMaxScale()
  {
    return layer.getMaxScale();
  }
}
