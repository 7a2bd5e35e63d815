/*
 * Stand-in for the map server's Java API (not the vendor's code): the class LayerDescription, how a map
 * description draws one layer: its visibility, its selected features and their colour.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.geodatabase.IFIDSet;

import java.io.Serializable;

public class LayerDescription implements ILayerDescription, Serializable
{
  private int id;
  private boolean visible;
  private IFIDSet selectionFeatures;
  private IColor selectionColor;

  public LayerDescription(int id, boolean visible)
  {
    this.id = id;
    this.visible = visible;
  }

  public int getID()
  {
    return id;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public IFIDSet getSelectionFeatures()
  {
    return selectionFeatures;
  }

  public void setSelectionFeatures(IFIDSet selectionFeatures)
  {
    this.selectionFeatures = selectionFeatures;
  }

  public void setSelectionColorByRef(IColor selectionColor)
  {
    this.selectionColor = selectionColor;
  }
}
