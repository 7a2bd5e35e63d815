/*
 * Stand-in for the map server's Java API (not the vendor's code): the class RecordSet, rows of a query
 * held in memory; each cursor starts at the first row.
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;
import java.util.List;

public class RecordSet implements IRecordSet, Serializable
{
  private IFields fields;
  private List rows;

  public RecordSet(IFields fields, List rows)
  {
    this.fields = fields;
    this.rows = rows;
  }

  public ICursor getCursor(boolean recycling)
  {
    return new Cursor(fields, rows);
  }
}
