/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerLegendInfos.
 */
package com.esri.arcgis.carto;

public interface IMapServerLegendInfos
{
  int getCount();
  IMapServerLegendInfo getElement(int index);
}
