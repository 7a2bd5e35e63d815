package com.esri.internal.adf.web.data.display.geometry;

/**
 * Interface for aggregating one or more Geometry objects.
 *
 */
public interface GeometryCollection
{
	/**
	 * Add an aggregate of geometry to the GeometryCollection.
	 *
	 * @param partCount number of geometries to add
	 * @param geometries the geometries to add
	 *
	 * @throws Exception if the geometries cannot be added
	 */
	void addGeometries(int partCount, Geometry[] geometries)
		throws Exception;

	/**
	 * Add a geometry object to the GeometryCollection.
	 *
	 * @param geometry the geometry to add
	 */
	void addGeometry(Geometry geometry);

	/**
	 * Insert a geometry object at a given position in the GeometryCollection.
	 *
	 * @param geometry the geometry to insert
	 * @param index the position to insert at
	 */
	void insertGeometry(Geometry geometry, int index);

	/**
	 * Add an aggregate of geometry to the GeometryCollection.
	 *
	 * @param geometryCollection the collection whose geometries are added
	 */
	void addGeometryCollection(GeometryCollection geometryCollection);

	/**
	 * Get a geometry object at a given position.
	 *
	 * @param index position of the geometry
	 *
	 * @return the geometry at the given position
	 *
	 * @throws ArrayIndexOutOfBoundsException if the index is out of range
	 */
	Geometry getGeometry(int index)
		throws java.lang.ArrayIndexOutOfBoundsException;

	/**
	 * Get the size of the GeometryCollection.
	 *
	 * @return number of geometries
	 */
	int getGeometryCount();
}
