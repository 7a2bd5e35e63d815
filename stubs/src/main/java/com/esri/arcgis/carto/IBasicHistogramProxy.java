/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IBasicHistogram; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class IBasicHistogramProxy extends ProxyBase implements IBasicHistogram
{
  private final IBasicHistogram impl;

  public IBasicHistogramProxy(Object obj)
  {
    super(obj, IBasicHistogram.class);
    impl = (IBasicHistogram) target;
  }

  public void getHistogram(Object[] values, Object[] frequencies)
  {
    impl.getHistogram(values, frequencies);
  }
}
