/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapDescriptions.
 */
package com.esri.arcgis.carto;

public interface IMapDescriptions
{
  int getCount();
  IMapDescription getElement(int index);
  void add(IMapDescription description);
  void removeAll();
}
