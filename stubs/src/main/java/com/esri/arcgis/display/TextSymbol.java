/*
 * Stand-in for the map server's Java API (not the vendor's code): the class TextSymbol, seen both as a text
 * symbol and as a formatted text symbol.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.support.ms.stdole.StdFont;
import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;

public class TextSymbol implements ITextSymbol, IFormattedTextSymbol, ISymbol, Serializable
{
  private IColor color;
  private Font font;
  private double size;
  private int horizontalAlignment;
  private int verticalAlignment;
  private int position;
  private double shadowYOffset;

  public static String getClsid()
  {
    return TextSymbol.class.getName();
  }

  public IColor getColor()
  {
    return color;
  }

  public void setColor(IColor color)
  {
    this.color = (IColor) ProxyBase.unwrap(color);
  }

  /** The symbol's own font, made on first use: changes to it change this symbol. */
  public Font getFont()
  {
    if (font == null)
    {
      font = new StdFont();
    }
    return font;
  }

  public void setFont(Font font)
  {
    this.font = (Font) ProxyBase.unwrap(font);
  }

  public double getSize()
  {
    return size;
  }

  public void setSize(double size)
  {
    this.size = size;
  }

  public void setHorizontalAlignment(int alignment)
  {
    horizontalAlignment = alignment;
  }

  public void setVerticalAlignment(int alignment)
  {
    verticalAlignment = alignment;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }

  public void setShadowYOffset(double offset)
  {
    shadowYOffset = offset;
  }
}
