/*
 * Stand-in for the map server's Java API (not the vendor's code): the class LongArray, a list of ints.
 */
package com.esri.arcgis.system;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LongArray implements ILongArray, Serializable
{
  private final List<Integer> values = new ArrayList<Integer>();

  public static String getClsid()
  {
    return LongArray.class.getName();
  }

  public void add(int value)
  {
    values.add(value);
  }

  /** Inserts the value at the index, moving the later elements up. */
  public void insert(int index, int value)
  {
    values.add(index, value);
  }

  public int getCount()
  {
    return values.size();
  }

  public int getElement(int index)
  {
    return values.get(index);
  }
}
