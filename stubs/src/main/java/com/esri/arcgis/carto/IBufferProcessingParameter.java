/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IBufferProcessingParameter.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureClass;

public interface IBufferProcessingParameter
{
  void setFeatureClassByRef(IFeatureClass featureClass);
  void setAdjustCirclesForProjection(boolean adjustCirclesForProjection);
  void setSimplifyShapes(boolean simplifyShapes);
  void setInputHasPolygons(boolean inputHasPolygons);
  void setBufferSpatialReference(int bufferSpatialReference);
  void setTargetSpatialReference(int targetSpatialReference);
  void setSaveAsGraphics(boolean saveAsGraphics);
}
