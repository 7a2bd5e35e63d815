/*
 * Stand-in for the map server's Java API (not the vendor's code): the class SpatialFilter, the geometry, spatial
 * relation and fields of a query.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;

public class SpatialFilter implements ISpatialFilter, Serializable
{
  private IGeometry geometry;
  private String geometryField;
  private int spatialRel;
  private String subFields;

  public static String getClsid()
  {
    return SpatialFilter.class.getName();
  }

  /** The filter geometry: the underlying object of what was set. */
  public IGeometry getGeometry()
  {
    return geometry;
  }

  /** Keeps the geometry itself (its underlying object if a proxy), not a copy. */
  public void setGeometryByRef(IGeometry geometry)
  {
    this.geometry = (IGeometry) ProxyBase.unwrap(geometry);
  }

  public String getGeometryField()
  {
    return geometryField;
  }

  public void setGeometryField(String field)
  {
    geometryField = field;
  }

  public int getSpatialRel()
  {
    return spatialRel;
  }

  public void setSpatialRel(int rel)
  {
    spatialRel = rel;
  }

  public String getSubFields()
  {
    return subFields;
  }

  public void setSubFields(String fields)
  {
    subFields = fields;
  }
}
