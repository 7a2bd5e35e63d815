/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Point.
 */
package com.esri.arcgis.geometry;

import java.io.Serializable;

public class Point implements IPoint, Serializable
{
  private double x;
  private double y;

  public Point()
  {
  }

  public Point(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public static String getClsid()
  {
    return Point.class.getName();
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public void putCoords(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public void queryCoords(double[] x, double[] y)
  {
    x[0] = this.x;
    y[0] = this.y;
  }

  public int getGeometryType()
  {
    return 1;
  }

  /** The stand-in has one spatial reference: nothing to do. */
  public void project(ISpatialReference sr)
  {
  }
}
