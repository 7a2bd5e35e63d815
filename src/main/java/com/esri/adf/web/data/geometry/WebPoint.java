package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.text.NumberFormat;

/**
 * <code>WebPoint</code> defines a point geometry using (x, y) coordinates.
 * Typically, x is longitude and y is latitude when using geographic spatial
 * references or the (x, y) coordinates of a projected coordinate system.
 */
public class WebPoint extends WebGeometry implements Comparable<WebPoint> {

	private static final long serialVersionUID = 1L;

	/**
	 * The x-coordinate of this point.
	 */
	private double x = 0 ;
	
	/**
	 * The y-coordinate of this point.
	 */
	private double y = 0 ;
	
	
	/**
	 * Formats the x-y coordinates when {@link #toString()} is called.
	 */
	private NumberFormat format = NumberFormat.getInstance();

	/**
	 * Default epsilon value for epsilon equals comparison.
	 */
	public static final double DEFAULT_EPSILON = 2.22044604925031308e-16;

	/**
	 * Strings used by this class.
	 */
	private static final String[] decodedStrings = decodeStrings();	
	
	/**
	 * Creates an instance of <code>WebPoint</code> with the specified x and y coordinates.
	 * @param x The x-coordinate.
	 * @param y The y-coordinate.
	 * @param spatialReference A {@link WebSpatialReference} that is the spatial reference for the point, or null.
	 */
	public WebPoint(double x, double y, WebSpatialReference spatialReference) {
		super();
		this.x = x;
		this.y = y;
		this.spatialReference = spatialReference;
	}

	/**
	 * Creates an instance of <code>WebPoint</code> with the specified x and y coordinates.
	 * @param x The x-coordinate.
	 * @param y The y-coordinate.
	 */
	public WebPoint(double x, double y) {
		this(x, y, null);
	}

	/**
	 * Creates a copy of the specified <code>WebPoint</code>.
	 * @param webPoint An instance of the <code>WebPoint</code> class.
	 */
	public WebPoint(WebPoint webPoint) {
		this(webPoint.x, webPoint.y, webPoint.spatialReference);
	}

	/**
	 * Creates a point at (0, 0) without a spatial reference.
	 */
	public WebPoint() {
		this(0.0, 0.0, null);
	}
	
	/**
	 * Gets the y-coordinate.
	 * @return double The y-coordinate.
	 */
	public double getY() {
		return y;
	}

	/**
	 * Sets the x-coordinate.
	 * @param x The x-coordinate to be set.
	 */
	public void setX(double x) {
		this.x = x;
	}

	/**
	 * Sets the y-coordinate.
	 * @param y The y-coordinate to be set.
	 */
	public void setY(double y) {
		this.y = y;
	}

	/**
	 * Gets the x-coordinate.
	 * @return double The x-coordinate.
	 */
	public double getX() {
		return x;
	}
	
	/**
	 * Sets the x and y-coordinates.
	 * @param x The x-coordinate to be set.
	 * @param y The y-coordinate to be set.
	 */
	public void putCoords(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Returns the geometry type of this point.
	 * @return String The type of geometry.
	 */
	@Override
	public String getGeometryType() {
		return decodedStrings[1];
	}

	/**
	 * Converts this instance of {@link WebPoint} from image coordinates to map coordinates and returns a new
	 * WebPoint.
	 * <br><br>
	 * Note: This method uses the current, viewable area extent of the <code>WebMap</code> to perform the
	 * image-to-map coordinate conversion.
	 * @param webMap A {@link WebMap} object.
	 * @return WebPoint The point converted to map coordinates.
	 */
	@Override
	public WebPoint toMapGeometry(WebMap webMap) {
		return WebPoint.toMapPoint(this, webMap.getCurrentExtent(), webMap.getWidth(), webMap.getHeight());
	}

	/**
	 * Converts this instance of {@link WebPoint} from image coordinates to map coordinates and returns a new
	 * point.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPoint The point with its coordinates converted to map coordinates.
	 */
	@Override
	public WebPoint toMapGeometry(WebExtent extent, int width, int height) {
		return WebPoint.toMapPoint(this, extent, width, height);
	}

	/**
	 * Converts this instance of {@link WebPoint} from map coordinates to image coordinates and returns the result.
	 * <br><br>
	 * Note: This method uses the current, viewable area extent of the <code>WebMap</code> to perform the
	 * coordinate conversion.
	 * @param webMap A {@link WebMap} object.
	 * @return WebPoint The point with its coordinates converted to image coordinates.
	 */
	@Override
	public WebPoint fromMapGeometry(WebMap webMap) {
		return WebPoint.fromMapPoint(this, webMap.getCurrentExtent(), webMap.getWidth(), webMap.getHeight());
	}

	/**
	 * Converts this point from map coordinates to image coordinates and returns the result.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPoint The point with its coordinates converted to image coordinates.
	 */
	@Override
	public WebPoint fromMapGeometry(WebExtent extent, int width, int height) {
		return WebPoint.fromMapPoint(this, extent, width, height);
	}

	/**
	 * Returns the formatted x and y coordinates joined by a separator.
	 * @return String The coordinates of the point.
	 */
	@Override
	public String toString() {
		return "" + format.format(x) + decodedStrings[0] + format.format(y) + "";
	}

	/**
	 * Converts the given point from image coordinates to map coordinates and returns the result.
	 * @param point The point in image coordinates.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPoint The point with its coordinates converted.
	 */
	public static WebPoint toMapPoint(WebPoint point, WebExtent extent, 
		int width, int height) {
			double xmax = extent.getMaxX();
			double xmin = extent.getMinX();
			double ymax = extent.getMaxY();
			double ymin = extent.getMinY();

			return new WebPoint(((xmax - xmin) / (width)) * point.x + xmin, 
				((ymax - ymin) / (height)) * (height - point.y) + ymin, 
				extent.getSpatialReference());
	}

	/**
	 * Converts the given point from map coordinates to image coordinates and returns the result.
	 * @param point The point in map coordinates.
	 * @param extent A {@link WebExtent} object.
	 * @param width The width of the image in pixels.
	 * @param height The height of the image in pixels.
	 * @return WebPoint The point with its coordinates converted to image coordinates.
	 */
	public static WebPoint fromMapPoint(WebPoint point, WebExtent extent, int width, 
		int height) {
			double xmax = extent.getMaxX();
			double xmin = extent.getMinX();
			double ymax = extent.getMaxY();
			double ymin = extent.getMinY();
			return new WebPoint((point.x - xmin) / ((xmax - xmin) / (width)), 
				(ymax - point.y) / ((ymax - ymin) / (height)), null);
	}

	/**
	 * Projects this point's coordinates to the destination spatial reference 
	 * and returns the result.
	 * @param destSR A {@link WebSpatialReference} object.
	 * @return WebPoint The point projected in the {@link WebSpatialReference}.
	 */
	@Override
	public WebPoint project(WebSpatialReference destSR) {
		if (spatialReference == null || destSR == null)
			return this;
		if (!spatialReference.equals(destSR)) {
			return SRTransformations.project(this, destSR);
		}
		return this;
	}

	/**
	 * Determines whether this point is equal to another point.
	 * @param object The object to compare to this instance of <code>WebPoint</code>.
	 * @return Boolean TRUE if they are equal or FALSE otherwise.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof WebPoint) {
			WebPoint p = (WebPoint) object;
			return new Double(p.getX()).equals(new Double(x)) && new Double(p.getY()).equals(new Double(y))
					&& super.equals(p);
		}
		return false ;
	}
	
	/**
	 * Note: this class has a natural ordering that is inconsistent with equals.
	 */
	@Override
	public int compareTo(WebPoint other) {
		if(isNearlyEqual(x, other.x)){
			if(isNearlyEqual(y, other.y)) return 0;
			else if(y < other.y) return -1;
			else return 1;
		}else{
			if(x < other.x) return -1;
			else return 1;
		}
	}
	//Use this to see if x is nearly equal to y, since float point imprecision can frustrate simple equality
	private boolean isNearlyEqual(double one, double two){
		double delta = (one - two >= 0) ? (one - two) : (two - one);
		return (delta <= DEFAULT_EPSILON);
	}

	/**
	 * Builds the strings used by this class.
	 *
	 * @return the strings
	 */
	private static String[] decodeStrings() {
		String [] strings = new String[2];
		strings[0] = "".intern();
		strings[1] = "".intern();
		return strings;
	}

}
