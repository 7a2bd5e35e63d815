/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IImageResult.
 */
package com.esri.arcgis.carto;

public interface IImageResult
{
  String getURL();
  byte[] getMimeData();
}
