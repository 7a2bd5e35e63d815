/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapServerLayout; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.ProxyBase;

public class IMapServerLayoutProxy extends ProxyBase implements IMapServerLayout
{
  private final IMapServerLayout impl;

  public IMapServerLayoutProxy(Object obj)
  {
    super(obj, IMapServerLayout.class);
    impl = (IMapServerLayout) target;
  }

  public ILayoutImage exportLayout(IPageDescription a0, IImageDescription a1)
  {
    return impl.exportLayout(a0, a1);
  }

  public IPageDescription getDefaultPageDescription()
  {
    return impl.getDefaultPageDescription();
  }

  public IPointCollection toPagePoints(IEnvelope a0, IImageDisplay a1, ILongArray a2, ILongArray a3)
  {
    return impl.toPagePoints(a0, a1, a2, a3);
  }

  public void fromPagePoints(IEnvelope a0, IImageDisplay a1, IPointCollection a2, ILongArrayProxy[] a3, ILongArrayProxy[] a4)
  {
    impl.fromPagePoints(a0, a1, a2, a3, a4);
  }

  public IImageResult exportNorthArrow(INorthArrowProxy a0, IMapDescription a1, Object a2, IImageDescription a3)
  {
    return impl.exportNorthArrow(a0, a1, a2, a3);
  }

  public IImageResult exportScaleBar(IScaleBar a0, IMapDescription a1, IImageDisplay a2, Object a3, IImageDescription a4)
  {
    return impl.exportScaleBar(a0, a1, a2, a3, a4);
  }
}
