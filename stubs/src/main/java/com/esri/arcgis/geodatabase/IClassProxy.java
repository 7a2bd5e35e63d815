/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IClass; calls go to that object.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.system.ProxyBase;

public class IClassProxy extends ProxyBase
{
  private final IFeatureClass impl;

  public IClassProxy(Object obj)
  {
    super(obj, IFeatureClass.class);
    impl = (IFeatureClass) target;
  }

  public String getOIDFieldName()
  {
    return impl.getOIDFieldName();
  }
}
