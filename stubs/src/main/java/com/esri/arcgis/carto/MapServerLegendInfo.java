/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapServerLegendInfo, the legend of
 * one layer: a heading ("" for none) and a label and a swatch image per class of its renderer.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;

public class MapServerLegendInfo implements IMapServerLegendInfo, Serializable
{
  private int layerId;
  private String heading;
  private String[] labels;
  private IImageResult[] symbolImages;

  public MapServerLegendInfo(int layerId, String heading, String[] labels, IImageResult[] symbolImages)
  {
    this.layerId = layerId;
    this.heading = heading;
    this.labels = labels;
    this.symbolImages = symbolImages;
  }

  public int getLayerID()
  {
    return layerId;
  }

  public String getHeading()
  {
    return heading;
  }

  public int getClassCount()
  {
    return labels.length;
  }

  public String getLabel(int i)
  {
    return labels[i];
  }

  public IImageResult getSymbolImage(int i)
  {
    return symbolImages[i];
  }
}
