/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerObjects.
 */
package com.esri.arcgis.carto;

public interface IMapServerObjects
{
  ILayer getLayer(String a0, int a1);
  Object getMap(String a0);
  Object getPageLayout();
  void applyMapDescription(IMapDescription a0, IImageDisplay a1);
  void refreshServerObjects();
}
