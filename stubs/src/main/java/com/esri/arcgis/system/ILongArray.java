/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ILongArray.
 */
package com.esri.arcgis.system;

public interface ILongArray
{
  void add(int a0);
  void insert(int a0, int a1);
  int getCount();
  int getElement(int a0);
}
