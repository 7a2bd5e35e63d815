/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFeatureCursorBuffer2.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geometry.ISpatialReference;

public interface IFeatureCursorBuffer2
{
  void setFeatureCursorByRef(IFeatureCursor featureCursor);
  void setValueDistance(double valueDistance);
  void setPolygonBufferType(int polygonBufferType);
  void setDissolve(boolean dissolve);
  void setUnits(int mapUnits, int bufferUnits);
  void setSpatialReferenceByRef(ISpatialReference spatialReference);
  void setDataFrameSpatialReferenceByRef(ISpatialReference dataFrameSpatialReference);
  void bufferToGraphics(ICompositeGraphicsLayer layer);
}
