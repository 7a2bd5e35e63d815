/*
 * Stand-in for the map server's Java API (not the vendor's code): the class AGSRecord, one row of an AGSRecordSet.
 */
package com.esri.arcgis.util.dataset;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.system.ProxyBase;

public class AGSRecord
{
  private final Object[] values;

  AGSRecord(Object[] values)
  {
    this.values = values;
  }

  /** The field's value as text, or null if it has none. */
  public String getFieldValue(int index)
  {
    return values[index] == null ? null : values[index].toString();
  }

  /** The node tree of the row's geometry value, or null if the row has none. */
  public AGSGeometryNode getGeometry()
  {
    for (int i = 0; i < values.length; i++)
    {
      Object value = ProxyBase.unwrap(values[i]);
      if (value instanceof IGeometry)
      {
        return AGSGeometryNode.of((IGeometry) value);
      }
    }
    return null;
  }
}
