/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IPointCollection.
 */
package com.esri.arcgis.geometry;

public interface IPointCollection
{
  void addPoint(IPoint point, Object before, Object after);
  IPoint getPoint(int index);
  int getPointCount();
}
