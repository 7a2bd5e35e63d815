/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ITable; calls go to that object.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.system.ProxyBase;

public class ITableProxy extends ProxyBase implements ITable
{
  private final ITable impl;

  public ITableProxy(Object obj)
  {
    super(obj, ITable.class);
    impl = (ITable) target;
  }
}
