/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IUnitConverter; calls go to that object.
 */
package com.esri.arcgis.system;

public class IUnitConverterProxy extends ProxyBase
{
  private final UnitConverter impl;

  public IUnitConverterProxy(Object obj)
  {
    super(obj, UnitConverter.class);
    impl = (UnitConverter) target;
  }

  public double convertUnits(double value, int fromUnits, int toUnits)
  {
    return impl.convertUnits(value, fromUnits, toUnits);
  }
}
