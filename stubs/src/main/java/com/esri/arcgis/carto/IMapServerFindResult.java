/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerFindResult.
 */
package com.esri.arcgis.carto;

public interface IMapServerFindResult
{
  int getLayerID();
  int getFeatureId();
  String getFieldName();
  String getValue();
}
