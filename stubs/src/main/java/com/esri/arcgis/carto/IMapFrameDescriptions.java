/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapFrameDescriptions.
 */
package com.esri.arcgis.carto;

public interface IMapFrameDescriptions
{
  int getCount();
  IMapFrameDescription getElement(int index);
}
