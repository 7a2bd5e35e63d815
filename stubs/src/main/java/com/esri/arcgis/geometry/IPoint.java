/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IPoint.
 */
package com.esri.arcgis.geometry;

public interface IPoint extends IGeometry
{
  double getX();
  double getY();
  void putCoords(double x, double y);
  void queryCoords(double[] x, double[] y);
}
