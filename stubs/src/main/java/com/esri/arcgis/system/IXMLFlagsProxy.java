/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IXMLFlags; calls go to that object.
 */
package com.esri.arcgis.system;

public class IXMLFlagsProxy extends ProxyBase
{
  public IXMLFlagsProxy(Object obj)
  {
    super(obj, Object.class);
  }
}
