/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISimpleMarkerSymbol.
 */
package com.esri.arcgis.display;

public interface ISimpleMarkerSymbol
{
  void setColor(IColor a0);
  void setStyle(int a0);
  void setSize(double a0);
  void setOutline(boolean a0);
  void setOutlineColor(IColor a0);
  void setOutlineSize(double a0);
}
