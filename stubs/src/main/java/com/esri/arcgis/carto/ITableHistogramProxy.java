/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ITableHistogram; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.system.ProxyBase;

public class ITableHistogramProxy extends ProxyBase implements ITableHistogram
{
  private final ITableHistogram impl;

  public ITableHistogramProxy(Object obj)
  {
    super(obj, ITableHistogram.class);
    impl = (ITableHistogram) target;
  }

  public void setTableByRef(ITable table)
  {
    impl.setTableByRef(table);
  }

  public void setField(String field)
  {
    impl.setField(field);
  }

  public void setNormField(String normField)
  {
    impl.setNormField(normField);
  }
}
