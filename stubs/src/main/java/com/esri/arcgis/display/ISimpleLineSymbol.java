/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISimpleLineSymbol.
 */
package com.esri.arcgis.display;

public interface ISimpleLineSymbol
{
  void setColor(IColor a0);
  void setStyle(int a0);
  void setWidth(double a0);
}
