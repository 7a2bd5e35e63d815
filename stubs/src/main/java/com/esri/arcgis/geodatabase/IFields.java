/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFields.
 */
package com.esri.arcgis.geodatabase;

public interface IFields
{
  int getFieldCount();
  IField getField(int index);
  int findField(String name);
}
