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

/**
 * Each call runs directly on a local Java object and declares no checked exception, whereas the
 * ArcObjects proxy forwards calls to a COM object and declares IOException and AutomationException
 * on each method.
 */
public class IMapServerProxy extends ProxyBase implements IMapServer
{
  private final IMapServer impl;

  /**
   * The ArcObjects constructor declares IOException; this one declares none.
   */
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

  public String getMapName(int index)
  {
    return impl.getMapName(index);
  }

  public IMapServerInfo getServerInfo(String mapName)
  {
    return impl.getServerInfo(mapName);
  }

  public int getSupportedImageReturnTypes()
  {
    return impl.getSupportedImageReturnTypes();
  }

  public IMapImage exportMapImage(IMapDescription description, IImageDescription imageDescription)
  {
    return impl.exportMapImage(description, imageDescription);
  }

  public IMapServerFindResults find(IMapDescription description, IImageDisplay display, String text, boolean searchSimilar, String fieldNames, int layerId, ILongArray layerIds)
  {
    return impl.find(description, display, text, searchSimilar, fieldNames, layerId, layerIds);
  }

  public IMapServerIdentifyResults identify(IMapDescription description, IImageDisplay display, IPoint point, int tolerance, int option, ILongArray layerIds)
  {
    return impl.identify(description, display, point, tolerance, option, layerIds);
  }

  public IFIDSet queryFeatureIDs(String mapName, int layerId, ISpatialFilter filter)
  {
    return impl.queryFeatureIDs(mapName, layerId, filter);
  }

  public IRecordSet queryFeatureData(String mapName, int layerId, ISpatialFilter filter)
  {
    return impl.queryFeatureData(mapName, layerId, filter);
  }

  public IPointCollection toMapPoints(IMapDescription description, IImageDisplay display, ILongArray xs, ILongArray ys)
  {
    return impl.toMapPoints(description, display, xs, ys);
  }

  public double computeScale(IMapDescription description, IImageDisplay display)
  {
    return impl.computeScale(description, display);
  }

  public IMapServerLegendInfos getLegendInfo(String mapName, ILongArray layerIds, IImageType imageType)
  {
    return impl.getLegendInfo(mapName, layerIds, imageType);
  }

  public void fromMapPoints(IMapDescription description, IImageDisplay display, IPointCollection points, ILongArrayProxy[] xs, ILongArrayProxy[] ys)
  {
    impl.fromMapPoints(description, display, points, xs, ys);
  }
}
