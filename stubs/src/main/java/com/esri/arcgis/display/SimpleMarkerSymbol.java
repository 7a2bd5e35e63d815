/*
 * Stand-in for the map server's Java API (not the vendor's code): the class SimpleMarkerSymbol.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;

public class SimpleMarkerSymbol implements ISimpleMarkerSymbol, ISymbol, Serializable
{
  private IColor color;
  private int style;
  private double size;
  private boolean outline;
  private IColor outlineColor;
  private double outlineSize;

  /**
   * Gives the Java class name in this stub, unlike the ArcGIS Java API, whose getClsid gives the
   * COM class id.
   */
  public static String getClsid()
  {
    return SimpleMarkerSymbol.class.getName();
  }

  public IColor getColor()
  {
    return color;
  }

  public void setColor(IColor color)
  {
    this.color = (IColor) ProxyBase.unwrap(color);
  }

  public void setStyle(int style)
  {
    this.style = style;
  }

  public double getSize()
  {
    return size;
  }

  public void setSize(double size)
  {
    this.size = size;
  }

  public void setOutline(boolean outline)
  {
    this.outline = outline;
  }

  public void setOutlineColor(IColor color)
  {
    outlineColor = (IColor) ProxyBase.unwrap(color);
  }

  public void setOutlineSize(double size)
  {
    outlineSize = size;
  }
}
