/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IScaleBar.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ITextSymbol;

public interface IScaleBar
{
  void setUnits(int a0);
  void setBarHeight(double a0);
  void setDivisions(short a0);
  void setDivisionsBeforeZero(short a0);
  void setSubdivisions(short a0);
  void setBarColor(IColor a0);
  void setLabelSymbol(ITextSymbol a0);
  void setUnitLabelSymbol(ITextSymbol a0);
}
