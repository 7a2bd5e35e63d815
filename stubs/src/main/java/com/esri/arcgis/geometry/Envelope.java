/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Envelope, a rectangle
 * kept as normalised min/max coordinates.
 */
package com.esri.arcgis.geometry;

import java.io.Serializable;

public class Envelope implements IEnvelope, IArea, Serializable
{
  private double xmin;
  private double ymin;
  private double xmax;
  private double ymax;

  public Envelope()
  {
  }

  /** An envelope with the given corners, in any order. */
  public Envelope(double x1, double y1, double x2, double y2)
  {
    putCoords(x1, y1, x2, y2);
  }

  public static String getClsid()
  {
    return Envelope.class.getName();
  }

  public double getXMin()
  {
    return xmin;
  }

  public double getYMin()
  {
    return ymin;
  }

  public double getXMax()
  {
    return xmax;
  }

  public double getYMax()
  {
    return ymax;
  }

  public double getWidth()
  {
    return xmax - xmin;
  }

  public double getHeight()
  {
    return ymax - ymin;
  }

  public IPoint getUpperLeft()
  {
    return new Point(xmin, ymax);
  }

  public IPoint getLowerRight()
  {
    return new Point(xmax, ymin);
  }

  public void putCoords(double x1, double y1, double x2, double y2)
  {
    xmin = Math.min(x1, x2);
    xmax = Math.max(x1, x2);
    ymin = Math.min(y1, y2);
    ymax = Math.max(y1, y2);
  }

  public void queryCoords(double[] x1, double[] y1, double[] x2, double[] y2)
  {
    x1[0] = xmin;
    y1[0] = ymin;
    x2[0] = xmax;
    y2[0] = ymax;
  }

  /** Scales the envelope about its centre by the ratios dx, dy, or (asRatio false) grows its width by dx and its height by dy. */
  public void expand(double dx, double dy, boolean asRatio)
  {
    double w = asRatio ? getWidth() * dx : getWidth() + dx;
    double h = asRatio ? getHeight() * dy : getHeight() + dy;
    double cx = (xmin + xmax) / 2;
    double cy = (ymin + ymax) / 2;
    putCoords(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
  }

  public void centerAt(IPoint center)
  {
    double w = getWidth();
    double h = getHeight();
    xmin = center.getX() - w / 2;
    xmax = xmin + w;
    ymin = center.getY() - h / 2;
    ymax = ymin + h;
  }

  public void offset(double dx, double dy)
  {
    xmin += dx;
    xmax += dx;
    ymin += dy;
    ymax += dy;
  }

  public IPoint getCentroid()
  {
    return new Point((xmin + xmax) / 2, (ymin + ymax) / 2);
  }

  public int getGeometryType()
  {
    return 5;
  }

  /** The stand-in has one spatial reference: nothing to do. */
  public void project(ISpatialReference sr)
  {
  }
}
