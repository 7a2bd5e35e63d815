/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ILayer.
 */
package com.esri.arcgis.carto;

public interface ILayer
{
  String getName();
}
