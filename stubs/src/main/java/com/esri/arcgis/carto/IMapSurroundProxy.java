/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapSurround; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IMapSurroundProxy extends ProxyBase implements IMapSurround
{
  private final IMapSurround impl;

  public IMapSurroundProxy(Object obj)
  {
    super(obj, IMapSurround.class);
    impl = (IMapSurround) target;
  }

  public void setMapByRef(Object map)
  {
    impl.setMapByRef(map);
  }
}
