/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerIdentifyResult.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.system.IPropertySet;

public interface IMapServerIdentifyResult
{
  int getLayerID();
  String getName();
  IPropertySet getProperties();
  IGeometry getShape();
}
