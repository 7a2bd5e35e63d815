/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGraphicsContainerSelect; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IGraphicsContainerSelectProxy extends ProxyBase implements IGraphicsContainerSelect
{
  private final IGraphicsContainerSelect impl;

  public IGraphicsContainerSelectProxy(Object obj)
  {
    super(obj, IGraphicsContainerSelect.class);
    impl = (IGraphicsContainerSelect) target;
  }

  public void selectAllElements()
  {
    impl.selectAllElements();
  }

  public IEnumElement getSelectedElements()
  {
    return impl.getSelectedElements();
  }
}
