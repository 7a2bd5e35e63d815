/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IMapServer.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFIDSet;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.geodatabase.ISpatialFilter;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;

/**
 * Unlike the ArcObjects interface, whose methods all declare the checked IOException and
 * AutomationException, no method here declares any checked exception.
 */
public interface IMapServer
{
  String getDefaultMapName();
  int getMapCount();
  String getMapName(int index);
  IMapServerInfo getServerInfo(String mapName);
  int getSupportedImageReturnTypes();
  IMapImage exportMapImage(IMapDescription description, IImageDescription imageDescription);
  IMapServerFindResults find(IMapDescription description, IImageDisplay display, String text, boolean searchSimilar, String fieldNames, int layerId, ILongArray layerIds);
  IMapServerIdentifyResults identify(IMapDescription description, IImageDisplay display, IPoint point, int tolerance, int option, ILongArray layerIds);
  IFIDSet queryFeatureIDs(String mapName, int layerId, ISpatialFilter filter);
  IRecordSet queryFeatureData(String mapName, int layerId, ISpatialFilter filter);
  IPointCollection toMapPoints(IMapDescription description, IImageDisplay display, ILongArray xs, ILongArray ys);
  double computeScale(IMapDescription description, IImageDisplay display);
  IMapServerLegendInfos getLegendInfo(String mapName, ILongArray layerIds, IImageType imageType);
  void fromMapPoints(IMapDescription description, IImageDisplay display, IPointCollection points, ILongArrayProxy[] xs, ILongArrayProxy[] ys);
}
