/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGraphicElements.
 */
package com.esri.arcgis.carto;

public interface IGraphicElements
{
  void add(IGraphicElementProxy element);
  void removeAll();
}
