/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGeoFeatureLayer.
 */
package com.esri.arcgis.carto;

public interface IGeoFeatureLayer
{
  void setRendererByRef(IFeatureRendererProxy renderer);
}
