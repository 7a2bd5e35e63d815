/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ITextSymbol; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.system.ProxyBase;

public class ITextSymbolProxy extends ProxyBase implements ITextSymbol
{
  private final ITextSymbol impl;

  public ITextSymbolProxy(Object obj)
  {
    super(obj, ITextSymbol.class);
    impl = (ITextSymbol) target;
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
