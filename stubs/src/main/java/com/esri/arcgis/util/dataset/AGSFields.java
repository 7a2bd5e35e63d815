/*
 * Stand-in for the map server's Java API (not the vendor's code): the class AGSFields, the field names of an
 * AGSRecordSet.
 */
package com.esri.arcgis.util.dataset;

public class AGSFields
{
  private final String[] names;

  AGSFields(String[] names)
  {
    this.names = names;
  }

  public int getCount()
  {
    return names.length;
  }

  public String getFieldName(int index)
  {
    return names[index];
  }
}
