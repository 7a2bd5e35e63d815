/*
 * Stand-in for the map server's Java API (not the vendor's code): the class UnitConverter, converting lengths
 * between the unit codes 1-12 (inches, points, feet, yards, miles, nautical miles, millimeters, centimeters,
 * meters, kilometers, decimal degrees, decimeters).
 */
package com.esri.arcgis.system;

import java.io.Serializable;

public class UnitConverter implements Serializable
{
  /** Meters per unit, indexed by unit code; 0 = unknown. */
  private static final double[] METERS = {0, 0.0254, 0.0254 / 72, 0.3048, 0.9144, 1609.344, 1852, 0.001, 0.01, 1, 1000, 111319.49, 0.1};

  public static String getClsid()
  {
    return UnitConverter.class.getName();
  }

  /** The value in the units toUnits; unchanged if either unit is unknown. */
  public double convertUnits(double value, int fromUnits, int toUnits)
  {
    if (fromUnits <= 0 || fromUnits >= METERS.length || toUnits <= 0 || toUnits >= METERS.length)
    {
      return value;
    }
    return value * METERS[fromUnits] / METERS[toUnits];
  }
}
