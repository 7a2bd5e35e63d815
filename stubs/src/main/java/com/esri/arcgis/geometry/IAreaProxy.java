/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IArea; calls go to that object.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;

public class IAreaProxy extends ProxyBase implements IArea
{
  private final IArea impl;

  public IAreaProxy(Object obj)
  {
    super(obj, IArea.class);
    impl = (IArea) target;
  }

  public IPoint getCentroid()
  {
    return impl.getCentroid();
  }
}
