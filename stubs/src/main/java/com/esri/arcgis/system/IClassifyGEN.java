/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IClassifyGEN.
 */
package com.esri.arcgis.system;

public interface IClassifyGEN
{
  void classify(Object values, Object frequencies, int[] classes);
  Object getClassBreaks();
}
