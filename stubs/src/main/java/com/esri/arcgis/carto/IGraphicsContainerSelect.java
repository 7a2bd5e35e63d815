/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGraphicsContainerSelect.
 */
package com.esri.arcgis.carto;

public interface IGraphicsContainerSelect
{
  void selectAllElements();
  IEnumElement getSelectedElements();
}
