/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IPageDescription; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.system.ProxyBase;

public class IPageDescriptionProxy extends ProxyBase implements IPageDescription
{
  private final IPageDescription impl;

  public IPageDescriptionProxy(Object obj)
  {
    super(obj, IPageDescription.class);
    impl = (IPageDescription) target;
  }

  public IEnvelope getExtent()
  {
    return impl.getExtent();
  }

  public void setExtent(IEnvelope extent)
  {
    impl.setExtent(extent);
  }

  public IMapFrameDescriptions getMapFrames()
  {
    return impl.getMapFrames();
  }
}
