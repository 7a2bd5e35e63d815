/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Cursor, a forward pass over rows.
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;
import java.util.List;

public class Cursor implements ICursor, Serializable
{
  private IFields fields;
  private List rows;
  private int next = 0;

  public Cursor(IFields fields, List rows)
  {
    this.fields = fields;
    this.rows = rows;
  }

  public IFields getFields()
  {
    return fields;
  }

  /** The next row, or null at the end. */
  public IRow nextRow()
  {
    return (next < rows.size()) ? (IRow) rows.get(next++) : null;
  }
}
