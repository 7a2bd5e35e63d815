/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ITextSymbol.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;

public interface ITextSymbol
{
  void setColor(IColor color);
  void setFont(Font font);
  void setSize(double size);
}
