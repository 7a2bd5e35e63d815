/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerLegendInfo.
 */
package com.esri.arcgis.carto;

public interface IMapServerLegendInfo
{
  int getLayerID();
  String getHeading();
  int getClassCount();
  String getLabel(int a0);
  IImageResult getSymbolImage(int a0);
}
