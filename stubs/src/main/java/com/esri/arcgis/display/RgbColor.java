/*
 * Stand-in for the map server's Java API (not the vendor's code): the class RgbColor.
 */
package com.esri.arcgis.display;

import java.io.Serializable;

public class RgbColor implements IRgbColor, Serializable
{
  private int red;
  private int green;
  private int blue;

  public RgbColor()
  {
  }

  public RgbColor(int red, int green, int blue)
  {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  /**
   * Gives the Java class name in this stub, unlike the ArcGIS Java API, whose getClsid gives the
   * COM class id.
   */
  public static String getClsid()
  {
    return RgbColor.class.getName();
  }

  public int getRed()
  {
    return red;
  }

  public void setRed(int red)
  {
    this.red = red;
  }

  public int getGreen()
  {
    return green;
  }

  public void setGreen(int green)
  {
    this.green = green;
  }

  public int getBlue()
  {
    return blue;
  }

  public void setBlue(int blue)
  {
    this.blue = blue;
  }
}
