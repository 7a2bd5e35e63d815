/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ICompositeGraphicsLayer; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class ICompositeGraphicsLayerProxy extends ProxyBase implements ICompositeGraphicsLayer
{
  private final ICompositeGraphicsLayer impl;

  public ICompositeGraphicsLayerProxy(Object obj)
  {
    super(obj, ICompositeGraphicsLayer.class);
    impl = (ICompositeGraphicsLayer) target;
  }
}
