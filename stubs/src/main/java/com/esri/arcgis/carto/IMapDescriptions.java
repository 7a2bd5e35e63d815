/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapDescriptions.
 */
package com.esri.arcgis.carto;

public interface IMapDescriptions
{
  int getCount();
  IMapDescription getElement(int a0);
  void add(IMapDescription a0);
  void removeAll();
}
