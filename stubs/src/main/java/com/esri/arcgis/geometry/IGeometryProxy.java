/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGeometry; calls go to that object.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;

public class IGeometryProxy extends ProxyBase implements IGeometry
{
  private final IGeometry impl;

  public IGeometryProxy(Object obj)
  {
    super(obj, IGeometry.class);
    impl = (IGeometry) target;
  }

  public int getGeometryType()
  {
    return impl.getGeometryType();
  }

  public void project(ISpatialReference spatialReference)
  {
    impl.project(spatialReference);
  }
}
