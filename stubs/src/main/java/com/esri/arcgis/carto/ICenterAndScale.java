/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ICenterAndScale.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IPoint;

public interface ICenterAndScale
{
  void setCenter(IPoint center);
  void setMapScale(double mapScale);
}
