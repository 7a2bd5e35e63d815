/*
 * Stand-in for the map server's Java API (not the vendor's code): the class AlternatingScaleBar, a scale bar.
 */
package com.esri.arcgis.carto;

public class AlternatingScaleBar extends ScaleBar
{
  public static String getClsid()
  {
    return AlternatingScaleBar.class.getName();
  }
}
