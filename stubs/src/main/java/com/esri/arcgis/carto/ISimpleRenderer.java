/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISimpleRenderer.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;

public interface ISimpleRenderer
{
  void setSymbolByRef(ISymbol symbol);
}
