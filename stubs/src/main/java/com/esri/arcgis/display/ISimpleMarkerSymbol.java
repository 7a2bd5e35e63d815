/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISimpleMarkerSymbol.
 */
package com.esri.arcgis.display;

public interface ISimpleMarkerSymbol
{
  void setColor(IColor color);
  void setStyle(int style);
  void setSize(double size);
  void setOutline(boolean outline);
  void setOutlineColor(IColor color);
  void setOutlineSize(double size);
}
