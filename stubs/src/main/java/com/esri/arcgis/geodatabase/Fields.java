/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Fields, the columns of a table or record set.
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;
import java.util.ArrayList;

public class Fields implements IFields, Serializable
{
  private ArrayList fields = new ArrayList();

  public void addField(IField field)
  {
    fields.add(field);
  }

  public int getFieldCount()
  {
    return fields.size();
  }

  public IField getField(int i)
  {
    return (IField) fields.get(i);
  }

  /** The index of the field of that name (case-insensitive), or -1. */
  public int findField(String name)
  {
    for (int i = 0; i < fields.size(); i++)
    {
      if (getField(i).getName().equalsIgnoreCase(name))
      {
        return i;
      }
    }
    return -1;
  }

  /** The index of the first field of that type, or -1. */
  public int findFieldOfType(int type)
  {
    for (int i = 0; i < fields.size(); i++)
    {
      if (getField(i).getType() == type)
      {
        return i;
      }
    }
    return -1;
  }
}
