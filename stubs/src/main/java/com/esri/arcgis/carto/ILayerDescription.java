/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ILayerDescription.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.geodatabase.IFIDSet;

public interface ILayerDescription
{
  int getID();
  boolean isVisible();
  void setVisible(boolean visible);
  IFIDSet getSelectionFeatures();
  void setSelectionFeatures(IFIDSet selectionFeatures);
  void setSelectionColorByRef(IColor selectionColor);
}
