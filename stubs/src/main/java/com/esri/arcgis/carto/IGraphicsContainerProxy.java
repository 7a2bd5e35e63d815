/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGraphicsContainer; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IGraphicsContainerProxy extends ProxyBase implements IGraphicsContainer
{
  private final IGraphicsContainer impl;

  public IGraphicsContainerProxy(Object obj)
  {
    super(obj, IGraphicsContainer.class);
    impl = (IGraphicsContainer) target;
  }

  public void reset()
  {
    impl.reset();
  }
}
