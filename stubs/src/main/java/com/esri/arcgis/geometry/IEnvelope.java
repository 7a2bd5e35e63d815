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
  void putCoords(double a0, double a1, double a2, double a3);
  void queryCoords(double[] a0, double[] a1, double[] a2, double[] a3);
  void expand(double a0, double a1, boolean a2);
  void centerAt(IPoint a0);
  void offset(double a0, double a1);
}
