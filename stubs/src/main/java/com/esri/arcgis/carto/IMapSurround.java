/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapSurround.
 */
package com.esri.arcgis.carto;

public interface IMapSurround
{
  void setMapByRef(Object map);
}
