/*
 * Stand-in for the map server's Java API (not the vendor's code): the class SimpleFillSymbol.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;

public class SimpleFillSymbol implements ISimpleFillSymbol, ISymbol, Serializable
{
  private IColor color;
  private int style;
  private final SimpleLineSymbol outline = new SimpleLineSymbol();

  public static String getClsid()
  {
    return SimpleFillSymbol.class.getName();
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

  /** The symbol's own outline: changes to it change this symbol. */
  public ISimpleLineSymbol getOutline()
  {
    return outline;
  }
}
