/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IMapServer; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.IFIDSet;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.geodatabase.ISpatialFilter;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.ProxyBase;

public class IMapServerProxy extends ProxyBase implements IMapServer
{
  private final IMapServer impl;

  public IMapServerProxy(Object obj)
  {
    super(obj, IMapServer.class);
    impl = (IMapServer) target;
  }

  public String getDefaultMapName()
  {
    return impl.getDefaultMapName();
  }

  public int getMapCount()
  {
    return impl.getMapCount();
  }

  public String getMapName(int a0)
  {
    return impl.getMapName(a0);
  }

  public IMapServerInfo getServerInfo(String a0)
  {
    return impl.getServerInfo(a0);
  }

  public int getSupportedImageReturnTypes()
  {
    return impl.getSupportedImageReturnTypes();
  }

  public IMapImage exportMapImage(IMapDescription a0, IImageDescription a1)
  {
    return impl.exportMapImage(a0, a1);
  }

  public IMapServerFindResults find(IMapDescription a0, IImageDisplay a1, String a2, boolean a3, String a4, int a5, ILongArray a6)
  {
    return impl.find(a0, a1, a2, a3, a4, a5, a6);
  }

  public IMapServerIdentifyResults identify(IMapDescription a0, IImageDisplay a1, IPoint a2, int a3, int a4, ILongArray a5)
  {
    return impl.identify(a0, a1, a2, a3, a4, a5);
  }

  public IFIDSet queryFeatureIDs(String a0, int a1, ISpatialFilter a2)
  {
    return impl.queryFeatureIDs(a0, a1, a2);
  }

  public IRecordSet queryFeatureData(String a0, int a1, ISpatialFilter a2)
  {
    return impl.queryFeatureData(a0, a1, a2);
  }

  public IPointCollection toMapPoints(IMapDescription a0, IImageDisplay a1, ILongArray a2, ILongArray a3)
  {
    return impl.toMapPoints(a0, a1, a2, a3);
  }

  public double computeScale(IMapDescription a0, IImageDisplay a1)
  {
    return impl.computeScale(a0, a1);
  }

  public IMapServerLegendInfos getLegendInfo(String a0, ILongArray a1, IImageType a2)
  {
    return impl.getLegendInfo(a0, a1, a2);
  }

  public void fromMapPoints(IMapDescription a0, IImageDisplay a1, IPointCollection a2, ILongArrayProxy[] a3, ILongArrayProxy[] a4)
  {
    impl.fromMapPoints(a0, a1, a2, a3, a4);
  }
}
