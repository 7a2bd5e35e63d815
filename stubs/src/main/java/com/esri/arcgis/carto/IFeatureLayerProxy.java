/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IFeatureLayer; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.system.ProxyBase;

public class IFeatureLayerProxy extends ProxyBase implements IFeatureLayer
{
  private final IFeatureLayer impl;

  public IFeatureLayerProxy(Object obj)
  {
    super(obj, IFeatureLayer.class);
    impl = (IFeatureLayer) target;
  }

  public IFeatureClass getFeatureClass()
  {
    return impl.getFeatureClass();
  }
}
