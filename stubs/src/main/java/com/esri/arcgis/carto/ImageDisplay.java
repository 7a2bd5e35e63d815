/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ImageDisplay, the size in pixels
 * and the resolution of an image.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;

public class ImageDisplay implements IImageDisplay, Serializable
{
  private int width = 400;
  private int height = 400;
  private double deviceResolution = 96;

  public static String getClsid()
  {
    return ImageDisplay.class.getName();
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public double getDeviceResolution()
  {
    return deviceResolution;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public void setDeviceResolution(double deviceResolution)
  {
    this.deviceResolution = deviceResolution;
  }
}
