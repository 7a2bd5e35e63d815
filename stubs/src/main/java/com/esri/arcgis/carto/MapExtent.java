/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapExtent, a map area given by
 * an extent; it hands out and takes copies of the extent.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

import java.io.Serializable;

public class MapExtent implements IMapArea, IMapExtent, Serializable
{
  private double[] bounds;

  public MapExtent(IEnvelope extent)
  {
    setExtent(extent);
  }

  public IEnvelope getExtent()
  {
    return MapServer.envelope(bounds);
  }

  public void setExtent(IEnvelope extent)
  {
    bounds = MapServer.bounds(extent);
  }
}
