/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFeatureLayer.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureClass;

public interface IFeatureLayer
{
  IFeatureClass getFeatureClass();
}
