package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>WebPolygon</code> is a geometry that has a list of <code>WebRing</code>
 * objects.
 */
public class WebPolygon extends WebGeometry {

	private static final long serialVersionUID = 1L;
	/**
	 * List of rings describing the polygon.
	 */
	List<WebRing> rings = new ArrayList<WebRing>();
	/**
	 * Strings used by this class.
	 */
	private static final String[] decodedStrings = decodeStrings();

	/**
	 * Creates an instance of {@link WebPolygon} with a given list of {@link WebRing} objects.
	 * @param rings A list of rings to be used.
	 */
	public WebPolygon(List<? extends WebRing> rings) {
		super();
		if (rings != null && rings.size() > 0) {
			this.rings.addAll(rings);
			this.spatialReference = rings.get(0).getSpatialReference();
		}
	}

	/**
	 * Creates an empty instance of {@link WebPolygon} with a defined spatial reference.
	 * @param spatialReference A {@link WebSpatialReference} that defines
	 * the coordinate system of the polygon.
	 */
	public WebPolygon(WebSpatialReference spatialReference) {
		super();
		this.spatialReference = spatialReference;
	}

	/**
	 * Creates an empty instance of {@link WebPolygon}.
	 */
	public WebPolygon() {
		this((WebSpatialReference) null);
	}

	/**
	 * Returns the geometry type of this polygon.
	 * @return String The type of geometry.
	 */
	@Override
	public String getGeometryType() {
		return decodedStrings[1];
	}

	/**
	 * Gets the list of rings contained in this {@link WebPolygon}.
	 * @return List A list of <code>WebRing</code> objects.
	 */
	public List<WebRing> getRings() {
		return rings;
	}

	/**
	 * Gets the ring of the given index.
	 * @return Ring for the given index.
	 * @param index The index of the ring needed.
	 */
	public WebRing getRing(int index) {
		return rings.get(index);
	}
	
	/**
	 * Adds a {@link WebRing} to the end of this polygon's ring list.
	 * @param ring A {@link WebRing} object to add.
	 */
	public void addRing(WebRing ring) {
		if (ring != null)
			rings.add(ring);
	}

	/**
	 * Adds a list of rings.
	 * @param list List of rings to be added.
	 */
	public void addRings(List<? extends WebRing> list) {
		if (list != null)
			rings.addAll(list);
	}

	/**
	 * Converts this instance of {@link WebPolygon} from image coordinates to map
	 * coordinates and returns a new polygon that contains the converted coordinates. 
	 * @param map A {@link WebMap} object.
	 * @return WebPolygon The polygon converted to map coordinates.
	 */
	@Override
	public WebPolygon toMapGeometry(WebMap map) {
		List<WebRing> listRings = new ArrayList<WebRing>();
		Iterator<WebRing> it = rings.iterator();
		while (it.hasNext()) {
			listRings.add((it.next()).toMapGeometry(map));
		}
		return new WebPolygon(listRings);
	}

	/**
	 * Converts this instance of {@link WebPolygon} from image coordinates to map coordinates and returns a new
	 * polygon that contains the converted coordinates. The conversion is performed individually for each
	 * ring in the list. 
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPolygon The polygon converted to map coordinates.
	 */
	@Override
	public WebPolygon toMapGeometry(WebExtent extent, int width, int height) {
		List<WebRing> listRings = new ArrayList<WebRing>();
		Iterator<WebRing> it = rings.iterator();
		while (it.hasNext()) {
			listRings.add((WebRing) it.next().toMapGeometry(extent, width, height));
		}
		return new WebPolygon(listRings);
	}

	/**
	 * Converts this instance of {@link WebPolygon} from map coordinates to image coordinates and returns
	 * a new polygon that contains the converted coordinates. 
	 * <br><br>
	 * Note: This method uses the current, viewable area extent of the <code>WebMap</code> to perform the
	 * coordinate conversion.
	 * @param webMap A {@link WebMap} object.
	 * @return WebPolygon The polygon with its coordinates converted to image coordinates.
	 */
	@Override
	public WebPolygon fromMapGeometry(WebMap webMap) {
		List<WebRing> listRings = new ArrayList<WebRing>();
		Iterator<WebRing> it = rings.iterator();
		while (it.hasNext()) {
			listRings.add(it.next().fromMapGeometry(webMap));
		}
		return new WebPolygon(listRings);
	}

	/**
	 * Converts this polygon from map coordinates to image coordinates and returns
	 * a new polygon that contains the converted coordinates.
	 * <br><br>
	 * The conversion is performed individually for each ring in the list.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPolygon The polygon with its coordinates converted to image coordinates.
	 */
	@Override
	public WebPolygon fromMapGeometry(WebExtent extent, int width, int height) {
		List<WebRing> listRings = new ArrayList<WebRing>();
		Iterator<WebRing> it = rings.iterator();
		while (it.hasNext()) {
			listRings.add((WebRing) it.next().fromMapGeometry(extent, width, height));
		}
		return new WebPolygon(listRings);
	}

	/**
	 * Information contained in this geometry converted to a string.
	 * @return String The geometry information.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		Iterator<WebRing> it = rings.iterator();
		while (it.hasNext()) {
			buf.append("");
			buf.append(it.next().toString());
			buf.append(decodedStrings[0]);
		}
		int len = buf.length();
		return len <= 0 ? buf.toString() : buf.toString().substring(0, len - 2);
	}

	/**
	 * Projects this geometry's coordinates to the destination spatial reference 
	 * and returns the result.
	 * @param spatialRef A {@link WebSpatialReference} object.
	 * @return WebPolygon The polygon converted to the coordinate system given by spatialRef.
	 */
	@Override
	public WebPolygon project(WebSpatialReference spatialRef) {
		if (spatialReference == null || spatialRef == null)
			return this;

		if (!spatialReference.equals(spatialRef)) {
			if (rings == null)
				return this;
			int len = rings.size();
			if (len <= 0)
				return this;
			List<WebRing> al = new ArrayList<WebRing>(len);
			Iterator<WebRing> it = rings.iterator();
			while (it.hasNext()) {
				WebRing r = it.next();
				r.spatialReference = spatialReference;
				al.add(r.project(spatialRef));
			}
			return new WebPolygon(al);
		}
		return this;
	}

	/**
	 * Determines whether this polygon is equal to another polygon.
	 * @param object The polygon to compare to this polygon.
	 * @return boolean True if the polygons are equal or false if the polygons are different.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof WebPolygon) {
			WebPolygon polygon = (WebPolygon) object;
			if (!rings.equals(polygon.rings)) {
				return false;
			}
		return super.equals(polygon);
		}
		return false;
	}

	/**
	 * Builds the strings used by this class.
	 *
	 * @return the strings
	 */
	private static String[] decodeStrings() {
		String [] values = new String[2];
		values[0] =
			("").intern();
		values[1] =
			("").intern();
		return values;
	}

}
