/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IEnvelope; calls go to that object.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;

/**
 * Forwards fewer methods than the ArcObjects proxy, with no getXMax or getYMax, and declares
 * neither IOException nor AutomationException, which the real methods throw.
 */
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

  public void putCoords(double x1, double y1, double x2, double y2)
  {
    impl.putCoords(x1, y1, x2, y2);
  }

  public void queryCoords(double[] x1, double[] y1, double[] x2, double[] y2)
  {
    impl.queryCoords(x1, y1, x2, y2);
  }

  public void expand(double dx, double dy, boolean asRatio)
  {
    impl.expand(dx, dy, asRatio);
  }

  public void centerAt(IPoint center)
  {
    impl.centerAt(center);
  }

  public void offset(double dx, double dy)
  {
    impl.offset(dx, dy);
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
