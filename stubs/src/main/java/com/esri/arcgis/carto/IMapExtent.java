/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapExtent.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;

public interface IMapExtent
{
  void setExtent(IEnvelope extent);
}
