/*
 * Stand-in for the map server's Java API (not the vendor's code): the class MapServerIdentifyResults.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.ArrayList;

public class MapServerIdentifyResults implements IMapServerIdentifyResults, Serializable
{
  private ArrayList results = new ArrayList();

  public void add(IMapServerIdentifyResult result)
  {
    results.add(result);
  }

  public int getCount()
  {
    return results.size();
  }

  public IMapServerIdentifyResult getElement(int i)
  {
    return (IMapServerIdentifyResult) results.get(i);
  }
}
