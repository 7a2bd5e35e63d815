/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerInfo.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

public interface IMapServerInfo
{
  int getMapUnits();
  IMapDescription getDefaultMapDescription();
  IEnvelope getFullExtent();
  IMapLayerInfos getMapLayerInfos();
}
