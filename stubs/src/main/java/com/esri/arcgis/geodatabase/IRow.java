/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IRow.
 */
package com.esri.arcgis.geodatabase;

public interface IRow
{
  IFields getFields();
  int getOID();
  Object getValue(int index);
}
