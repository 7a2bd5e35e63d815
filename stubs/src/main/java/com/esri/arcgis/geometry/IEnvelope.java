/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IEnvelope.
 */
package com.esri.arcgis.geometry;

public interface IEnvelope extends IGeometry
{
  double getXMin();
  double getYMin();
  double getWidth();
  double getHeight();
  IPoint getUpperLeft();
  IPoint getLowerRight();
  void putCoords(double x1, double y1, double x2, double y2);
  void queryCoords(double[] x1, double[] y1, double[] x2, double[] y2);
  void expand(double dx, double dy, boolean asRatio);
  void centerAt(IPoint center);
  void offset(double dx, double dy);
}
