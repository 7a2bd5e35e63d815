/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapExtent; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.system.ProxyBase;

public class IMapExtentProxy extends ProxyBase implements IMapExtent
{
  private final IMapExtent impl;

  public IMapExtentProxy(Object obj)
  {
    super(obj, IMapExtent.class);
    impl = (IMapExtent) target;
  }

  public void setExtent(IEnvelope extent)
  {
    impl.setExtent(extent);
  }
}
