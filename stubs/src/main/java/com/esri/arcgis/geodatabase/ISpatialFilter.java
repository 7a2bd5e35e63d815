/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISpatialFilter.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.IGeometry;

public interface ISpatialFilter
{
  void setGeometryByRef(IGeometry geometry);
  void setGeometryField(String field);
  void setSpatialRel(int rel);
  void setSubFields(String fields);
}
