/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISimpleLineSymbol.
 */
package com.esri.arcgis.display;

public interface ISimpleLineSymbol
{
  void setColor(IColor color);
  void setStyle(int style);
  void setWidth(double width);
}
