/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMarkerNorthArrow; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ICharacterMarkerSymbolProxy;
import com.esri.arcgis.system.ProxyBase;

public class IMarkerNorthArrowProxy extends ProxyBase implements IMarkerNorthArrow
{
  private final IMarkerNorthArrow impl;

  public IMarkerNorthArrowProxy(Object obj)
  {
    super(obj, IMarkerNorthArrow.class);
    impl = (IMarkerNorthArrow) target;
  }

  public void setMarkerSymbol(ICharacterMarkerSymbolProxy markerSymbol)
  {
    impl.setMarkerSymbol(markerSymbol);
  }
}
