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

  public void putCoords(double x, double y)
  {
    impl.putCoords(x, y);
  }

  public void queryCoords(double[] x, double[] y)
  {
    impl.queryCoords(x, y);
  }

  public int getGeometryType()
  {
    return impl.getGeometryType();
  }

  public void project(ISpatialReference spatialReference)
  {
    impl.project(spatialReference);
  }
}
