/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGeoDataset.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.ISpatialReference;

public interface IGeoDataset
{
  ISpatialReference getSpatialReference();
}
