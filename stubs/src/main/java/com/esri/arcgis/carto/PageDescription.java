/*
 * Stand-in for the map server's Java API (not the vendor's code): the class PageDescription, the page extent
 * shown (in page units, inches) and the map frames on the page.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

import java.io.Serializable;

public class PageDescription implements IPageDescription, Serializable
{
  private double[] extent;
  private MapFrameDescriptions mapFrames;

  public PageDescription(IEnvelope extent, MapFrameDescriptions mapFrames)
  {
    setExtent(extent);
    this.mapFrames = mapFrames;
  }

  public IEnvelope getExtent()
  {
    return MapServer.envelope(extent);
  }

  public void setExtent(IEnvelope extent)
  {
    this.extent = MapServer.bounds(extent);
  }

  public IMapFrameDescriptions getMapFrames()
  {
    return mapFrames;
  }
}
