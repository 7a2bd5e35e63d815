/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IImageType.
 */
package com.esri.arcgis.carto;

public interface IImageType
{
  void setFormat(int format);
  void setReturnType(int returnType);
}
