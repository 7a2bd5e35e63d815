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

  public void setField(String field)
  {
    impl.setField(field);
  }

  public void setNormField(String normField)
  {
    impl.setNormField(normField);
  }

  public void setBreakCount(int count)
  {
    impl.setBreakCount(count);
  }

  public void setMinimumBreak(double minimumBreak)
  {
    impl.setMinimumBreak(minimumBreak);
  }

  public void setSortClassesAscending(boolean sortClassesAscending)
  {
    impl.setSortClassesAscending(sortClassesAscending);
  }

  public void setSymbol(int index, ISymbol symbol)
  {
    impl.setSymbol(index, symbol);
  }

  public void setBreak(int index, double value)
  {
    impl.setBreak(index, value);
  }

  public void setLabel(int index, String label)
  {
    impl.setLabel(index, label);
  }
}
