/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IPointCollection.
 */
package com.esri.arcgis.geometry;

public interface IPointCollection
{
  void addPoint(IPoint a0, Object a1, Object a2);
  IPoint getPoint(int a0);
  int getPointCount();
}
