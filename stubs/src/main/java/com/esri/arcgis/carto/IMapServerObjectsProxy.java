/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapServerObjects; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IMapServerObjectsProxy extends ProxyBase implements IMapServerObjects
{
  private final IMapServerObjects impl;

  public IMapServerObjectsProxy(Object obj)
  {
    super(obj, IMapServerObjects.class);
    impl = (IMapServerObjects) target;
  }

  public ILayer getLayer(String a0, int a1)
  {
    return impl.getLayer(a0, a1);
  }

  public Object getMap(String a0)
  {
    return impl.getMap(a0);
  }

  public Object getPageLayout()
  {
    return impl.getPageLayout();
  }

  public void applyMapDescription(IMapDescription a0, IImageDisplay a1)
  {
    impl.applyMapDescription(a0, a1);
  }

  public void refreshServerObjects()
  {
    impl.refreshServerObjects();
  }
}
