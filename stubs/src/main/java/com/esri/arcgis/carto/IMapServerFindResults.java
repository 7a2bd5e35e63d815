/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerFindResults.
 */
package com.esri.arcgis.carto;

public interface IMapServerFindResults
{
  int getCount();
  IMapServerFindResult getElement(int index);
}
