/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IServerConnection.
 */
package com.esri.arcgis.server;

public interface IServerConnection
{
  void connect(String host) throws java.net.UnknownHostException;
  IServerObjectManager getServerObjectManager();
}
