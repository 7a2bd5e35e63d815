/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IClassBreaksRenderer.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;

public interface IClassBreaksRenderer
{
  void setField(String field);
  void setNormField(String normField);
  void setBreakCount(int count);
  void setMinimumBreak(double minimumBreak);
  void setSortClassesAscending(boolean sortClassesAscending);
  void setSymbol(int index, ISymbol symbol);
  void setBreak(int index, double value);
  void setLabel(int index, String label);
}
