/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFeature.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.IEnvelope;

public interface IFeature
{
  IEnvelope getExtent();
  IFields getFields();
  Object getValue(int index);
}
