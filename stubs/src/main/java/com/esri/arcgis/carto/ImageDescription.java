/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ImageDescription, the display and
 * the type of an image to export.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;

public class ImageDescription implements IImageDescription, Serializable
{
  private IImageDisplay display = new ImageDisplay();
  private IImageType type = new ImageType();

  public static String getClsid()
  {
    return ImageDescription.class.getName();
  }

  public IImageDisplay getDisplay()
  {
    return display;
  }

  public void setDisplay(IImageDisplay display)
  {
    this.display = display;
  }

  public void setType(IImageType type)
  {
    this.type = type;
  }

  public IImageType getType()
  {
    return type;
  }
}
