package com.esri.internal.adf.web.data.display.geometry;

/**
 * A set of points extending in one direction.
 *
 */
public interface Path extends Curve
{
	/**
	 * Get the points in the Path returned as an PointCollection.
	 *
	 * @return the points of the Path
	 */
	PointCollection getPointCollection();

	/**
	 * Add the points in a PointCollection to a Path.
	 *
	 * @param pointCollection the points to add
	 */
	void addPointCollection(PointCollection pointCollection);
}
