/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapServerInfo, what the server
 * tells of one data frame; each call hands out a fresh full extent.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

import java.io.Serializable;

public class MapServerInfo implements IMapServerInfo, Serializable
{
  private Map map;

  public MapServerInfo(Map map)
  {
    this.map = map;
  }

  public int getMapUnits()
  {
    return map.getUnits();
  }

  /** A new map description of the data frame as the server holds it. */
  public IMapDescription getDefaultMapDescription()
  {
    return map.createDescription();
  }

  public IEnvelope getFullExtent()
  {
    return map.getFullExtent();
  }

  public IMapLayerInfos getMapLayerInfos()
  {
    MapLayerInfos infos = new MapLayerInfos();
    for (int i = 0; i < map.getLayerCount(); i++)
    {
      infos.add(new MapLayerInfo(map.getLayer(i)));
    }
    return infos;
  }
}
