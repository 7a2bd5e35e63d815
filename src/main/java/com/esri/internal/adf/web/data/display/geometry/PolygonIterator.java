package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * Iterates through the rings of a Polygon.
 *
 */
public class PolygonIterator extends AbstractPathIterator
{
	protected boolean hasNextPoint;
	protected boolean isDone;
	protected Iterator<Point> pointIterator;
	protected Point startPt = new Point();

	/**
	 * Create a new PolygonIterator object.
	 *
	 * @param at transformation applied to the returned coordinates, may be null
	 * @param polygon the Polygon to iterate
	 */
	public PolygonIterator(AffineTransform at, Polygon polygon)
	{
		super(at);
		nextSeg = PathIterator.SEG_MOVETO;
		isDone = false;
		ringIndex = -1;
		this.polygon = polygon;

		nextPath();
	}

	/**
	 * @see java.awt.geom.PathIterator#isDone()
	 */
	public boolean isDone()
	{
		return isDone;
	}

	/**
	 * @see java.awt.geom.PathIterator#next()
	 */
	public void next()
	{
		nextSeg = PathIterator.SEG_LINETO;
		nextPoint();
	}

	/**
	 * Moves to the first point of the next ring.
	 */
	protected void nextPath()
	{
		ringIndex++;

		// is this the start of a ring???
		if(ringIndex < polygon.getGeometryCount())
		{
			nextSeg = PathIterator.SEG_MOVETO;
			pointIterator =
					((BaseRing)polygon.getGeometry(ringIndex)).getPointCollection()
					.pointCollectionIterator();
			hasNextPoint = pointIterator.hasNext();
			nextPoint();

			// a rings first point is its startpoint
			startPt.x = nextPt.x;
			startPt.y = nextPt.y;

			if(PointCollection.flag == 0)
			{
				return;
			}
		}

		isDone = true;
	}

	/**
	 * Get the next point of the current ring.
	 */
	protected void nextPoint()
	{
		if(hasNextPoint)
		{
			nextPt = pointIterator.next();
			hasNextPoint = pointIterator.hasNext();

			if(hasNextPoint)
			{
				return;
			}

			// the last point closes the ring
			nextSeg = PathIterator.SEG_CLOSE;

			if(PointCollection.flag == 0)
			{
				return;
			}
		}

		nextPath();
	}

	Polygon polygon;

	int ringIndex;
}
