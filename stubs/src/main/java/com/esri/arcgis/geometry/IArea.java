/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IArea.
 */
package com.esri.arcgis.geometry;

public interface IArea
{
  IPoint getCentroid();
}
