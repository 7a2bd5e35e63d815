/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IElement.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IGeometry;

public interface IElement
{
  IGeometry getGeometry();
}
