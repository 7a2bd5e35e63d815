/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ISimpleMarkerSymbol; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;

public class ISimpleMarkerSymbolProxy extends ProxyBase implements ISimpleMarkerSymbol
{
  private final ISimpleMarkerSymbol impl;

  public ISimpleMarkerSymbolProxy(Object obj)
  {
    super(obj, ISimpleMarkerSymbol.class);
    impl = (ISimpleMarkerSymbol) target;
  }

  public void setColor(IColor color)
  {
    impl.setColor(color);
  }

  public void setStyle(int style)
  {
    impl.setStyle(style);
  }

  public void setSize(double size)
  {
    impl.setSize(size);
  }

  public void setOutline(boolean outline)
  {
    impl.setOutline(outline);
  }

  public void setOutlineColor(IColor color)
  {
    impl.setOutlineColor(color);
  }

  public void setOutlineSize(double size)
  {
    impl.setOutlineSize(size);
  }
}
