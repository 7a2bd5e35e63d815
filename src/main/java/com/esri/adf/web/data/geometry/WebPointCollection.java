package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The class <code>WebPointCollection</code> is the abstract base class for
 * geometries that group related points together (e.g., as a single shape).
 */
public abstract class WebPointCollection extends WebGeometry {

	/**
	 * List of individual points.
	 */
	protected List<WebPoint> points = new ArrayList<WebPoint>();
	/**
	 * Separator between points in string representation.
	 */
	private static final String separator = ("").intern();

	/**
	 * Creates an instance of <code>WebPointCollection</code> from a list of points.
	 * @param pts A list of points.
	 */
	public WebPointCollection(List<? extends WebPoint> pts) {
		super();
		if (pts != null && pts.size() > 0) {
			points.addAll(pts);
			spatialReference = pts.get(0).getSpatialReference();
		}
	}

	/**
	 * Creates an empty instance of type {@link WebPointCollection}.
	 * @param spatialReference A {@link WebSpatialReference} that defines
	 * the coordinate system of the geometry in map coordinates.
	 */
	public WebPointCollection(WebSpatialReference spatialReference) {
		super();
		this.spatialReference = spatialReference;
	}

	/**
	 * Gets the list of points contained in this {@link WebPointCollection}.
	 * @return List A list of <code>WebPoint</code> objects.
	 */
	public List<WebPoint> getPoints() {
		return points;
	}

	/**
	 * Adds a point to the end of the point list.
	 * @param point The point to be added.
	 */
	public void addPoint(WebPoint point) {
		if (point != null)
			points.add(point);
	}

	/**
	 * Converts each point from image coordinates to map coordinates and returns a new
	 * list of WebPoint objects.
	 * <br><br>
	 * Note: This method uses the current, viewable area extent of the <code>WebMap</code> to perform the
	 * image-to-map coordinate conversion.
	 * @param map A {@link WebMap} object.
	 * @return List A list of <code>WebPoint</code> objects.
	 */
	public List<WebPoint> toMapPoints(WebMap map) {
		List<WebPoint> listPoint = new ArrayList<WebPoint>();
		Iterator<WebPoint> it = points.iterator();
		while (it.hasNext()) {
			listPoint.add(it.next().toMapGeometry(map));
		}
		return listPoint;
	}

	/**
	 * Converts each point from image coordinates to map coordinates, based on the given extent.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return List A list of <code>WebPoint</code> objects.
	 */
	public List<WebPoint> toMapPoints(WebExtent extent, int width, int height) {
		List<WebPoint> listPoint = new ArrayList<WebPoint>();
		Iterator<WebPoint> it = points.iterator();
		while (it.hasNext()) {
			listPoint.add(it.next().toMapGeometry(extent, width, height));
		}
		return listPoint;
	}

	/**
	 * Converts each point from map coordinates to image coordinates and returns a new
	 * list, using the current, viewable area extent of the <code>WebMap</code>.
	 * @param map A {@link WebMap} object.
	 * @return List A list of <code>WebPoint</code> objects.
	 */
	public List<WebPoint> fromMapPoints(WebMap map) {
		List<WebPoint> listPoint = new ArrayList<WebPoint>();
		Iterator<WebPoint> it = points.iterator();
		while (it.hasNext()) {
			listPoint.add(it.next().fromMapGeometry(map));
		}
		return listPoint;
	}

	/**
	 * Converts each point from map coordinates to image coordinates and returns a new list.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return List A list of <code>WebPoint</code> objects.
	 */
	public List<WebPoint> fromMapPoints(WebExtent extent, int width, int height) {
		List<WebPoint> listPoint = new ArrayList<WebPoint>();
		Iterator<WebPoint> it = points.iterator();
		while (it.hasNext()) {
			listPoint.add(it.next().fromMapGeometry(extent, width, height));
		}
		return listPoint;
	}

	/**
	 * Projects the points of this {@link WebPointCollection} to the given spatial reference.
	 * <br><br>
	 * Note: If the spatial reference of this collection does not match the specified spatial reference,
	 * this method returns new WebPoint objects with projected coordinates. Otherwise, or when the
	 * projection fails, the original list is returned.
	 * @param spatialRef A {@link WebSpatialReference} to convert the coordinates to.
	 * @return List A list of <code>WebPoint</code> objects.
	 */
	protected List<WebPoint> projectPoints(WebSpatialReference spatialRef) {
		if (spatialReference == null || spatialRef == null)
			return points;

		if (!spatialReference.equals(spatialRef)) {
			if (points != null) {
				int len = points.size();
				if (len > 0) {
					double[] ptsList = new double[2 * len];
					int i = 0;
					Iterator<WebPoint> it = points.iterator();
					while (it.hasNext()) {
						WebPoint p = it.next();
						ptsList[i++] = p.getX();
						ptsList[i++] = p.getY();
					}

					if (!SRTransformations.project(ptsList, len, spatialReference, spatialRef))
						return points;

					List<WebPoint> al = new ArrayList<WebPoint>(len);
					i = 0;
					for (int n = 0; n < len; n++) {
						al.add(new WebPoint(ptsList[i++], ptsList[i++], spatialRef));
					}

					return al;
				}
			}
		}
		return points;
	}
	
	/**
	 * Gets an array of the X coordinates from the points in this list.
	 * @return Array of the X coordinates according to the spatial reference.
	 */
	public double[] getXs() {
		double[] xs = new double[points.size()];
		int i = 0;
		Iterator<WebPoint> it = points.iterator();
		while (it.hasNext()) {
			WebPoint p = it.next();
			xs[i++] = p.getX();
		}
		return xs;
	}

	/**
	 * Gets an array of Y coordinates from the points in this list.
	 * @return Array of the Y coordinates according to the spatial reference.
	 */
	public double[] getYs() {
		double[] ys = new double[points.size()];
		int i = 0;
		Iterator<WebPoint> it = points.iterator();
		while (it.hasNext()) {
			WebPoint p = it.next();
			ys[i++] = p.getY();
		}
		return ys;
	}

	/**
	 * Returns the contents of the points joined by the separator, with the
	 * last two characters removed.
	 * @return String The points of this collection.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		Iterator<WebPoint> it = points.iterator();
		while (it.hasNext()) {
			sb.append(String.valueOf(it.next()) + separator);
		}
		int len = sb.length();
		return len <= 0 ? sb.toString() : sb.toString().substring(0, len - 2);
	}

	/**
	 * Determines whether this instance of point collection is equal to pointCollection.
	 * @param pointCollection The point collection to compare to this point collection.
	 * @return boolean True if the instances are equal or false if the instances are different.
	 */
	@Override
	public boolean equals(Object pointCollection) {
		if (pointCollection instanceof WebPointCollection) {
			WebPointCollection p = (WebPointCollection) pointCollection;
			if (!points.equals(p.getPoints())) {
				return false;
			}
		return super.equals(p);
		}
		return false;
	}
}
