/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IPointCollection; calls go to that object.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;

public class IPointCollectionProxy extends ProxyBase implements IPointCollection
{
  private final IPointCollection impl;

  public IPointCollectionProxy(Object obj)
  {
    super(obj, IPointCollection.class);
    impl = (IPointCollection) target;
  }

  public void addPoint(IPoint point, Object before, Object after)
  {
    impl.addPoint(point, before, after);
  }

  public IPoint getPoint(int index)
  {
    return impl.getPoint(index);
  }

  public int getPointCount()
  {
    return impl.getPointCount();
  }
}
