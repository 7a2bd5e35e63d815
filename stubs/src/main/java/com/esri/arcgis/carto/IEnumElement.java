/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IEnumElement.
 */
package com.esri.arcgis.carto;

public interface IEnumElement
{
  IElement next();
}
