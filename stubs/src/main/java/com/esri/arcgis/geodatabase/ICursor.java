/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ICursor.
 */
package com.esri.arcgis.geodatabase;

public interface ICursor
{
  IFields getFields();
  IRow nextRow();
}
