/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMarkerNorthArrow.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ICharacterMarkerSymbolProxy;

public interface IMarkerNorthArrow
{
  void setMarkerSymbol(ICharacterMarkerSymbolProxy markerSymbol);
}
