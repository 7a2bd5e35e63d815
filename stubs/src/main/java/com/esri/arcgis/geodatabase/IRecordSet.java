/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IRecordSet.
 */
package com.esri.arcgis.geodatabase;

public interface IRecordSet
{
  ICursor getCursor(boolean recycling);
}
