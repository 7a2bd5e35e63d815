/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IScaleBar.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ITextSymbol;

public interface IScaleBar
{
  void setUnits(int units);
  void setBarHeight(double barHeight);
  void setDivisions(short divisions);
  void setDivisionsBeforeZero(short divisionsBeforeZero);
  void setSubdivisions(short subdivisions);
  void setBarColor(IColor barColor);
  void setLabelSymbol(ITextSymbol labelSymbol);
  void setUnitLabelSymbol(ITextSymbol unitLabelSymbol);
}
