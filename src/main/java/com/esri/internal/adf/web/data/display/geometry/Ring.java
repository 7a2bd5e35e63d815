package com.esri.internal.adf.web.data.display.geometry;

/**
 * Closed path that is the boundary of a Polygon or group of Polygons.
 *
 */
public interface Ring extends Path
{
	/**
	 * Whether the ring is the exterior of a polygon.
	 *
	 * @return true if exterior, false if interior
	 */
	boolean isExterior();

	/**
	 * Close the Ring.
	 */
	void close();
}
