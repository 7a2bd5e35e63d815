/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerLegendInfo.
 */
package com.esri.arcgis.carto;

public interface IMapServerLegendInfo
{
  int getLayerID();
  String getHeading();
  int getClassCount();
  String getLabel(int index);
  IImageResult getSymbolImage(int index);
}
