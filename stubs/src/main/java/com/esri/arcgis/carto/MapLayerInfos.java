/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapLayerInfos, the layer infos of
 * a data frame, in layer id order.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.ArrayList;

public class MapLayerInfos implements IMapLayerInfos, Serializable
{
  private ArrayList infos = new ArrayList();

  public void add(IMapLayerInfo info)
  {
    infos.add(info);
  }

  public int getCount()
  {
    return infos.size();
  }

  public IMapLayerInfo getElement(int i)
  {
    return (IMapLayerInfo) infos.get(i);
  }
}
