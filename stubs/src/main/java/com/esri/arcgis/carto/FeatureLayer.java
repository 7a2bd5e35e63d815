/*
 * Stand-in for the map server's Java API (not the vendor's code): the class FeatureLayer, a layer of a data
 * frame of the map document: its features, how they are shown (visibility, scale range) and its renderer.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.FeatureClass;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.system.ProxyBase;

import java.io.Serializable;

public class FeatureLayer implements ILayer, IFeatureLayer, IGeoFeatureLayer, Serializable
{
  private int id;
  private String name;
  private String displayField;
  private double minScale;
  private double maxScale;
  private boolean visible = true;
  private FeatureClass featureClass;
  private Object renderer;

  public FeatureLayer(int id, String name, String displayField, double minScale, double maxScale,
      FeatureClass featureClass)
  {
    this.id = id;
    this.name = name;
    this.displayField = displayField;
    this.minScale = minScale;
    this.maxScale = maxScale;
    this.featureClass = featureClass;
  }

  public int getID()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  public String getDisplayField()
  {
    return displayField;
  }

  public double getMinScale()
  {
    return minScale;
  }

  public double getMaxScale()
  {
    return maxScale;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public IFeatureClass getFeatureClass()
  {
    return featureClass;
  }

  public void setRendererByRef(IFeatureRendererProxy renderer)
  {
    this.renderer = ProxyBase.unwrap(renderer);
  }

  /** The renderer set on the layer (a SimpleRenderer or a ClassBreaksRenderer), or null for the default. */
  public Object getRenderer()
  {
    return renderer;
  }
}
