/*
 * Stand-in for the map server's Java API (not the vendor's code): the class SimpleRenderer, one symbol for all features.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;

import java.io.Serializable;

public class SimpleRenderer implements ISimpleRenderer, Serializable
{
  private ISymbol symbol;

  public static String getClsid()
  {
    return SimpleRenderer.class.getName();
  }

  public void setSymbolByRef(ISymbol symbol)
  {
    this.symbol = symbol;
  }
}
