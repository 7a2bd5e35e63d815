/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IServerContext.
 */
package com.esri.arcgis.server;

public interface IServerContext
{
  Object createObject(String a0);
  IServerObject getServerObject();
  Object loadObject(String a0);
  String saveObject(Object a0);
  void releaseContext();
  void removeAll();
}
