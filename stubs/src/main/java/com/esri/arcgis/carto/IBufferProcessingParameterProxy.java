/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IBufferProcessingParameter; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.system.ProxyBase;

public class IBufferProcessingParameterProxy extends ProxyBase implements IBufferProcessingParameter
{
  private final IBufferProcessingParameter impl;

  public IBufferProcessingParameterProxy(Object obj)
  {
    super(obj, IBufferProcessingParameter.class);
    impl = (IBufferProcessingParameter) target;
  }

  public void setFeatureClassByRef(IFeatureClass featureClass)
  {
    impl.setFeatureClassByRef(featureClass);
  }

  public void setAdjustCirclesForProjection(boolean adjustCirclesForProjection)
  {
    impl.setAdjustCirclesForProjection(adjustCirclesForProjection);
  }

  public void setSimplifyShapes(boolean simplifyShapes)
  {
    impl.setSimplifyShapes(simplifyShapes);
  }

  public void setInputHasPolygons(boolean inputHasPolygons)
  {
    impl.setInputHasPolygons(inputHasPolygons);
  }

  public void setBufferSpatialReference(int bufferSpatialReference)
  {
    impl.setBufferSpatialReference(bufferSpatialReference);
  }

  public void setTargetSpatialReference(int targetSpatialReference)
  {
    impl.setTargetSpatialReference(targetSpatialReference);
  }

  public void setSaveAsGraphics(boolean saveAsGraphics)
  {
    impl.setSaveAsGraphics(saveAsGraphics);
  }
}
