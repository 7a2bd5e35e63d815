/*
 * Stand-in for the map server's Java API (not the vendor's code): the configuration of a service of the stand-in
 * server.
 */
package com.esri.arcgis.server;

import java.io.Serializable;

public class ServerObjectConfigurationInfo implements IServerObjectConfigurationInfo, Serializable
{
  private final String name;
  private final String typeName;
  private final boolean pooled;

  public ServerObjectConfigurationInfo(String name, String typeName, boolean pooled)
  {
    this.name = name;
    this.typeName = typeName;
    this.pooled = pooled;
  }

  public String getName()
  {
    return name;
  }

  public String getTypeName()
  {
    return typeName;
  }

  public boolean isPooled()
  {
    return pooled;
  }
}
