/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IXMLSerializer; calls go to that object.
 */
package com.esri.arcgis.system;

public class IXMLSerializerProxy extends ProxyBase
{
  public IXMLSerializerProxy(Object obj)
  {
    super(obj, Object.class);
  }
}
