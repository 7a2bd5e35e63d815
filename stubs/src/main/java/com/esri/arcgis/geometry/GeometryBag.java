/*
 * Stand-in for the map server's Java API (not the vendor's code): the class GeometryBag, a list of geometries
 * held by reference.
 */
package com.esri.arcgis.geometry;

import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeometryBag implements IGeometryCollection, IGeometry, Serializable
{
  private final List<IGeometry> geometries = new ArrayList<IGeometry>();

  public static String getClsid()
  {
    return GeometryBag.class.getName();
  }

  /** Appends the geometry (its underlying object if a proxy); before and after are not supported (null). */
  public void addGeometry(IGeometry geometry, Object before, Object after)
  {
    geometries.add((IGeometry) ProxyBase.unwrap(geometry));
  }

  public int getGeometryCount()
  {
    return geometries.size();
  }

  public IGeometry getGeometry(int index)
  {
    return geometries.get(index);
  }

  public int getGeometryType()
  {
    return 6;
  }

  public void project(ISpatialReference sr)
  {
    for (IGeometry g : geometries)
    {
      g.project(sr);
    }
  }
}
