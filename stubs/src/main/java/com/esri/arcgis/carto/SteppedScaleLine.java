/*
 * Stand-in for the map server's Java API (not the vendor's code): the class SteppedScaleLine, a scale bar.
 */
package com.esri.arcgis.carto;

public class SteppedScaleLine extends ScaleBar
{
  public static String getClsid()
  {
    return SteppedScaleLine.class.getName();
  }
}
