/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ScaleLine, a scale bar.
 */
package com.esri.arcgis.carto;

public class ScaleLine extends ScaleBar
{
  public static String getClsid()
  {
    return ScaleLine.class.getName();
  }
}
