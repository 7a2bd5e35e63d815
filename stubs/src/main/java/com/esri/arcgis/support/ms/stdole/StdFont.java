/*
 * Stand-in for the map server's Java API (not the vendor's code): the class StdFont, a font description.
 */
package com.esri.arcgis.support.ms.stdole;

import java.io.Serializable;

public class StdFont implements Font, Serializable
{
  private String name;
  private int size;
  private boolean bold;
  private boolean italic;

  public static String getClsid()
  {
    return StdFont.class.getName();
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getSize()
  {
    return size;
  }

  public void setSize(int size)
  {
    this.size = size;
  }

  public boolean isBold()
  {
    return bold;
  }

  public void setBold(boolean bold)
  {
    this.bold = bold;
  }

  public boolean isItalic()
  {
    return italic;
  }

  public void setItalic(boolean italic)
  {
    this.italic = italic;
  }
}
