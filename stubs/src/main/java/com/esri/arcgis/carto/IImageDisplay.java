/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IImageDisplay.
 */
package com.esri.arcgis.carto;

public interface IImageDisplay
{
  int getWidth();
  int getHeight();
  double getDeviceResolution();
  void setWidth(int width);
  void setHeight(int height);
  void setDeviceResolution(double deviceResolution);
}
