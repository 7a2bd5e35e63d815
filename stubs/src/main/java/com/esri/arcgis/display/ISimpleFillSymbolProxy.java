/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ISimpleFillSymbol; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;

public class ISimpleFillSymbolProxy extends ProxyBase implements ISimpleFillSymbol
{
  private final ISimpleFillSymbol impl;

  public ISimpleFillSymbolProxy(Object obj)
  {
    super(obj, ISimpleFillSymbol.class);
    impl = (ISimpleFillSymbol) target;
  }

  public void setColor(IColor color)
  {
    impl.setColor(color);
  }

  public void setStyle(int style)
  {
    impl.setStyle(style);
  }

  public ISimpleLineSymbol getOutline()
  {
    return impl.getOutline();
  }
}
