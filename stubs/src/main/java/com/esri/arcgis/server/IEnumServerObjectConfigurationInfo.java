/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IEnumServerObjectConfigurationInfo.
 */
package com.esri.arcgis.server;

public interface IEnumServerObjectConfigurationInfo
{
  void reset();
  IServerObjectConfigurationInfo next();
}
