/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IImageDisplay; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IImageDisplayProxy extends ProxyBase implements IImageDisplay
{
  private final IImageDisplay impl;

  public IImageDisplayProxy(Object obj)
  {
    super(obj, IImageDisplay.class);
    impl = (IImageDisplay) target;
  }

  public int getWidth()
  {
    return impl.getWidth();
  }

  public int getHeight()
  {
    return impl.getHeight();
  }

  public double getDeviceResolution()
  {
    return impl.getDeviceResolution();
  }

  public void setWidth(int width)
  {
    impl.setWidth(width);
  }

  public void setHeight(int height)
  {
    impl.setHeight(height);
  }

  public void setDeviceResolution(double deviceResolution)
  {
    impl.setDeviceResolution(deviceResolution);
  }
}
