/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGeometryCollection; calls go to that object.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;

public class IGeometryCollectionProxy extends ProxyBase implements IGeometryCollection
{
  private final IGeometryCollection impl;

  public IGeometryCollectionProxy(Object obj)
  {
    super(obj, IGeometryCollection.class);
    impl = (IGeometryCollection) target;
  }

  public void addGeometry(IGeometry geometry, Object before, Object after)
  {
    impl.addGeometry(geometry, before, after);
  }
}
