/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapServerLayout; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.ProxyBase;

/**
 * Each call runs directly on a local Java object and declares no checked exception, whereas the
 * ArcObjects proxy forwards calls to a COM object and declares IOException and
 * AutomationException.
 */
public class IMapServerLayoutProxy extends ProxyBase implements IMapServerLayout
{
  private final IMapServerLayout impl;

  public IMapServerLayoutProxy(Object obj)
  {
    super(obj, IMapServerLayout.class);
    impl = (IMapServerLayout) target;
  }

  public ILayoutImage exportLayout(IPageDescription pageDescription, IImageDescription imageDescription)
  {
    return impl.exportLayout(pageDescription, imageDescription);
  }

  public IPageDescription getDefaultPageDescription()
  {
    return impl.getDefaultPageDescription();
  }

  public IPointCollection toPagePoints(IEnvelope pageExtent, IImageDisplay display, ILongArray xs, ILongArray ys)
  {
    return impl.toPagePoints(pageExtent, display, xs, ys);
  }

  public void fromPagePoints(IEnvelope pageExtent, IImageDisplay display, IPointCollection points, ILongArrayProxy[] xs, ILongArrayProxy[] ys)
  {
    impl.fromPagePoints(pageExtent, display, points, xs, ys);
  }

  public IImageResult exportNorthArrow(INorthArrowProxy northArrow, IMapDescription description, Object unused, IImageDescription imageDescription)
  {
    return impl.exportNorthArrow(northArrow, description, unused, imageDescription);
  }

  public IImageResult exportScaleBar(IScaleBar scaleBar, IMapDescription description, IImageDisplay mapDisplay, Object unused, IImageDescription imageDescription)
  {
    return impl.exportScaleBar(scaleBar, description, mapDisplay, unused, imageDescription);
  }
}
