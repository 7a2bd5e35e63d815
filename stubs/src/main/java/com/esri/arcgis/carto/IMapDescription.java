/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapDescription.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.ISpatialReference;

public interface IMapDescription
{
  String getName();
  IMapArea getMapArea();
  void setMapArea(IMapArea area);
  ILayerDescriptions getLayerDescriptions();
  IGraphicElements getCustomGraphics();
  void setCustomGraphics(IGraphicElements customGraphics);
  ISpatialReference getSpatialReference();
}
