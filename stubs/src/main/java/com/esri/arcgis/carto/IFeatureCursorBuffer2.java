/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFeatureCursorBuffer2.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geometry.ISpatialReference;

public interface IFeatureCursorBuffer2
{
  void setFeatureCursorByRef(IFeatureCursor a0);
  void setValueDistance(double a0);
  void setPolygonBufferType(int a0);
  void setDissolve(boolean a0);
  void setUnits(int a0, int a1);
  void setSpatialReferenceByRef(ISpatialReference a0);
  void setDataFrameSpatialReferenceByRef(ISpatialReference a0);
  void bufferToGraphics(ICompositeGraphicsLayer a0);
}
