/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ServerConnection. The stand-in server
 * runs in this JVM: any host name reaches it, without network.
 */
package com.esri.arcgis.server;

public class ServerConnection implements IServerConnection
{
  private String host;

  public ServerConnection()
  {
  }

  public void connect(String host)
  {
    this.host = host;
  }

  public IServerObjectManager getServerObjectManager()
  {
    if (host == null)
    {
      throw new IllegalStateException("not connected");
    }
    return ServerObjectManager.getInstance();
  }
}
