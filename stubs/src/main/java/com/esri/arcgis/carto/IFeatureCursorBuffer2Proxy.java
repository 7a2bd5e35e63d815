/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IFeatureCursorBuffer2; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.system.ProxyBase;

public class IFeatureCursorBuffer2Proxy extends ProxyBase implements IFeatureCursorBuffer2
{
  private final IFeatureCursorBuffer2 impl;

  public IFeatureCursorBuffer2Proxy(Object obj)
  {
    super(obj, IFeatureCursorBuffer2.class);
    impl = (IFeatureCursorBuffer2) target;
  }

  public void setFeatureCursorByRef(IFeatureCursor a0)
  {
    impl.setFeatureCursorByRef(a0);
  }

  public void setValueDistance(double a0)
  {
    impl.setValueDistance(a0);
  }

  public void setPolygonBufferType(int a0)
  {
    impl.setPolygonBufferType(a0);
  }

  public void setDissolve(boolean a0)
  {
    impl.setDissolve(a0);
  }

  public void setUnits(int a0, int a1)
  {
    impl.setUnits(a0, a1);
  }

  public void setSpatialReferenceByRef(ISpatialReference a0)
  {
    impl.setSpatialReferenceByRef(a0);
  }

  public void setDataFrameSpatialReferenceByRef(ISpatialReference a0)
  {
    impl.setDataFrameSpatialReferenceByRef(a0);
  }

  public void bufferToGraphics(ICompositeGraphicsLayer a0)
  {
    impl.bufferToGraphics(a0);
  }
}
