/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISpatialReference.
 */
package com.esri.arcgis.geometry;

public interface ISpatialReference
{
}
