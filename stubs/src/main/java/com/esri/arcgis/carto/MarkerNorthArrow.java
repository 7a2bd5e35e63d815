/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MarkerNorthArrow, a north arrow
 * drawn with a character marker symbol for a map.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ICharacterMarkerSymbolProxy;

import java.io.Serializable;

public class MarkerNorthArrow implements IMarkerNorthArrow, IMapSurround, Serializable
{
  private ICharacterMarkerSymbolProxy markerSymbol;
  private Object map;

  public static String getClsid()
  {
    return MarkerNorthArrow.class.getName();
  }

  public void setMarkerSymbol(ICharacterMarkerSymbolProxy markerSymbol)
  {
    this.markerSymbol = markerSymbol;
  }

  public void setMapByRef(Object map)
  {
    this.map = map;
  }
}
