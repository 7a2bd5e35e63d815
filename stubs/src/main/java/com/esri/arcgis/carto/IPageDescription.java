/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IPageDescription.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

public interface IPageDescription
{
  IEnvelope getExtent();
  void setExtent(IEnvelope extent);
  IMapFrameDescriptions getMapFrames();
}
