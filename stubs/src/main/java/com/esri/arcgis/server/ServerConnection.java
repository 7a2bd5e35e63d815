/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ServerConnection. The stand-in server
 * runs in this JVM, so it is reached only on this machine: as localhost or by the machine's own name, without
 * network. Any other host is refused as a failed connection is.
 */
package com.esri.arcgis.server;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ServerConnection implements IServerConnection
{
  private String host;

  public ServerConnection()
  {
  }

  public void connect(String host) throws UnknownHostException
  {
    if (!host.equalsIgnoreCase("localhost") && !host.equalsIgnoreCase(InetAddress.getLocalHost().getHostName()))
    {
      throw new UnknownHostException("no map server on " + host);
    }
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
