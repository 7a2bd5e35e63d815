/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IFormattedTextSymbol; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.system.ProxyBase;

public class IFormattedTextSymbolProxy extends ProxyBase implements IFormattedTextSymbol
{
  private final IFormattedTextSymbol impl;

  public IFormattedTextSymbolProxy(Object obj)
  {
    super(obj, IFormattedTextSymbol.class);
    impl = (IFormattedTextSymbol) target;
  }

  public void setColor(IColor color)
  {
    impl.setColor(color);
  }

  public void setSize(double size)
  {
    impl.setSize(size);
  }

  public void setHorizontalAlignment(int alignment)
  {
    impl.setHorizontalAlignment(alignment);
  }

  public void setVerticalAlignment(int alignment)
  {
    impl.setVerticalAlignment(alignment);
  }

  public void setPosition(int position)
  {
    impl.setPosition(position);
  }

  public void setShadowYOffset(double offset)
  {
    impl.setShadowYOffset(offset);
  }

  public Font getFont()
  {
    return impl.getFont();
  }
}
