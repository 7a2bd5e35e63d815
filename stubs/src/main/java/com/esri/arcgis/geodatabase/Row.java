/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Row, the values of one record.
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;

public class Row implements IRow, Serializable
{
  protected Fields fields;
  protected Object[] values;

  public Row(Fields fields, Object[] values)
  {
    this.fields = fields;
    this.values = values;
  }

  public IFields getFields()
  {
    return fields;
  }

  /** The value of the object id field, or -1 if the record has none. */
  public int getOID()
  {
    int i = fields.findFieldOfType(6);
    return (i < 0) ? -1 : ((Number) values[i]).intValue();
  }

  public Object getValue(int i)
  {
    return values[i];
  }
}
