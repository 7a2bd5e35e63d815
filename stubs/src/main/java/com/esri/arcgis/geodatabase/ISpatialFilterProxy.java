/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ISpatialFilter; calls go to that object.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.system.ProxyBase;

public class ISpatialFilterProxy extends ProxyBase implements ISpatialFilter
{
  private final ISpatialFilter impl;

  public ISpatialFilterProxy(Object obj)
  {
    super(obj, ISpatialFilter.class);
    impl = (ISpatialFilter) target;
  }

  public void setGeometryByRef(IGeometry a0)
  {
    impl.setGeometryByRef(a0);
  }

  public void setGeometryField(String a0)
  {
    impl.setGeometryField(a0);
  }

  public void setSpatialRel(int a0)
  {
    impl.setSpatialRel(a0);
  }

  public void setSubFields(String a0)
  {
    impl.setSubFields(a0);
  }
}
