/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Feature, a row with a shape
 * (a Point or a Polygon in its geometry field).
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.Polygon;

public class Feature extends Row implements IFeature
{
  public Feature(Fields fields, Object[] values)
  {
    super(fields, values);
  }

  /** The feature's geometry. */
  public IGeometry getShape()
  {
    return (IGeometry) values[fields.findFieldOfType(7)];
  }

  /** A new envelope around the shape (of no size for a point). */
  public IEnvelope getExtent()
  {
    IGeometry shape = getShape();
    if (shape instanceof Polygon)
    {
      return ((Polygon) shape).getEnvelope();
    }
    IPoint point = (IPoint) shape;
    return new Envelope(point.getX(), point.getY(), point.getX(), point.getY());
  }
}
