/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapDescription, how to draw one
 * data frame: its map area, its layer descriptions and custom graphics. It remembers the last display the
 * server drew it on, so that a centre-and-scale area set on it yields an extent.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.system.ProxyBase;

import java.io.Serializable;

public class MapDescription implements IMapDescription, Serializable
{
  private String name;
  private SpatialReference spatialReference;
  private IMapArea mapArea;
  private LayerDescriptions layerDescriptions;
  private IGraphicElements customGraphics;
  private int displayWidth = 400;
  private int displayHeight = 400;
  private double displayDpi = 96;

  public MapDescription(String name, SpatialReference spatialReference, IEnvelope extent,
      LayerDescriptions layerDescriptions)
  {
    this.name = name;
    this.spatialReference = spatialReference;
    this.mapArea = new MapExtent(extent);
    this.layerDescriptions = layerDescriptions;
  }

  public String getName()
  {
    return name;
  }

  /** The live map area (a MapExtent). */
  public IMapArea getMapArea()
  {
    return mapArea;
  }

  /**
   * Sets the map area; a centre and scale is turned into the extent it gives on the last display this
   * description was drawn on.
   */
  public void setMapArea(IMapArea area)
  {
    Object o = ProxyBase.unwrap(area);
    if (o instanceof CenterAndScale)
    {
      CenterAndScale centerAndScale = (CenterAndScale) o;
      centerAndScale.setFrame(spatialReference.getUnits(), displayWidth, displayHeight, displayDpi);
      mapArea = new MapExtent(centerAndScale.getExtent());
    }
    else
    {
      mapArea = (IMapArea) o;
    }
  }

  public ILayerDescriptions getLayerDescriptions()
  {
    return layerDescriptions;
  }

  public IGraphicElements getCustomGraphics()
  {
    return customGraphics;
  }

  public void setCustomGraphics(IGraphicElements customGraphics)
  {
    this.customGraphics = customGraphics;
  }

  public ISpatialReference getSpatialReference()
  {
    return spatialReference;
  }

  /** Remembers the display the server draws this description on. */
  void noteDisplay(IImageDisplay display)
  {
    displayWidth = display.getWidth();
    displayHeight = display.getHeight();
    displayDpi = display.getDeviceResolution();
  }
}
