package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class BasePath implements Path
{
	PointCollection pointCollection;

	/**
	 * Creates a new BasePath object.
	 */
	public BasePath()
	{
		pointCollection = new PointCollection();
	}

	/**
	 * Creates a new BasePath object.
	 *
	 * @param pointCollection the points of the path
	 */
	public BasePath(PointCollection pointCollection)
	{
		this.pointCollection = pointCollection;
	}

	/* (non-Javadoc)
	 * @see Path#getPointCollection()
	 */
	public PointCollection getPointCollection()
	{
		return pointCollection;
	}

	/* (non-Javadoc)
	 * @see Path#addPointCollection(PointCollection)
	 */
	public void addPointCollection(PointCollection pointCollection)
	{
		int flag = PointCollection.flag;

		if((this.pointCollection == null) ||
				((this.pointCollection != null) &&
					(this.pointCollection.getPointCount() == 0)))
		{
			this.pointCollection = pointCollection;

			if(flag == 0)
			{
				return;
			}
		}

		for(int i = 0; i < pointCollection.getPointCount(); i++)
		{
			this.pointCollection.add(pointCollection.getPoint(i));

			if(flag != 0)
			{
				break;
			}
		}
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
		int flag = PointCollection.flag;
		Rectangle bounds = new Rectangle(pointCollection.getPoint(0));

		for(int i = 0; i < pointCollection.getPointCount(); i++)
		{
			bounds.add(pointCollection.getPoint(i));

			if(flag != 0)
			{
				break;
			}
		}

		return bounds;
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
		// TODO Auto-generated method stub
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#getPathIterator(java.awt.geom.AffineTransform, double)
	 */
	public PathIterator getPathIterator(AffineTransform at, double flatness)
	{
		// TODO Auto-generated method stub
		return null;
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
	public boolean intersects(double x, double y, double w, double h)
	{
		// TODO Auto-generated method stub
		return false;
	}
}
