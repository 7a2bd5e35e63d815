/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IElement; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.system.ProxyBase;

public class IElementProxy extends ProxyBase implements IElement
{
  private final IElement impl;

  public IElementProxy(Object obj)
  {
    super(obj, IElement.class);
    impl = (IElement) target;
  }

  public IGeometry getGeometry()
  {
    return impl.getGeometry();
  }

  public void setGeometry(IGeometry geometry)
  {
    ((GraphicElement) impl).setGeometry(geometry);
  }
}
