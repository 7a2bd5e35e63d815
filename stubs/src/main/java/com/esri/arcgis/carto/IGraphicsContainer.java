/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGraphicsContainer.
 */
package com.esri.arcgis.carto;

public interface IGraphicsContainer
{
  void reset();
}
