/*
 * Stand-in for the map server's Java API (not the vendor's code): the class XMLSerializer, a token the stand-in's
 * record sets take and ignore.
 */
package com.esri.arcgis.system;

import java.io.Serializable;

public class XMLSerializer implements Serializable
{
  public static String getClsid()
  {
    return XMLSerializer.class.getName();
  }
}
