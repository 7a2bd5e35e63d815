/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ILongArray.
 */
package com.esri.arcgis.system;

public interface ILongArray
{
  void add(int value);
  void insert(int index, int value);
  int getCount();
  int getElement(int index);
}
