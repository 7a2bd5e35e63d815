package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The class <code>WebPolyline</code> is a geometry that has a list of
 * {@link WebPath} objects.
 */
public class WebPolyline extends WebGeometry {

	private static final long serialVersionUID = 1L;
	/**
	 * List of paths describing the polyline.
	 */
	List<WebPath> paths = new ArrayList<WebPath>();
	/**
	 * Strings used by this class.
	 */
	private static final String[] decodedStrings = decodeStrings();

	/**
	 * Creates an instance of {@link WebPolyline} with the given list of {@link WebPath}.
	 * @param paths List of paths to use.
	 */
	public WebPolyline(List<WebPath> paths) {
		super();
		if (paths != null && paths.size() > 0) {
			this.paths.addAll(paths);
			this.spatialReference = paths.get(0).getSpatialReference();
		}
	}

	/**
	 * Creates an empty instance of <code>WebPolyline</code> with the given spatial
	 * reference.
	 * @param spatialReference A {@link WebSpatialReference} that defines
	 * the coordinate system of the polyline.
	 */
	public WebPolyline(WebSpatialReference spatialReference) {
		super();
		this.spatialReference = spatialReference;
	}

	/**
	 * Creates an empty instance of {@link WebPolyline}.
	 */
	public WebPolyline() {
		this((WebSpatialReference) null);
	}

	/**
	 * Returns the geometry type of this polyline.
	 * @return String The type of geometry.
	 */
	@Override
	public String getGeometryType() {
		return decodedStrings[0];
	}

	/**
	 * Gets the list of paths contained in this {@link WebPolyline}.
	 * @return List A list of <code>WebPath</code> objects.
	 */
	public List<WebPath> getPaths() {
		return paths;
	}

	/**
	 * Gets the path at the given index
	 * @return WebPath for the given index.
	 * @param index The index of the WebPath needed.
	 */
	public WebPath getPath(int index) {
		return paths.get(index);
	}

	/**
	 * Adds a path to the end of the polyline path list.
	 * @param path A {@link WebPath} to add.
	 */
	public void addPath(WebPath path) {
		if (path != null)
			paths.add(path);
	}

	/**
	 * Adds a list of {@link WebPath} objects.
	 * @param vector List of paths to be added.
	 */
	public void addPaths(List<? extends WebPath> vector) {
		if (vector != null)
			paths.addAll(vector);
	}

	/**
	 * Converts this instance of {@link WebPolyline} from image coordinates to map coordinates 
	 * and returns a new polyline that contains the converted coordinates. The conversion is 
	 * performed individually for each path in the list. 
	 * @param map A {@link WebMap} object.
	 * @return WebPolyline The polyline converted to map coordinates.
	 */
	@Override
	public WebPolyline toMapGeometry(WebMap map) {
		List<WebPath> listPaths = new ArrayList<WebPath>();
		Iterator<WebPath> it = paths.iterator();
		while (it.hasNext()) {
			listPaths.add((it.next()).toMapGeometry(map));
		}
		return new WebPolyline(listPaths);
	}

	/**
	 * Converts this instance of {@link WebPolyline} from image coordinates to map coordinates and returns a new
	 * polyline that contains the converted coordinates. The conversion is performed individually for each
	 * path in the list. 
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPolyline The polyline converted to map coordinates.
	 */
	@Override
	public WebPolyline toMapGeometry(WebExtent extent, int width, int height) {
		List<WebPath> listPaths = new ArrayList<WebPath>();
		Iterator<WebPath> it = paths.iterator();
		while (it.hasNext()) {
			listPaths.add(it.next().toMapGeometry(extent, width, height));
		}
		return new WebPolyline(listPaths);
	}

	/**
	 * Converts this instance of {@link WebPolyline} from map coordinates to image coordinates and returns
	 * a new polyline that contains the converted coordinates. The conversion is performed individually
	 * for each path in the list.
	 * <br><br>
	 * Note: This conversion uses the current, viewable area extent of the <code>WebMap</code>.
	 * @param webMap A {@link WebMap} object.
	 * @return WebPolyline The polyline with its coordinates converted to image coordinates.
	 */
	@Override
	public WebPolyline fromMapGeometry(WebMap webMap) {
		List<WebPath> listPaths = new ArrayList<WebPath>();
		Iterator<WebPath> it = paths.iterator();
		while (it.hasNext()) {
			listPaths.add(it.next().fromMapGeometry(webMap));
		}
		return new WebPolyline(listPaths);
	}

	/**
	 * Converts this instance of {@link WebPolyline} from map coordinates to image coordinates and returns
	 * a new polyline that contains the converted coordinates.
	 * <br><br>
	 * The conversion is performed individually for each path in the list.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPolyline The polyline with its coordinates converted to image coordinates.
	 */
	@Override
	public WebPolyline fromMapGeometry(WebExtent extent, int width, int height) {
		List<WebPath> listPaths = new ArrayList<WebPath>();
		Iterator<WebPath> it = paths.iterator();
		while (it.hasNext()) {
			listPaths.add(it.next().fromMapGeometry(extent, width, height));
		}
		return new WebPolyline(listPaths);
	}

	/**
	 * Returns the geometry information as a string.
	 * @return String The geometry information.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		Iterator<WebPath> it = paths.iterator();
		while (it.hasNext()) {
			buf.append("");
			buf.append(it.next().toString());
			buf.append(decodedStrings[1]);
		}
		int len = buf.length();
		return len <= 0 ? buf.toString() : buf.toString().substring(0, len - 2);
	}

	/**
	 * Projects this geometry's coordinates to the destination spatial reference 
	 * and returns the result.
	 * @param spatialRef A {@link WebSpatialReference} object.
	 * @return WebPolyline The polyline converted to the coordinate system given by spatialRef.
	 */
	@Override
	public WebPolyline project(WebSpatialReference spatialRef) {
		if (spatialReference == null || spatialRef == null)
			return this;
		if (!spatialReference.equals(spatialRef)) {
			if (paths == null)
				return this;
			int len = paths.size();
			if (len <= 0)
				return this;
			List<WebPath> al = new ArrayList<WebPath>(len);
			Iterator<WebPath> it = paths.iterator();
			while (it.hasNext()) {
				WebPath path = it.next();
				path.spatialReference = spatialReference;
				al.add(path.project(spatialRef));
			}
			return new WebPolyline(al);
		}
		return this;
	}

	/**
	 * Determines whether this polyline is equal to another polyline.
	 * @param polyline The polyline to compare to this polyline.
	 * @return boolean True if the polylines are equal or false if they are different.
	 */
	@Override
	public boolean equals(Object polyline) {
		if (polyline instanceof WebPolyline) {
			WebPolyline p = (WebPolyline) polyline;
			if (!paths.equals(p.paths)) {
				return false ;
			}
			return super.equals(p);
		}
		return false ;
	}

	/**
	 * Builds the strings used by this class.
	 *
	 * @return the strings
	 */
	private static String[] decodeStrings() {
		String [] strings = new String[2];
		strings[0] =
			("").intern();
		strings[1] =
			("").intern();
		return strings;
	}
}
