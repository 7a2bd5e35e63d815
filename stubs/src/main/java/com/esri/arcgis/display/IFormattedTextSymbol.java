/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFormattedTextSymbol.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;

public interface IFormattedTextSymbol
{
  void setColor(IColor a0);
  void setSize(double a0);
  void setHorizontalAlignment(int a0);
  void setVerticalAlignment(int a0);
  void setPosition(int a0);
  void setShadowYOffset(double a0);
  Font getFont();
}
