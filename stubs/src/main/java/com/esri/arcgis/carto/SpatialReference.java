/*
 * Stand-in for the map server's Java API (not the vendor's code): the coordinate system of a data frame of the
 * stand-in server; all its data is in one planar system, so it carries only the map units.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.ISpatialReference;

import java.io.Serializable;

public class SpatialReference implements ISpatialReference, Serializable
{
  private int units;

  public SpatialReference(int units)
  {
    this.units = units;
  }

  public int getUnits()
  {
    return units;
  }
}
