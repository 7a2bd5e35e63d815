/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServerLayout.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;

/**
 * Unlike ArcObjects, these methods declare no checked IOException or AutomationException.
 */
public interface IMapServerLayout
{
  ILayoutImage exportLayout(IPageDescription pageDescription, IImageDescription imageDescription);
  IPageDescription getDefaultPageDescription();
  IPointCollection toPagePoints(IEnvelope pageExtent, IImageDisplay display, ILongArray xs, ILongArray ys);
  void fromPagePoints(IEnvelope pageExtent, IImageDisplay display, IPointCollection points, ILongArrayProxy[] xs, ILongArrayProxy[] ys);
  IImageResult exportNorthArrow(INorthArrowProxy northArrow, IMapDescription description, Object unused, IImageDescription imageDescription);
  IImageResult exportScaleBar(IScaleBar scaleBar, IMapDescription description, IImageDisplay mapDisplay, Object unused, IImageDescription imageDescription);
}
