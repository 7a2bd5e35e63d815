/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IFIDSet2; calls go to that object.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.system.ProxyBase;

public class IFIDSet2Proxy extends ProxyBase
{
  private final FIDSet impl;

  public IFIDSet2Proxy(Object obj)
  {
    super(obj, FIDSet.class);
    impl = (FIDSet) target;
  }

  public IEnumIDs getIDs()
  {
    return impl.getIDs();
  }
}
