/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ILayerDescriptions.
 */
package com.esri.arcgis.carto;

public interface ILayerDescriptions
{
  int getCount();
  ILayerDescription getElement(int index);
}
