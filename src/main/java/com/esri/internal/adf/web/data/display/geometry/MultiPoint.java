package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class MultiPoint implements Geometry
{
	PointCollection pointCollection = null;

	/**
	 * Creates a new MultiPoint object.
	 */
	public MultiPoint()
	{
		pointCollection = new PointCollection();
	}

	/**
	 * Add a point to the MultiPoint.
	 *
	 * @param point the point to add
	 */
	public void addPoint(Point point)
	{
		this.pointCollection.add(point);
	}

	/**
	 * Get the points of the MultiPoint as an PointCollection.
	 *
	 * @return the points of the MultiPoint
	 */
	public PointCollection getPointCollection()
	{
		return pointCollection;
	}

	/**
	 * Creates a new MultiPoint object.
	 *
	 * @param pointCollection the points of the MultiPoint
	 */
	public MultiPoint(PointCollection pointCollection)
	{
		this.pointCollection = pointCollection;
	}

	/**
	 * Returns the count of points contained in the MultiPoint.
	 *
	 * @return number of points
	 */
	public int getSize()
	{
		return this.pointCollection.getPointCount();
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#contains(java.awt.geom.Point2D)
	 */
	public boolean contains(Point2D p)
	{
		// TODO Auto-generated method stub
		return false;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#contains(double, double, double, double)
	 */
	public boolean contains(double x, double y, double w, double h)
	{
		// TODO Auto-generated method stub
		return false;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#contains(java.awt.geom.Rectangle2D)
	 */
	public boolean contains(Rectangle2D r)
	{
		// TODO Auto-generated method stub
		return false;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#contains(double, double)
	 */
	public boolean contains(double x, double y)
	{
		// TODO Auto-generated method stub
		return false;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#getBounds()
	 */
	public Rectangle getBounds()
	{
		// TODO Auto-generated method stub
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#getBounds2D()
	 */
	public Rectangle2D getBounds2D()
	{
		// TODO Auto-generated method stub
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#getPathIterator(java.awt.geom.AffineTransform)
	 */
	public PathIterator getPathIterator(AffineTransform at)
	{
		return new MultiPointIterator(at, this);
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#getPathIterator(java.awt.geom.AffineTransform, double)
	 */
	public PathIterator getPathIterator(AffineTransform at, double flatness)
	{
		return new MultiPointIterator(at, this);
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#intersects(java.awt.geom.Rectangle2D)
	 */
	public boolean intersects(Rectangle2D r)
	{
		// TODO Auto-generated method stub
		return false;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#intersects(double, double, double, double)
	 */
	public boolean intersects(double x, double y, double w,
		double h)
	{
		// TODO Auto-generated method stub
		return false;
	}
}
