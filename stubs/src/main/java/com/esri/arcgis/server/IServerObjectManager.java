/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IServerObjectManager.
 */
package com.esri.arcgis.server;

public interface IServerObjectManager
{
  IServerContext createServerContext(String name, String typeName);
  IEnumServerObjectConfigurationInfo getConfigurationInfos();
}
