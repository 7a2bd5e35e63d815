/*
 * Stand-in for the map server's Java API (not the vendor's code): the class DoubleAlternatingScaleBar, a scale bar.
 */
package com.esri.arcgis.carto;

public class DoubleAlternatingScaleBar extends ScaleBar
{
  public static String getClsid()
  {
    return DoubleAlternatingScaleBar.class.getName();
  }
}
