/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Map, a data frame of the map
 * document: its name, map units, full extent and layers (layer ids are their indexes).
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

import java.io.Serializable;
import java.util.ArrayList;

public class Map implements Serializable
{
  private String name;
  private SpatialReference spatialReference;
  private double[] fullExtent;
  private ArrayList layers = new ArrayList();

  public Map(String name, int units, double[] fullExtent)
  {
    this.name = name;
    this.spatialReference = new SpatialReference(units);
    this.fullExtent = fullExtent;
  }

  public String getName()
  {
    return name;
  }

  public int getUnits()
  {
    return spatialReference.getUnits();
  }

  public SpatialReference getSpatialReference()
  {
    return spatialReference;
  }

  /** A new envelope of the full extent. */
  public IEnvelope getFullExtent()
  {
    return MapServer.envelope(fullExtent);
  }

  public void addLayer(FeatureLayer layer)
  {
    layers.add(layer);
  }

  public int getLayerCount()
  {
    return layers.size();
  }

  public FeatureLayer getLayer(int id)
  {
    return (FeatureLayer) layers.get(id);
  }

  /** A new map description at the full extent, with the layers' visibility as the server holds it. */
  public MapDescription createDescription()
  {
    LayerDescriptions layerDescriptions = new LayerDescriptions();
    for (int i = 0; i < layers.size(); i++)
    {
      layerDescriptions.add(new LayerDescription(i, getLayer(i).isVisible()));
    }
    return new MapDescription(name, spatialReference, getFullExtent(), layerDescriptions);
  }
}
