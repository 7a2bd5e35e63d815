/*
 * Stand-in for the map server's Java API (not the vendor's code): the class LayerDescriptions, the layer
 * descriptions of a map description, in layer id order.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.ArrayList;

public class LayerDescriptions implements ILayerDescriptions, Serializable
{
  private ArrayList descriptions = new ArrayList();

  public void add(ILayerDescription description)
  {
    descriptions.add(description);
  }

  public int getCount()
  {
    return descriptions.size();
  }

  public ILayerDescription getElement(int i)
  {
    return (ILayerDescription) descriptions.get(i);
  }
}
