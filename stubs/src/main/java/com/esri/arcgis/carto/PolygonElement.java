/*
 * Stand-in for the map server's Java API (not the vendor's code): the class PolygonElement, a polygon to draw
 * (the buffer makes them).
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IGeometry;

public class PolygonElement extends GraphicElement
{
  public PolygonElement(IGeometry polygon)
  {
    setGeometry(polygon);
  }
}
