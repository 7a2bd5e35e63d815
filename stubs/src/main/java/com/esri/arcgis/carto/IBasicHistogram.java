/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IBasicHistogram.
 */
package com.esri.arcgis.carto;

public interface IBasicHistogram
{
  void getHistogram(Object[] values, Object[] frequencies);
}
