/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IFIDSet; calls go to that object.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.system.ProxyBase;

public class IFIDSetProxy extends ProxyBase implements IFIDSet
{
  private final IFIDSet impl;

  public IFIDSetProxy(Object obj)
  {
    super(obj, IFIDSet.class);
    impl = (IFIDSet) target;
  }

  public void add(int id)
  {
    impl.add(id);
  }

  public int count()
  {
    return impl.count();
  }

  public void delete(int id)
  {
    impl.delete(id);
  }

  public void find(int id, boolean[] found)
  {
    impl.find(id, found);
  }

  public void setEmpty()
  {
    impl.setEmpty();
  }
}
