/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapDescriptions; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IMapDescriptionsProxy extends ProxyBase implements IMapDescriptions
{
  private final IMapDescriptions impl;

  public IMapDescriptionsProxy(Object obj)
  {
    super(obj, IMapDescriptions.class);
    impl = (IMapDescriptions) target;
  }

  public int getCount()
  {
    return impl.getCount();
  }

  public IMapDescription getElement(int index)
  {
    return impl.getElement(index);
  }

  public void add(IMapDescription description)
  {
    impl.add(description);
  }

  public void removeAll()
  {
    impl.removeAll();
  }
}
