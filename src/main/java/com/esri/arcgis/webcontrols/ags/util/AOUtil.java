package com.esri.arcgis.webcontrols.ags.util;

/**
 * Converts between names and the codes of the server's enumerations.
 */
public class AOUtil {

	public static final int DEFAULT_IMAGE_FORMAT = 4;	//png24
	public static final int DEFAULT_UNITS = 5;			//miles

	// image format names, indexed by code
	private static final String[] IMAGE_FORMATS = { "bmp", "jpg", "gif", "png8", "png24" };
	// unit names, indexed by code
	private static final String[] UNITS = { "unknown", "inches", "points", "feet", "yards", "miles",
		"nauticalmiles", "millimeters", "centimeters", "meters", "kilometers", "decimaldegrees", "decimeters" };
	// geometry type names, indexed by code
	private static final String[] GEOMETRY_TYPES = { "Null", "Point", "Multipoint", "Polyline", "Polygon",
		"Envelope", "Bag" };
	// spatial relation labels, indexed by code
	private static final String[] SPATIAL_RELS = { "Undefined", "Intersects", "Envelope Intersects",
		"Index Intersects", "Touches", "Overlaps", "Crosses", "Within", "Contains" };

	/**
	 * Returns the image format code of a format name.
	 * @param format Format name, in any case. (e.g. 'png24')
	 * @return The format code; png24 for null or an unknown name.
	 */
	public static int getImageFormat(String format) {
		int code = indexOf(IMAGE_FORMATS, format);
		return (code < 0) ? DEFAULT_IMAGE_FORMAT : code;	// "png" is not listed: png24
	}

	/**
	 * Returns the units code of a unit name.
	 * @param units Unit name, in any case. (e.g. 'meters')
	 * @return The units code; miles for null or an unknown name.
	 */
	public static int getUnitsValue(String units) {
		int code = indexOf(UNITS, units);
		return (code < 1) ? DEFAULT_UNITS : code;
	}

	/**
	 * Returns the name of a geometry type.
	 * @param geometryType Geometry type code. (e.g. 4)
	 * @return The name of the geometry type. (e.g. 'Polygon')
	 */
	public static String getGeometryTypeString(int geometryType) {
		return (geometryType >= 0 && geometryType < GEOMETRY_TYPES.length)
			? GEOMETRY_TYPES[geometryType] : Integer.toString(geometryType);
	}

	/**
	 * Returns the label of a spatial relation.
	 * @param spatialRel Spatial relation code. (e.g. 8)
	 * @return The label of the spatial relation. (e.g. 'Contains')
	 */
	public static String getSpatialRelString(int spatialRel) {
		return (spatialRel > 0 && spatialRel < SPATIAL_RELS.length)
			? SPATIAL_RELS[spatialRel] : Integer.toString(spatialRel);
	}

	private static int indexOf(String[] names, String name) {
		if(null == name) return -1;
		for(int i = 0; i < names.length; i++)
			if(names[i].equalsIgnoreCase(name)) return i;
		return -1;
	}
}
