/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGraphicElements; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IGraphicElementsProxy extends ProxyBase implements IGraphicElements
{
  private final IGraphicElements impl;

  public IGraphicElementsProxy(Object obj)
  {
    super(obj, IGraphicElements.class);
    impl = (IGraphicElements) target;
  }

  public void add(IGraphicElementProxy element)
  {
    impl.add(element);
  }

  public void removeAll()
  {
    impl.removeAll();
  }
}
