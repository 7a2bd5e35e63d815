/*
 * Stand-in for the map server's Java API (not the vendor's code): the class CharacterMarkerSymbol, a marker drawn
 * as one character of a font.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;

public class CharacterMarkerSymbol implements ISymbol, Serializable
{
  private int characterIndex;
  private IColor color;
  private Font font;
  private double size;

  public static String getClsid()
  {
    return CharacterMarkerSymbol.class.getName();
  }

  public int getCharacterIndex()
  {
    return characterIndex;
  }

  public void setCharacterIndex(int index)
  {
    characterIndex = index;
  }

  public IColor getColor()
  {
    return color;
  }

  public void setColor(IColor color)
  {
    this.color = (IColor) ProxyBase.unwrap(color);
  }

  public Font getFont()
  {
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
}
