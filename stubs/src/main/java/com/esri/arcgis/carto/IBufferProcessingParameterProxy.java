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

  public void setFeatureClassByRef(IFeatureClass a0)
  {
    impl.setFeatureClassByRef(a0);
  }

  public void setAdjustCirclesForProjection(boolean a0)
  {
    impl.setAdjustCirclesForProjection(a0);
  }

  public void setSimplifyShapes(boolean a0)
  {
    impl.setSimplifyShapes(a0);
  }

  public void setInputHasPolygons(boolean a0)
  {
    impl.setInputHasPolygons(a0);
  }

  public void setBufferSpatialReference(int a0)
  {
    impl.setBufferSpatialReference(a0);
  }

  public void setTargetSpatialReference(int a0)
  {
    impl.setTargetSpatialReference(a0);
  }

  public void setSaveAsGraphics(boolean a0)
  {
    impl.setSaveAsGraphics(a0);
  }
}
