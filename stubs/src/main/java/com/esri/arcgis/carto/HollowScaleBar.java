/*
 * Stand-in for the map server's Java API (not the vendor's code): the class HollowScaleBar, a scale bar.
 */
package com.esri.arcgis.carto;

public class HollowScaleBar extends ScaleBar
{
  public static String getClsid()
  {
    return HollowScaleBar.class.getName();
  }
}
