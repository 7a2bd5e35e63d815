/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IEnumColors.
 */
package com.esri.arcgis.display;

public interface IEnumColors
{
  IColor next();
}
