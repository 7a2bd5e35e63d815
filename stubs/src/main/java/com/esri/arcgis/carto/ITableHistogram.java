/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ITableHistogram.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.ITable;

public interface ITableHistogram
{
  void setTableByRef(ITable table);
  void setField(String field);
  void setNormField(String normField);
}
