/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapServerData; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.system.ProxyBase;

public class IMapServerDataProxy extends ProxyBase
{
  public IMapServerDataProxy(Object obj)
  {
    super(obj, MapServer.class);
  }

  public IFeature getFeature(String mapName, int layerId, int featureId)
  {
    return ((MapServer) target).getFeature(mapName, layerId, featureId);
  }
}
