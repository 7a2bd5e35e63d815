/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IFeatureClass; calls go to that object.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.system.ProxyBase;

public class IFeatureClassProxy extends ProxyBase implements IFeatureClass
{
  private final IFeatureClass impl;

  public IFeatureClassProxy(Object obj)
  {
    super(obj, IFeatureClass.class);
    impl = (IFeatureClass) target;
  }

  public IFeature getFeature(int oid)
  {
    return impl.getFeature(oid);
  }

  public IFeatureCursor getFeatures(int[] oids, boolean recycling)
  {
    return impl.getFeatures(oids, recycling);
  }

  public IFields getFields()
  {
    return impl.getFields();
  }

  public String getOIDFieldName()
  {
    return impl.getOIDFieldName();
  }

  public String getShapeFieldName()
  {
    return impl.getShapeFieldName();
  }

  public int getShapeType()
  {
    return impl.getShapeType();
  }
}
