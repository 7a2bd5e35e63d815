/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IClassBreaksRenderer; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.system.ProxyBase;

public class IClassBreaksRendererProxy extends ProxyBase implements IClassBreaksRenderer
{
  private final IClassBreaksRenderer impl;

  public IClassBreaksRendererProxy(Object obj)
  {
    super(obj, IClassBreaksRenderer.class);
    impl = (IClassBreaksRenderer) target;
  }

  public void setField(String a0)
  {
    impl.setField(a0);
  }

  public void setNormField(String a0)
  {
    impl.setNormField(a0);
  }

  public void setBreakCount(int a0)
  {
    impl.setBreakCount(a0);
  }

  public void setMinimumBreak(double a0)
  {
    impl.setMinimumBreak(a0);
  }

  public void setSortClassesAscending(boolean a0)
  {
    impl.setSortClassesAscending(a0);
  }

  public void setSymbol(int a0, ISymbol a1)
  {
    impl.setSymbol(a0, a1);
  }

  public void setBreak(int a0, double a1)
  {
    impl.setBreak(a0, a1);
  }

  public void setLabel(int a0, String a1)
  {
    impl.setLabel(a0, a1);
  }
}
