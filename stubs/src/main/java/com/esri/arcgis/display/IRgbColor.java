/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IRgbColor.
 */
package com.esri.arcgis.display;

public interface IRgbColor extends IColor
{
  void setRed(int red);
  void setGreen(int green);
  void setBlue(int blue);
}
