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

  public void setColor(IColor a0)
  {
    impl.setColor(a0);
  }

  public void setStyle(int a0)
  {
    impl.setStyle(a0);
  }

  public ISimpleLineSymbol getOutline()
  {
    return impl.getOutline();
  }
}
