/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IImageDescription; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IImageDescriptionProxy extends ProxyBase implements IImageDescription
{
  private final IImageDescription impl;

  public IImageDescriptionProxy(Object obj)
  {
    super(obj, IImageDescription.class);
    impl = (IImageDescription) target;
  }

  public IImageDisplay getDisplay()
  {
    return impl.getDisplay();
  }

  public void setDisplay(IImageDisplay display)
  {
    impl.setDisplay(display);
  }

  public void setType(IImageType type)
  {
    impl.setType(type);
  }
}
