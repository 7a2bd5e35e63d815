/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapFrameDescription.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

public interface IMapFrameDescription
{
  IMapDescription getMapDescription();
  void setMapDescriptionByRef(IMapDescription mapDescription);
  IEnvelope getPageLocation();
}
