/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGeometry.
 */
package com.esri.arcgis.geometry;

public interface IGeometry
{
  int getGeometryType();
  void project(ISpatialReference spatialReference);
}
