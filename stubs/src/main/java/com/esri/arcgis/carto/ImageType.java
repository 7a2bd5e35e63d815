/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ImageType, the format
 * (0 bmp, 1 jpg, 2 gif, 3 png8, 4 png24; the stand-in writes PNG whatever the format) and the return type
 * (0 URL, 1 MIME bytes) of an exported image.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;

public class ImageType implements IImageType, Serializable
{
  private int format = 4;
  private int returnType = 0;

  public static String getClsid()
  {
    return ImageType.class.getName();
  }

  public void setFormat(int format)
  {
    this.format = format;
  }

  public void setReturnType(int returnType)
  {
    this.returnType = returnType;
  }

  public int getReturnType()
  {
    return returnType;
  }
}
