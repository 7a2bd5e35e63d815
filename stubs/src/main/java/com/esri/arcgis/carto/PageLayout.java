/*
 * Stand-in for the map server's Java API (not the vendor's code): the class PageLayout, the server's own page:
 * its size, its map frames and the extent of it last shown.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

import java.io.Serializable;
import java.util.ArrayList;

public class PageLayout implements Serializable
{
  private double[] pageBounds;
  private double[] extent;
  private ArrayList frameMaps = new ArrayList();     // map name of each frame
  private ArrayList frameLocations = new ArrayList(); // double[] page location of each frame

  public PageLayout(double[] pageBounds)
  {
    this.pageBounds = pageBounds;
    this.extent = pageBounds;
  }

  public void addFrame(String mapName, double[] pageLocation)
  {
    frameMaps.add(mapName);
    frameLocations.add(pageLocation);
  }

  public int getFrameCount()
  {
    return frameMaps.size();
  }

  public String getFrameMapName(int i)
  {
    return (String) frameMaps.get(i);
  }

  public double[] getFrameLocation(int i)
  {
    return (double[]) frameLocations.get(i);
  }

  /** A new envelope of the whole page. */
  public IEnvelope getPageExtent()
  {
    return MapServer.envelope(pageBounds);
  }

  public void setExtent(IEnvelope extent)
  {
    this.extent = MapServer.bounds(extent);
  }
}
