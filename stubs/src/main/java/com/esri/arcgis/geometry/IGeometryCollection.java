/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGeometryCollection.
 */
package com.esri.arcgis.geometry;

public interface IGeometryCollection
{
  void addGeometry(IGeometry geometry, Object before, Object after);
}
