/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapServerFindResults.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.ArrayList;

public class MapServerFindResults implements IMapServerFindResults, Serializable
{
  private ArrayList results = new ArrayList();

  public void add(IMapServerFindResult result)
  {
    results.add(result);
  }

  public int getCount()
  {
    return results.size();
  }

  public IMapServerFindResult getElement(int i)
  {
    return (IMapServerFindResult) results.get(i);
  }
}
