/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IScaleBar; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ITextSymbol;
import com.esri.arcgis.system.ProxyBase;

public class IScaleBarProxy extends ProxyBase implements IScaleBar
{
  private final IScaleBar impl;

  public IScaleBarProxy(Object obj)
  {
    super(obj, IScaleBar.class);
    impl = (IScaleBar) target;
  }

  public void setUnits(int a0)
  {
    impl.setUnits(a0);
  }

  public void setBarHeight(double a0)
  {
    impl.setBarHeight(a0);
  }

  public void setDivisions(short a0)
  {
    impl.setDivisions(a0);
  }

  public void setDivisionsBeforeZero(short a0)
  {
    impl.setDivisionsBeforeZero(a0);
  }

  public void setSubdivisions(short a0)
  {
    impl.setSubdivisions(a0);
  }

  public void setBarColor(IColor a0)
  {
    impl.setBarColor(a0);
  }

  public void setLabelSymbol(ITextSymbol a0)
  {
    impl.setLabelSymbol(a0);
  }

  public void setUnitLabelSymbol(ITextSymbol a0)
  {
    impl.setUnitLabelSymbol(a0);
  }
}
