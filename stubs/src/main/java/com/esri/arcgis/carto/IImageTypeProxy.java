/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IImageType; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IImageTypeProxy extends ProxyBase implements IImageType
{
  private final IImageType impl;

  public IImageTypeProxy(Object obj)
  {
    super(obj, IImageType.class);
    impl = (IImageType) target;
  }

  public void setFormat(int format)
  {
    impl.setFormat(format);
  }

  public void setReturnType(int returnType)
  {
    impl.setReturnType(returnType);
  }
}
