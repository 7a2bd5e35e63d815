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

  public void setUnits(int units)
  {
    impl.setUnits(units);
  }

  public void setBarHeight(double barHeight)
  {
    impl.setBarHeight(barHeight);
  }

  public void setDivisions(short divisions)
  {
    impl.setDivisions(divisions);
  }

  public void setDivisionsBeforeZero(short divisionsBeforeZero)
  {
    impl.setDivisionsBeforeZero(divisionsBeforeZero);
  }

  public void setSubdivisions(short subdivisions)
  {
    impl.setSubdivisions(subdivisions);
  }

  public void setBarColor(IColor barColor)
  {
    impl.setBarColor(barColor);
  }

  public void setLabelSymbol(ITextSymbol labelSymbol)
  {
    impl.setLabelSymbol(labelSymbol);
  }

  public void setUnitLabelSymbol(ITextSymbol unitLabelSymbol)
  {
    impl.setUnitLabelSymbol(unitLabelSymbol);
  }
}
