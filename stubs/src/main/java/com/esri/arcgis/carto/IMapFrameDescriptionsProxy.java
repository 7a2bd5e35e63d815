/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapFrameDescriptions; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IMapFrameDescriptionsProxy extends ProxyBase implements IMapFrameDescriptions
{
  private final IMapFrameDescriptions impl;

  public IMapFrameDescriptionsProxy(Object obj)
  {
    super(obj, IMapFrameDescriptions.class);
    impl = (IMapFrameDescriptions) target;
  }

  public int getCount()
  {
    return impl.getCount();
  }

  public IMapFrameDescription getElement(int index)
  {
    return impl.getElement(index);
  }
}
