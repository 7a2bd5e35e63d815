/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IPoint; calls go to that object.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;

public class IPointProxy extends ProxyBase implements IPoint
{
  private final IPoint impl;

  public IPointProxy(Object obj)
  {
    super(obj, IPoint.class);
    impl = (IPoint) target;
  }

  public double getX()
  {
    return impl.getX();
  }

  public double getY()
  {
    return impl.getY();
  }

  public void putCoords(double a0, double a1)
  {
    impl.putCoords(a0, a1);
  }

  public void queryCoords(double[] a0, double[] a1)
  {
    impl.queryCoords(a0, a1);
  }

  public int getGeometryType()
  {
    return impl.getGeometryType();
  }

  public void project(ISpatialReference a0)
  {
    impl.project(a0);
  }
}
