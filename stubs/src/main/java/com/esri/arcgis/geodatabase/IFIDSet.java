/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFIDSet.
 */
package com.esri.arcgis.geodatabase;

public interface IFIDSet
{
  void add(int id);
  int count();
  void delete(int id);
  void find(int id, boolean[] found);
  void setEmpty();
}
