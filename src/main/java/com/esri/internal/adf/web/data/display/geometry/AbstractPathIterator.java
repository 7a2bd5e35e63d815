package com.esri.internal.adf.web.data.display.geometry;

import com.esri.adf.web.data.geometry.WebGeometry;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public abstract class AbstractPathIterator implements PathIterator
{
	protected Point nextPt;
	protected int nextSeg;
	protected AffineTransform transform = null;

	/**
	 * Create a new AbstractPathIterator object.
	 *
	 * @param transform transformation applied to the returned coordinates, may be null
	 */
	public AbstractPathIterator(AffineTransform transform)
	{
		this.transform = transform;
	}

	/**
	 * @see java.awt.geom.PathIterator#currentSegment(float[])
	 */
	public int currentSegment(float[] coords)
	{
		int flag = PointCollection.flag;
		Point pt = new Point();

		if(transform != null)
		{
			// apply the affine transformation
			transform.transform(nextPt, pt);

			coords[0] = (float)pt.getX();
			coords[1] = (float)pt.getY();

			if(flag != 0)
			{
				int count = WebGeometry.expandCount;
				count++;
				WebGeometry.expandCount = count;
				coords[0] = (float)nextPt.getX();
				coords[1] = (float)nextPt.getY();
			}
		}
		else
		{
			// without a transform, use the point as it is
			coords[0] = (float)nextPt.getX();
			coords[1] = (float)nextPt.getY();
		}

		// return constants equivalent to those
		// defined by java.awt.geom.PathIterator
		return nextSeg;
	}

	/**
	 * @see java.awt.geom.PathIterator#currentSegment(double[])
	 */
	public int currentSegment(double[] coords)
	{
		int flag = PointCollection.flag;
		Point pt = new Point();

		if(transform != null)
		{
			// apply the affine transformation
			transform.transform(nextPt, pt);

			coords[0] = pt.getX();
			coords[1] = pt.getY();

			if(flag != 0)
			{
				coords[0] = nextPt.getX();
				coords[1] = nextPt.getY();
			}
		}
		else
		{
			// without a transform, use the point as it is
			coords[0] = nextPt.getX();
			coords[1] = nextPt.getY();
		}

		// return constants equivalent to those
		// defined by java.awt.geom.PathIterator
		int segment = nextSeg;

		if(WebGeometry.expandCount != 0)
		{
			flag++;
			PointCollection.flag = flag;
		}

		return segment;
	}

	/**
	 * @see java.awt.geom.PathIterator#getWindingRule()
	 */
	public int getWindingRule()
	{
		return PathIterator.WIND_EVEN_ODD;
	}
}
