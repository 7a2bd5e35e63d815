package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * Iterates through the segments of a MultiPoint, transforming the
 * segment coordinates to the appropriate space.
 *
 */
public class MultiPointIterator extends AbstractPathIterator
{
	private Iterator<Point> pointIterator;
	private boolean done;

	/**
	 * Create a new MultiPointIterator object.
	 *
	 * @param at transformation applied to the returned coordinates, may be null
	 * @param multiPoint the MultiPoint to iterate
	 */
	public MultiPointIterator(AffineTransform at, MultiPoint multiPoint)
	{
		super(at);
		pointIterator = multiPoint.pointCollection.pointCollectionIterator();
		nextSeg = PathIterator.SEG_MOVETO;
		done = false;
		nextPoint();
	}

	/* (non-Javadoc)
	 * @see java.awt.geom.PathIterator#isDone()
	 */
	public boolean isDone()
	{
		return done;
	}

	/* (non-Javadoc)
	 * @see java.awt.geom.PathIterator#next()
	 */
	public void next()
	{
		nextSeg = PathIterator.SEG_MOVETO;
		nextPoint();
	}

	/**
	 * Get the next point in the MultiPoint.
	 *
	 * @return the next point
	 */
	public Point nextPoint()
	{
		done = !pointIterator.hasNext();

		if(!done)
		{
			nextPt = pointIterator.next();
		}

		return nextPt;
	}
}
