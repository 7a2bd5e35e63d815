/*
 * Stand-in for the map server's Java API (not the vendor's code): the class SimpleLineSymbol.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;

public class SimpleLineSymbol implements ISimpleLineSymbol, ISymbol, Serializable
{
  private IColor color;
  private int style;
  private double width;

  public static String getClsid()
  {
    return SimpleLineSymbol.class.getName();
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

  public void setWidth(double width)
  {
    this.width = width;
  }
}
