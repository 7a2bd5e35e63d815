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

  public ILayer getLayer(String mapName, int layerId)
  {
    return impl.getLayer(mapName, layerId);
  }

  public Object getMap(String mapName)
  {
    return impl.getMap(mapName);
  }

  public Object getPageLayout()
  {
    return impl.getPageLayout();
  }

  public void applyMapDescription(IMapDescription description, IImageDisplay display)
  {
    impl.applyMapDescription(description, display);
  }

  public void refreshServerObjects()
  {
    impl.refreshServerObjects();
  }
}
