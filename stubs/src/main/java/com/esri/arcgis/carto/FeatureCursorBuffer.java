/*
 * Stand-in for the map server's Java API (not the vendor's code): the class FeatureCursorBuffer, which buffers
 * the features of a cursor into polygon graphics: a point becomes a many-sided circle, a polygon the rectangle
 * of its envelope grown by the distance. The distance is given in the buffer units and drawn in the map units
 * (setUnits(map units, buffer units)); each feature gets its own polygon.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.Feature;
import com.esri.arcgis.geodatabase.FeatureCursor;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.system.IUnitConverterProxy;
import com.esri.arcgis.system.ProxyBase;
import com.esri.arcgis.system.UnitConverter;

import java.io.Serializable;

public class FeatureCursorBuffer implements IFeatureCursorBuffer2, IBufferProcessingParameter, Serializable
{
  private static final int CIRCLE_SIDES = 36;

  private IFeatureCursor featureCursor;
  private double valueDistance;
  private int mapUnits;
  private int bufferUnits;
  private int polygonBufferType;
  private boolean dissolve;
  private ISpatialReference spatialReference;
  private ISpatialReference dataFrameSpatialReference;
  private IFeatureClass featureClass;
  private boolean adjustCirclesForProjection;
  private boolean simplifyShapes;
  private boolean inputHasPolygons;
  private int bufferSpatialReference;
  private int targetSpatialReference;
  private boolean saveAsGraphics;

  public static String getClsid()
  {
    return FeatureCursorBuffer.class.getName();
  }

  public void setFeatureCursorByRef(IFeatureCursor featureCursor)
  {
    this.featureCursor = featureCursor;
  }

  public void setValueDistance(double valueDistance)
  {
    this.valueDistance = valueDistance;
  }

  public void setPolygonBufferType(int polygonBufferType)
  {
    this.polygonBufferType = polygonBufferType;
  }

  public void setDissolve(boolean dissolve)
  {
    this.dissolve = dissolve;
  }

  public void setUnits(int mapUnits, int bufferUnits)
  {
    this.mapUnits = mapUnits;
    this.bufferUnits = bufferUnits;
  }

  public void setSpatialReferenceByRef(ISpatialReference spatialReference)
  {
    this.spatialReference = spatialReference;
  }

  public void setDataFrameSpatialReferenceByRef(ISpatialReference dataFrameSpatialReference)
  {
    this.dataFrameSpatialReference = dataFrameSpatialReference;
  }

  public void setFeatureClassByRef(IFeatureClass featureClass)
  {
    this.featureClass = featureClass;
  }

  public void setAdjustCirclesForProjection(boolean adjustCirclesForProjection)
  {
    this.adjustCirclesForProjection = adjustCirclesForProjection;
  }

  public void setSimplifyShapes(boolean simplifyShapes)
  {
    this.simplifyShapes = simplifyShapes;
  }

  public void setInputHasPolygons(boolean inputHasPolygons)
  {
    this.inputHasPolygons = inputHasPolygons;
  }

  public void setBufferSpatialReference(int bufferSpatialReference)
  {
    this.bufferSpatialReference = bufferSpatialReference;
  }

  public void setTargetSpatialReference(int targetSpatialReference)
  {
    this.targetSpatialReference = targetSpatialReference;
  }

  public void setSaveAsGraphics(boolean saveAsGraphics)
  {
    this.saveAsGraphics = saveAsGraphics;
  }

  /** Adds a polygon element to the layer for each feature of the cursor. */
  public void bufferToGraphics(ICompositeGraphicsLayer layer)
  {
    CompositeGraphicsLayer graphics = (CompositeGraphicsLayer) ProxyBase.unwrap(layer);
    double d = valueDistance;
    if (bufferUnits != mapUnits && bufferUnits != 0 && mapUnits != 0)
    {
      d = new IUnitConverterProxy(new UnitConverter()).convertUnits(valueDistance, bufferUnits, mapUnits);
    }
    FeatureCursor cursor = (FeatureCursor) ProxyBase.unwrap(featureCursor);
    for (Feature feature = cursor.nextFeature(); feature != null; feature = cursor.nextFeature())
    {
      // Each feature gets its own polygon here. The stored dissolve flag, polygon buffer type and
      // spatial references are never read, whereas the library's buffer can merge overlapping
      // results when dissolve is set.
      graphics.addElement(new PolygonElement(buffer(feature.getShape(), d)));
    }
  }

  private static Polygon buffer(IGeometry shape, double d)
  {
    if (shape instanceof Polygon)
    {
      double[] b = ((Polygon) shape).getBounds();
      // A polygon grows as its envelope widened by the distance on each side, unlike the library's
      // true outline buffer. For example, bounds 0,0,10,5 with d 2 give -2,-3,12,7.
      return Polygon.fromBounds(b[0] - d, b[1] - d, b[2] + d, b[3] + d);
    }
    IPoint point = (IPoint) shape;
    double[] xs = new double[CIRCLE_SIDES];
    double[] ys = new double[CIRCLE_SIDES];
    for (int i = 0; i < CIRCLE_SIDES; i++)
    {
      double a = 2 * Math.PI * i / CIRCLE_SIDES;
      xs[i] = point.getX() + d * Math.cos(a);
      ys[i] = point.getY() + d * Math.sin(a);
    }
    Polygon polygon = new Polygon();
    polygon.addRing(xs, ys);
    return polygon;
  }
}
