/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Field, a named, typed column
 * (types: 0 small integer, 1 integer, 2 single, 3 double, 4 string, 5 date, 6 object id, 7 geometry).
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;

public class Field implements IField, Serializable
{
  private String name;
  private String aliasName;
  private int type;

  public Field(String name, String aliasName, int type)
  {
    this.name = name;
    this.aliasName = aliasName;
    this.type = type;
  }

  public String getName()
  {
    return name;
  }

  public String getAliasName()
  {
    return aliasName;
  }

  public int getType()
  {
    return type;
  }
}
