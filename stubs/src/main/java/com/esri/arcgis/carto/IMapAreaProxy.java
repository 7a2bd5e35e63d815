/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapArea; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.system.ProxyBase;

public class IMapAreaProxy extends ProxyBase implements IMapArea
{
  private final IMapArea impl;

  public IMapAreaProxy(Object obj)
  {
    super(obj, IMapArea.class);
    impl = (IMapArea) target;
  }

  public IEnvelope getExtent()
  {
    return impl.getExtent();
  }
}
