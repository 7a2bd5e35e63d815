/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapImage.
 */
package com.esri.arcgis.carto;

public interface IMapImage
{
  String getURL();
  byte[] getMimeData();
}
