/*
 * Stand-in for the map server's Java API (not the vendor's code): the class TextElement, a text at a point.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IFormattedTextSymbol;

public class TextElement extends GraphicElement implements ITextElement
{
  private String text;
  private IFormattedTextSymbol symbol;

  public static String getClsid()
  {
    return TextElement.class.getName();
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public void setSymbol(IFormattedTextSymbol symbol)
  {
    this.symbol = symbol;
  }
}
