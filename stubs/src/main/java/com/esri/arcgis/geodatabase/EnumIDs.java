/*
 * Stand-in for the map server's Java API (not the vendor's code): an enumeration of ids.
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;

public class EnumIDs implements IEnumIDs, Serializable
{
  private final int[] ids;
  private int next;

  public EnumIDs(int[] ids)
  {
    this.ids = ids;
  }

  /** The next id, or -1 after the last. */
  public int next()
  {
    return next < ids.length ? ids[next++] : -1;
  }

  public void reset()
  {
    next = 0;
  }
}
