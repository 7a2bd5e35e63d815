/*
 * Stand-in for the map server's Java API (not the vendor's code): the class SingleDivisionScaleBar, a scale bar.
 */
package com.esri.arcgis.carto;

public class SingleDivisionScaleBar extends ScaleBar
{
  public static String getClsid()
  {
    return SingleDivisionScaleBar.class.getName();
  }
}
