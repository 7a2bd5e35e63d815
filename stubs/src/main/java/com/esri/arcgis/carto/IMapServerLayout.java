/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerLayout.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;

public interface IMapServerLayout
{
  ILayoutImage exportLayout(IPageDescription a0, IImageDescription a1);
  IPageDescription getDefaultPageDescription();
  IPointCollection toPagePoints(IEnvelope a0, IImageDisplay a1, ILongArray a2, ILongArray a3);
  void fromPagePoints(IEnvelope a0, IImageDisplay a1, IPointCollection a2, ILongArrayProxy[] a3, ILongArrayProxy[] a4);
  IImageResult exportNorthArrow(INorthArrowProxy a0, IMapDescription a1, Object a2, IImageDescription a3);
  IImageResult exportScaleBar(IScaleBar a0, IMapDescription a1, IImageDisplay a2, Object a3, IImageDescription a4);
}
