/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Polygon, one or more closed rings
 * (geometry type 4); a point lies inside when it lies inside an odd number of rings.
 */
package com.esri.arcgis.geometry;

import java.io.Serializable;
import java.util.ArrayList;

public class Polygon implements IGeometry, Serializable
{
  private ArrayList rings = new ArrayList(); // double[][] {xs, ys}, the last vertex not repeating the first

  public Polygon()
  {
  }

  /** A rectangle polygon of the given bounds. */
  public static Polygon fromBounds(double xmin, double ymin, double xmax, double ymax)
  {
    Polygon polygon = new Polygon();
    polygon.addRing(new double[] {xmin, xmin, xmax, xmax}, new double[] {ymin, ymax, ymax, ymin});
    return polygon;
  }

  /** A rectangle polygon of the envelope. */
  public static Polygon fromEnvelope(IEnvelope envelope)
  {
    return fromBounds(envelope.getXMin(), envelope.getYMin(),
        envelope.getXMin() + envelope.getWidth(), envelope.getYMin() + envelope.getHeight());
  }

  public void addRing(double[] xs, double[] ys)
  {
    rings.add(new double[][] {(double[]) xs.clone(), (double[]) ys.clone()});
  }

  public int getRingCount()
  {
    return rings.size();
  }

  public double[] getRingX(int i)
  {
    return ((double[][]) rings.get(i))[0];
  }

  public double[] getRingY(int i)
  {
    return ((double[][]) rings.get(i))[1];
  }

  public int getGeometryType()
  {
    return 4;
  }

  public void project(ISpatialReference spatialReference)
  {
    // one coordinate system throughout the stand-in
  }

  /** True if the point lies inside the polygon (even-odd rule over all rings). */
  public boolean contains(double x, double y)
  {
    boolean inside = false;
    for (int r = 0; r < rings.size(); r++)
    {
      double[] xs = getRingX(r);
      double[] ys = getRingY(r);
      for (int i = 0, j = xs.length - 1; i < xs.length; j = i++)
      {
        if ((ys[i] > y) != (ys[j] > y) && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i])
        {
          inside = !inside;
        }
      }
    }
    return inside;
  }

  /** True if the polygons share any point: a vertex of one inside the other, or crossing edges. */
  public boolean intersects(Polygon other)
  {
    return anyVertexInside(other, this) || anyVertexInside(this, other) || edgesCross(other);
  }

  /** True if the other polygon lies entirely inside this one. */
  public boolean contains(Polygon other)
  {
    for (int r = 0; r < other.getRingCount(); r++)
    {
      double[] xs = other.getRingX(r);
      double[] ys = other.getRingY(r);
      for (int i = 0; i < xs.length; i++)
      {
        if (!contains(xs[i], ys[i]))
        {
          return false;
        }
      }
    }
    return !edgesCross(other);
  }

  /** The bounds {xmin, ymin, xmax, ymax} of all rings. */
  public double[] getBounds()
  {
    double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
    for (int r = 0; r < rings.size(); r++)
    {
      double[] xs = getRingX(r);
      double[] ys = getRingY(r);
      for (int i = 0; i < xs.length; i++)
      {
        b[0] = Math.min(b[0], xs[i]);
        b[1] = Math.min(b[1], ys[i]);
        b[2] = Math.max(b[2], xs[i]);
        b[3] = Math.max(b[3], ys[i]);
      }
    }
    return b;
  }

  /** A new envelope of the bounds. */
  public IEnvelope getEnvelope()
  {
    double[] b = getBounds();
    return new Envelope(b[0], b[1], b[2], b[3]);
  }

  private static boolean anyVertexInside(Polygon of, Polygon in)
  {
    for (int r = 0; r < of.getRingCount(); r++)
    {
      double[] xs = of.getRingX(r);
      double[] ys = of.getRingY(r);
      for (int i = 0; i < xs.length; i++)
      {
        if (in.contains(xs[i], ys[i]))
        {
          return true;
        }
      }
    }
    return false;
  }

  private boolean edgesCross(Polygon other)
  {
    for (int r = 0; r < rings.size(); r++)
    {
      double[] xs = getRingX(r);
      double[] ys = getRingY(r);
      for (int i = 0, j = xs.length - 1; i < xs.length; j = i++)
      {
        for (int s = 0; s < other.getRingCount(); s++)
        {
          double[] oxs = other.getRingX(s);
          double[] oys = other.getRingY(s);
          for (int k = 0, l = oxs.length - 1; k < oxs.length; l = k++)
          {
            if (segmentsCross(xs[j], ys[j], xs[i], ys[i], oxs[l], oys[l], oxs[k], oys[k]))
            {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  private static boolean segmentsCross(double ax, double ay, double bx, double by,
      double cx, double cy, double dx, double dy)
  {
    double d1 = side(cx, cy, dx, dy, ax, ay);
    double d2 = side(cx, cy, dx, dy, bx, by);
    double d3 = side(ax, ay, bx, by, cx, cy);
    double d4 = side(ax, ay, bx, by, dx, dy);
    return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
  }

  private static double side(double ax, double ay, double bx, double by, double px, double py)
  {
    return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
  }
}
