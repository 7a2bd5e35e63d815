/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerObjects.
 */
package com.esri.arcgis.carto;

public interface IMapServerObjects
{
  ILayer getLayer(String mapName, int layerId);
  Object getMap(String mapName);
  Object getPageLayout();
  void applyMapDescription(IMapDescription description, IImageDisplay display);
  void refreshServerObjects();
}
