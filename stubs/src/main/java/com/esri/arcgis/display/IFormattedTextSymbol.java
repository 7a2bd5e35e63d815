/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFormattedTextSymbol.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;

public interface IFormattedTextSymbol
{
  void setColor(IColor color);
  void setSize(double size);
  void setHorizontalAlignment(int alignment);
  void setVerticalAlignment(int alignment);
  void setPosition(int position);
  void setShadowYOffset(double offset);
  Font getFont();
}
