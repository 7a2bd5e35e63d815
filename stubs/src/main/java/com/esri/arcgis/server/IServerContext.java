/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IServerContext.
 */
package com.esri.arcgis.server;

public interface IServerContext
{
  Object createObject(String clsid);
  IServerObject getServerObject();
  Object loadObject(String key);
  String saveObject(Object obj);
  void releaseContext();
  void removeAll();
}
