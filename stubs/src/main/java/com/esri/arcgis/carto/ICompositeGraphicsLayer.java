/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ICompositeGraphicsLayer.
 */
package com.esri.arcgis.carto;

public interface ICompositeGraphicsLayer
{
}
