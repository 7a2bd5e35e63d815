/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Multipoint, a list of points.
 */
package com.esri.arcgis.geometry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Multipoint implements IPointCollection, IGeometry, Serializable
{
  private final List<IPoint> points = new ArrayList<IPoint>();

  public static String getClsid()
  {
    return Multipoint.class.getName();
  }

  /** Appends a copy of the point; before and after are not supported (null). */
  public void addPoint(IPoint point, Object before, Object after)
  {
    points.add(new Point(point.getX(), point.getY()));
  }

  public IPoint getPoint(int index)
  {
    return points.get(index);
  }

  public int getPointCount()
  {
    return points.size();
  }

  public int getGeometryType()
  {
    return 2;
  }

  /** The stand-in has one spatial reference: nothing to do. */
  public void project(ISpatialReference sr)
  {
  }
}
