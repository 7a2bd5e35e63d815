/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ISymbol; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;

public class ISymbolProxy extends ProxyBase implements ISymbol
{
  private final ISymbol impl;

  public ISymbolProxy(Object obj)
  {
    super(obj, ISymbol.class);
    impl = (ISymbol) target;
  }
}
