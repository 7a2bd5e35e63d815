/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMarkerElement; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.system.ProxyBase;

public class IMarkerElementProxy extends ProxyBase implements IMarkerElement
{
  private final IMarkerElement impl;

  public IMarkerElementProxy(Object obj)
  {
    super(obj, IMarkerElement.class);
    impl = (IMarkerElement) target;
  }

  public void setSymbol(ISimpleMarkerSymbol symbol)
  {
    impl.setSymbol(symbol);
  }
}
