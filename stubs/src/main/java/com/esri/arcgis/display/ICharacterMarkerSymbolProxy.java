/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ICharacterMarkerSymbol; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.system.ProxyBase;

public class ICharacterMarkerSymbolProxy extends ProxyBase
{
  private final CharacterMarkerSymbol impl;

  public ICharacterMarkerSymbolProxy(Object obj)
  {
    super(obj, CharacterMarkerSymbol.class);
    impl = (CharacterMarkerSymbol) target;
  }

  public void setCharacterIndex(int index)
  {
    impl.setCharacterIndex(index);
  }

  public void setColor(IColor color)
  {
    impl.setColor(color);
  }

  public void setFont(Font font)
  {
    impl.setFont(font);
  }

  public void setSize(double size)
  {
    impl.setSize(size);
  }
}
