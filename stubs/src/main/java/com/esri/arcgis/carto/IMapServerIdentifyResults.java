/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerIdentifyResults.
 */
package com.esri.arcgis.carto;

public interface IMapServerIdentifyResults
{
  int getCount();
  IMapServerIdentifyResult getElement(int index);
}
