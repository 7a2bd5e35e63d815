/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ICenterAndScale.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IPoint;

public interface ICenterAndScale
{
  void setCenter(IPoint a0);
  void setMapScale(double a0);
}
