/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapLayerInfo.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFields;

public interface IMapLayerInfo
{
  int getID();
  boolean isFeatureLayer();
  String getName();
  String getDisplayField();
  IFields getFields();
  double getMinScale();
  double getMaxScale();
}
