/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapFrameDescriptions.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.ArrayList;

public class MapFrameDescriptions implements IMapFrameDescriptions, Serializable
{
  private ArrayList frames = new ArrayList();

  public void add(IMapFrameDescription frame)
  {
    frames.add(frame);
  }

  public int getCount()
  {
    return frames.size();
  }

  public IMapFrameDescription getElement(int i)
  {
    return (IMapFrameDescription) frames.get(i);
  }
}
