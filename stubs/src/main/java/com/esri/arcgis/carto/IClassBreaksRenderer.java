/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IClassBreaksRenderer.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;

public interface IClassBreaksRenderer
{
  void setField(String a0);
  void setNormField(String a0);
  void setBreakCount(int a0);
  void setMinimumBreak(double a0);
  void setSortClassesAscending(boolean a0);
  void setSymbol(int a0, ISymbol a1);
  void setBreak(int a0, double a1);
  void setLabel(int a0, String a1);
}
