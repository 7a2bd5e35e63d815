/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapFrameDescription, a data frame
 * placed on the page, drawn as its map description (held by reference) says.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.system.ProxyBase;

import java.io.Serializable;

public class MapFrameDescription implements IMapFrameDescription, Serializable
{
  private IMapDescription mapDescription;
  private double[] pageLocation;

  public MapFrameDescription(IMapDescription mapDescription, double[] pageLocation)
  {
    this.mapDescription = mapDescription;
    this.pageLocation = pageLocation;
  }

  public IMapDescription getMapDescription()
  {
    return mapDescription;
  }

  public void setMapDescriptionByRef(IMapDescription mapDescription)
  {
    this.mapDescription = (IMapDescription) ProxyBase.unwrap(mapDescription);
  }

  /** A new envelope of the frame's place on the page, in page units. */
  public IEnvelope getPageLocation()
  {
    return MapServer.envelope(pageLocation);
  }
}
