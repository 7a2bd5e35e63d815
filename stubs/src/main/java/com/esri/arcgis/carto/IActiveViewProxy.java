/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IActiveView; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.system.ProxyBase;

public class IActiveViewProxy extends ProxyBase
{
  public IActiveViewProxy(Object obj)
  {
    super(obj, PageLayout.class);
  }

  public void setExtent(IEnvelope extent)
  {
    ((PageLayout) target).setExtent(extent);
  }
}
