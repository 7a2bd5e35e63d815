/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IServerObjectConfigurationInfo.
 */
package com.esri.arcgis.server;

public interface IServerObjectConfigurationInfo
{
  String getName();
  String getTypeName();
  boolean isPooled();
}
