/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IBufferProcessingParameter.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureClass;

public interface IBufferProcessingParameter
{
  void setFeatureClassByRef(IFeatureClass a0);
  void setAdjustCirclesForProjection(boolean a0);
  void setSimplifyShapes(boolean a0);
  void setInputHasPolygons(boolean a0);
  void setBufferSpatialReference(int a0);
  void setTargetSpatialReference(int a0);
  void setSaveAsGraphics(boolean a0);
}
