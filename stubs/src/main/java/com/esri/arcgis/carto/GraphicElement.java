/*
 * Stand-in for the map server's Java API (not the vendor's code): the common part of the graphic elements,
 * a geometry to draw.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IGeometry;

import java.io.Serializable;

public abstract class GraphicElement implements IElement, Serializable
{
  private IGeometry geometry;

  public IGeometry getGeometry()
  {
    return geometry;
  }

  public void setGeometry(IGeometry geometry)
  {
    this.geometry = geometry;
  }
}
