/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ServerInitializer, which records the
 * identity (host, administration URL, password) the in-process stand-in server is used under.
 */
package com.esri.arcgis.system;

public class ServerInitializer
{
  private static String host;
  private static String adminUrl;
  private static String password;

  public ServerInitializer()
  {
  }

  public void initializeServer(String host, String adminUrl, String password)
  {
    synchronized (ServerInitializer.class)
    {
      ServerInitializer.host = host;
      ServerInitializer.adminUrl = adminUrl;
      ServerInitializer.password = password;
    }
  }

  public static synchronized String getHost()
  {
    return host;
  }

  public static synchronized String getAdminUrl()
  {
    return adminUrl;
  }

  public static synchronized String getPassword()
  {
    return password;
  }
}
