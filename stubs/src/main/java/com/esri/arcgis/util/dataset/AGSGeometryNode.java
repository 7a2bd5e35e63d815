/*
 * Stand-in for the map server's Java API (not the vendor's code): the class AGSGeometryNode, a node of the tree
 * that describes a geometry: a point has children "X" and "Y", an envelope "XMin", "YMin", "XMax", "YMax", a
 * point collection (multipoint) one "Point" child per point; the values are the coordinates as text.
 */
package com.esri.arcgis.util.dataset;

import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import java.util.ArrayList;
import java.util.List;

public class AGSGeometryNode
{
  private final String name;
  private final String value;
  private final List<AGSGeometryNode> children = new ArrayList<AGSGeometryNode>();

  private AGSGeometryNode(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  /** The tree of the geometry; a geometry of another kind is a node without children. */
  static AGSGeometryNode of(IGeometry geometry)
  {
    if (geometry instanceof IPoint)
    {
      IPoint p = (IPoint) geometry;
      return new AGSGeometryNode("Point", null).add("X", p.getX()).add("Y", p.getY());
    }
    if (geometry instanceof Envelope)
    {
      Envelope e = (Envelope) geometry;
      return new AGSGeometryNode("Envelope", null).add("XMin", e.getXMin()).add("YMin", e.getYMin())
          .add("XMax", e.getXMax()).add("YMax", e.getYMax());
    }
    AGSGeometryNode node = new AGSGeometryNode(geometry.getClass().getSimpleName(), null);
    if (geometry instanceof IPointCollection)
    {
      IPointCollection points = (IPointCollection) geometry;
      for (int i = 0; i < points.getPointCount(); i++)
      {
        node.children.add(of(points.getPoint(i)));
      }
    }
    return node;
  }

  private AGSGeometryNode add(String childName, double childValue)
  {
    children.add(new AGSGeometryNode(childName, String.valueOf(childValue)));
    return this;
  }

  /** The node's value as text; null for a node with children. */
  public String getValue()
  {
    return value;
  }

  /** The first child with the name, or null if there is none. */
  public AGSGeometryNode findChildByName(String childName)
  {
    for (AGSGeometryNode child : children)
    {
      if (child.name.equals(childName))
      {
        return child;
      }
    }
    return null;
  }
}
