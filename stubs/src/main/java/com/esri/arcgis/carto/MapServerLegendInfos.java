/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapServerLegendInfos.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.ArrayList;

public class MapServerLegendInfos implements IMapServerLegendInfos, Serializable
{
  private ArrayList infos = new ArrayList();

  public void add(IMapServerLegendInfo info)
  {
    infos.add(info);
  }

  public int getCount()
  {
    return infos.size();
  }

  public IMapServerLegendInfo getElement(int i)
  {
    return (IMapServerLegendInfo) infos.get(i);
  }
}
