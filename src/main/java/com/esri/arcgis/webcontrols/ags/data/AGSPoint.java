/*
 * Copies x and y out of an IPoint, or takes them directly, so the point can be serialized.
 * Comparison with an IPoint is exact and gives false if the coordinates cannot be read, whereas
 * reset throws IllegalStateException.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.geometry.IPoint;

import java.io.Serializable;

/** A simple serializable point.  A AGSPoint
 * contains x and y values in double.
 */
public class AGSPoint implements Serializable {
	public double x;
	public double y;

	public AGSPoint(IPoint pt) {
		reset (pt);
	}
	public AGSPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}
	public boolean equals(IPoint pt) {
		try {
			double[] px = new double[1];
			double[] py = new double[1];
			// queryCoords writes into the one-element arrays as out parameters.
			pt.queryCoords (px, py);
			return ((x == px[0]) && (y == py[0]));
		} catch (Exception e) {
			return false;
		}
	}

	public void reset(IPoint pt) {
		double[] px = new double[1];
		double[] py = new double[1];
		try {
			pt.queryCoords (px, py);
		} catch (Exception e) {
			throw new IllegalStateException("" + e);
		}
		x = px[0];
		y = py[0];
	}
}
