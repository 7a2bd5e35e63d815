/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IImageDescription.
 */
package com.esri.arcgis.carto;

public interface IImageDescription
{
  IImageDisplay getDisplay();
  void setDisplay(IImageDisplay display);
  void setType(IImageType type);
}
