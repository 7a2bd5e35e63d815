/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through INorthArrow; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

public class INorthArrowProxy extends ProxyBase
{
  public INorthArrowProxy(Object obj)
  {
    super(obj, Object.class);
  }
}
