/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MarkerElement, a marker symbol at a point.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISimpleMarkerSymbol;

public class MarkerElement extends GraphicElement implements IMarkerElement
{
  private ISimpleMarkerSymbol symbol;

  public static String getClsid()
  {
    return MarkerElement.class.getName();
  }

  public void setSymbol(ISimpleMarkerSymbol symbol)
  {
    this.symbol = symbol;
  }
}
