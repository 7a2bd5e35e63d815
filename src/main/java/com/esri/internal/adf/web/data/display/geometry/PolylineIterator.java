package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * Iterates through the paths of a Polyline.
 *
 */
public class PolylineIterator extends AbstractPathIterator
{
	protected boolean hasNextPoint;
	protected boolean isDone;

	protected Iterator<Point> pointIterator;
	protected Point startPt;

	/**
	 * Create a new PolylineIterator object.
	 *
	 * @param at transformation applied to the returned coordinates, may be null
	 * @param polyline the Polyline to iterate
	 */
	public PolylineIterator(AffineTransform at, Polyline polyline)
	{
		super(at);
		this.polyline = polyline;
		startPt = new Point();
		nextSeg = PathIterator.SEG_MOVETO;
		isDone = false;
		pathIndex = -1;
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
	 * Moves to the first point of the next path.
	 */
	protected void nextPath()
	{
		pathIndex++;

		if(pathIndex < polyline.getGeometryCount())
		{
			nextSeg = PathIterator.SEG_MOVETO;
			pointIterator =
					((BasePath)polyline.getGeometry(pathIndex)).getPointCollection()
					.pointCollectionIterator();
			hasNextPoint = pointIterator.hasNext();
			nextPoint();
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
	 * Get the next point of the current path.
	 */
	protected void nextPoint()
	{
		if(hasNextPoint)
		{
			nextPt = pointIterator.next();
			hasNextPoint = pointIterator.hasNext();

			if(PointCollection.flag == 0)
			{
				return;
			}
		}

		nextPath();
	}

	Polyline polyline;

	int pathIndex;
}
