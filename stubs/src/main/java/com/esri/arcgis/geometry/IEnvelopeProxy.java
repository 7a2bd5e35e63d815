/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IEnvelope; calls go to that object.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;

public class IEnvelopeProxy extends ProxyBase implements IEnvelope
{
  private final IEnvelope impl;

  public IEnvelopeProxy(Object obj)
  {
    super(obj, IEnvelope.class);
    impl = (IEnvelope) target;
  }

  public double getXMin()
  {
    return impl.getXMin();
  }

  public double getYMin()
  {
    return impl.getYMin();
  }

  public double getWidth()
  {
    return impl.getWidth();
  }

  public double getHeight()
  {
    return impl.getHeight();
  }

  public IPoint getUpperLeft()
  {
    return impl.getUpperLeft();
  }

  public IPoint getLowerRight()
  {
    return impl.getLowerRight();
  }

  public void putCoords(double a0, double a1, double a2, double a3)
  {
    impl.putCoords(a0, a1, a2, a3);
  }

  public void queryCoords(double[] a0, double[] a1, double[] a2, double[] a3)
  {
    impl.queryCoords(a0, a1, a2, a3);
  }

  public void expand(double a0, double a1, boolean a2)
  {
    impl.expand(a0, a1, a2);
  }

  public void centerAt(IPoint a0)
  {
    impl.centerAt(a0);
  }

  public void offset(double a0, double a1)
  {
    impl.offset(a0, a1);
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
