/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ITable.
 */
package com.esri.arcgis.geodatabase;

public interface ITable
{
}
