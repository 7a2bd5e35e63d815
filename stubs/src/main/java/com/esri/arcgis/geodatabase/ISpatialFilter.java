/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISpatialFilter.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.IGeometry;

public interface ISpatialFilter
{
  void setGeometryByRef(IGeometry a0);
  void setGeometryField(String a0);
  void setSpatialRel(int a0);
  void setSubFields(String a0);
}
