/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFIDSet.
 */
package com.esri.arcgis.geodatabase;

public interface IFIDSet
{
  void add(int a0);
  int count();
  void delete(int a0);
  void find(int a0, boolean[] a1);
  void setEmpty();
}
