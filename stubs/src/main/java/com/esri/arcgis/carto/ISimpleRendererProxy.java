/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ISimpleRenderer; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.system.ProxyBase;

public class ISimpleRendererProxy extends ProxyBase implements ISimpleRenderer
{
  private final ISimpleRenderer impl;

  public ISimpleRendererProxy(Object obj)
  {
    super(obj, ISimpleRenderer.class);
    impl = (ISimpleRenderer) target;
  }

  public void setSymbolByRef(ISymbol symbol)
  {
    impl.setSymbolByRef(symbol);
  }
}
