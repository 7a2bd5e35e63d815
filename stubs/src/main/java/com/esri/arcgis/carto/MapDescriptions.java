/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapDescriptions, a list of map
 * descriptions held by reference.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

import java.io.Serializable;
import java.util.ArrayList;

public class MapDescriptions implements IMapDescriptions, Serializable
{
  private ArrayList descriptions = new ArrayList();

  public static String getClsid()
  {
    return MapDescriptions.class.getName();
  }

  public int getCount()
  {
    return descriptions.size();
  }

  public IMapDescription getElement(int i)
  {
    return (IMapDescription) descriptions.get(i);
  }

  public void add(IMapDescription description)
  {
    descriptions.add(ProxyBase.unwrap(description));
  }

  public void removeAll()
  {
    descriptions.clear();
  }
}
