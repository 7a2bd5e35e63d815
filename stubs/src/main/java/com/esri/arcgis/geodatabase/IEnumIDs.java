/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IEnumIDs.
 */
package com.esri.arcgis.geodatabase;

public interface IEnumIDs
{
  int next();
  void reset();
}
