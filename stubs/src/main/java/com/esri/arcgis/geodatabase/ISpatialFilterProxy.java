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

  public void setGeometryByRef(IGeometry geometry)
  {
    impl.setGeometryByRef(geometry);
  }

  public void setGeometryField(String field)
  {
    impl.setGeometryField(field);
  }

  public void setSpatialRel(int rel)
  {
    impl.setSpatialRel(rel);
  }

  public void setSubFields(String fields)
  {
    impl.setSubFields(fields);
  }
}
