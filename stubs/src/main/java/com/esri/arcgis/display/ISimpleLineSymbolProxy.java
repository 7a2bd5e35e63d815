/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ISimpleLineSymbol; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;

public class ISimpleLineSymbolProxy extends ProxyBase implements ISimpleLineSymbol
{
  private final ISimpleLineSymbol impl;

  public ISimpleLineSymbolProxy(Object obj)
  {
    super(obj, ISimpleLineSymbol.class);
    impl = (ISimpleLineSymbol) target;
  }

  public void setColor(IColor color)
  {
    impl.setColor(color);
  }

  public void setStyle(int style)
  {
    impl.setStyle(style);
  }

  public void setWidth(double width)
  {
    impl.setWidth(width);
  }
}
