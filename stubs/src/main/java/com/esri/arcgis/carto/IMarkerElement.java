/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMarkerElement.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISimpleMarkerSymbol;

public interface IMarkerElement
{
  void setSymbol(ISimpleMarkerSymbol symbol);
}
