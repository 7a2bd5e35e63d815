/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ICenterAndScale; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.system.ProxyBase;

public class ICenterAndScaleProxy extends ProxyBase implements ICenterAndScale
{
  private final ICenterAndScale impl;

  public ICenterAndScaleProxy(Object obj)
  {
    super(obj, ICenterAndScale.class);
    impl = (ICenterAndScale) target;
  }

  public void setCenter(IPoint center)
  {
    impl.setCenter(center);
  }

  public void setMapScale(double mapScale)
  {
    impl.setMapScale(mapScale);
  }
}
