/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapLayerInfos.
 */
package com.esri.arcgis.carto;

public interface IMapLayerInfos
{
  int getCount();
  IMapLayerInfo getElement(int index);
}
