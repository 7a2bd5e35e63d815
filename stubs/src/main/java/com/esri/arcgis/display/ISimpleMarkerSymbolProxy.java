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

  public void setColor(IColor a0)
  {
    impl.setColor(a0);
  }

  public void setStyle(int a0)
  {
    impl.setStyle(a0);
  }

  public void setSize(double a0)
  {
    impl.setSize(a0);
  }

  public void setOutline(boolean a0)
  {
    impl.setOutline(a0);
  }

  public void setOutlineColor(IColor a0)
  {
    impl.setOutlineColor(a0);
  }

  public void setOutlineSize(double a0)
  {
    impl.setOutlineSize(a0);
  }
}
