/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGeoFeatureLayer; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IGeoFeatureLayerProxy extends ProxyBase implements IGeoFeatureLayer
{
  private final IGeoFeatureLayer impl;

  public IGeoFeatureLayerProxy(Object obj)
  {
    super(obj, IGeoFeatureLayer.class);
    impl = (IGeoFeatureLayer) target;
  }

  public void setRendererByRef(IFeatureRendererProxy renderer)
  {
    impl.setRendererByRef(renderer);
  }
}
