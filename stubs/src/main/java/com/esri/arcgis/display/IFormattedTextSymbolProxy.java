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

  public void setColor(IColor a0)
  {
    impl.setColor(a0);
  }

  public void setSize(double a0)
  {
    impl.setSize(a0);
  }

  public void setHorizontalAlignment(int a0)
  {
    impl.setHorizontalAlignment(a0);
  }

  public void setVerticalAlignment(int a0)
  {
    impl.setVerticalAlignment(a0);
  }

  public void setPosition(int a0)
  {
    impl.setPosition(a0);
  }

  public void setShadowYOffset(double a0)
  {
    impl.setShadowYOffset(a0);
  }

  public Font getFont()
  {
    return impl.getFont();
  }
}
