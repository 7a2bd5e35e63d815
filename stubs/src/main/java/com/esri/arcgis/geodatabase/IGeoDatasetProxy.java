/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGeoDataset; calls go to that object.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.system.ProxyBase;

public class IGeoDatasetProxy extends ProxyBase implements IGeoDataset
{
  private final IGeoDataset impl;

  public IGeoDatasetProxy(Object obj)
  {
    super(obj, IGeoDataset.class);
    impl = (IGeoDataset) target;
  }

  public ISpatialReference getSpatialReference()
  {
    return impl.getSpatialReference();
  }
}
