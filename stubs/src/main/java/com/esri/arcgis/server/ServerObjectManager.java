/*
 * Stand-in for the map server's Java API (not the vendor's code): the server object manager of the in-process
 * stand-in server, one per JVM. It serves one map service, whose server object is made on first use, and keeps
 * the objects saved by its contexts.
 */
package com.esri.arcgis.server;

import com.esri.arcgis.carto.MapServer;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ServerObjectManager implements IServerObjectManager
{
  private static ServerObjectManager instance;

  private MapServer mapServer;
  /** Saved objects, serialized, by key; they outlive the contexts that saved them. */
  private final Map<String, byte[]> savedObjects = new HashMap<String, byte[]>();

  private ServerObjectManager()
  {
  }

  public static synchronized ServerObjectManager getInstance()
  {
    if (instance == null)
    {
      instance = new ServerObjectManager();
    }
    return instance;
  }

  /** The map service's server object, shared by all contexts. */
  synchronized MapServer getMapServer()
  {
    if (mapServer == null)
    {
      mapServer = new MapServer();
    }
    return mapServer;
  }

  /** A new context on the map service, whatever the name and type asked for: the stand-in serves that one. */
  public IServerContext createServerContext(String name, String typeName)
  {
    return new ServerContext(this);
  }

  public IEnumServerObjectConfigurationInfo getConfigurationInfos()
  {
    return new EnumConfigurationInfos(new ServerObjectConfigurationInfo(getMapServer().getServiceName(), "MapServer", true));
  }

  synchronized String save(byte[] bytes)
  {
    String key = UUID.randomUUID().toString();
    savedObjects.put(key, bytes);
    return key;
  }

  synchronized byte[] load(String key)
  {
    byte[] bytes = savedObjects.get(key);
    if (bytes == null)
    {
      throw new IllegalArgumentException("no object saved under the key " + key);
    }
    return bytes;
  }

  /** The configuration of the one service, then null. */
  private static class EnumConfigurationInfos implements IEnumServerObjectConfigurationInfo, Serializable
  {
    private final IServerObjectConfigurationInfo info;
    private boolean done;

    EnumConfigurationInfos(IServerObjectConfigurationInfo info)
    {
      this.info = info;
    }

    public void reset()
    {
      done = false;
    }

    public IServerObjectConfigurationInfo next()
    {
      if (done)
      {
        return null;
      }
      done = true;
      return info;
    }
  }
}
