/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IFeatureCursorBuffer2; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.system.ProxyBase;

/**
 * Calls go straight to the wrapped in-process object and declare no exceptions, unlike the
 * server's proxies, whose methods throw IOException and AutomationException.
 */
public class IFeatureCursorBuffer2Proxy extends ProxyBase implements IFeatureCursorBuffer2
{
  private final IFeatureCursorBuffer2 impl;

  public IFeatureCursorBuffer2Proxy(Object obj)
  {
    super(obj, IFeatureCursorBuffer2.class);
    impl = (IFeatureCursorBuffer2) target;
  }

  public void setFeatureCursorByRef(IFeatureCursor featureCursor)
  {
    impl.setFeatureCursorByRef(featureCursor);
  }

  public void setValueDistance(double valueDistance)
  {
    impl.setValueDistance(valueDistance);
  }

  public void setPolygonBufferType(int polygonBufferType)
  {
    impl.setPolygonBufferType(polygonBufferType);
  }

  public void setDissolve(boolean dissolve)
  {
    impl.setDissolve(dissolve);
  }

  public void setUnits(int mapUnits, int bufferUnits)
  {
    impl.setUnits(mapUnits, bufferUnits);
  }

  public void setSpatialReferenceByRef(ISpatialReference spatialReference)
  {
    impl.setSpatialReferenceByRef(spatialReference);
  }

  public void setDataFrameSpatialReferenceByRef(ISpatialReference dataFrameSpatialReference)
  {
    impl.setDataFrameSpatialReferenceByRef(dataFrameSpatialReference);
  }

  public void bufferToGraphics(ICompositeGraphicsLayer layer)
  {
    impl.bufferToGraphics(layer);
  }
}
