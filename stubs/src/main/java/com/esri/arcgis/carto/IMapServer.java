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

public interface IMapServer
{
  String getDefaultMapName();
  int getMapCount();
  String getMapName(int a0);
  IMapServerInfo getServerInfo(String a0);
  int getSupportedImageReturnTypes();
  IMapImage exportMapImage(IMapDescription a0, IImageDescription a1);
  IMapServerFindResults find(IMapDescription a0, IImageDisplay a1, String a2, boolean a3, String a4, int a5, ILongArray a6);
  IMapServerIdentifyResults identify(IMapDescription a0, IImageDisplay a1, IPoint a2, int a3, int a4, ILongArray a5);
  IFIDSet queryFeatureIDs(String a0, int a1, ISpatialFilter a2);
  IRecordSet queryFeatureData(String a0, int a1, ISpatialFilter a2);
  IPointCollection toMapPoints(IMapDescription a0, IImageDisplay a1, ILongArray a2, ILongArray a3);
  double computeScale(IMapDescription a0, IImageDisplay a1);
  IMapServerLegendInfos getLegendInfo(String a0, ILongArray a1, IImageType a2);
  void fromMapPoints(IMapDescription a0, IImageDisplay a1, IPointCollection a2, ILongArrayProxy[] a3, ILongArrayProxy[] a4);
}
