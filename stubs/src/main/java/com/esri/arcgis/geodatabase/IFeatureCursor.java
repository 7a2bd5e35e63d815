/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFeatureCursor.
 */
package com.esri.arcgis.geodatabase;

public interface IFeatureCursor
{
}
