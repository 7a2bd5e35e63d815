/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ITextElement.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IFormattedTextSymbol;

public interface ITextElement
{
  void setText(String text);
  void setSymbol(IFormattedTextSymbol symbol);
}
