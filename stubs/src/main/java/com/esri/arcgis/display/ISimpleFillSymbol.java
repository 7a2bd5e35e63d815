/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISimpleFillSymbol.
 */
package com.esri.arcgis.display;

public interface ISimpleFillSymbol
{
  void setColor(IColor color);
  void setStyle(int style);
  ISimpleLineSymbol getOutline();
}
