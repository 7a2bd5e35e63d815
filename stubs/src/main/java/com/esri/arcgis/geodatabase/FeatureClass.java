/*
 * Stand-in for the map server's Java API (not the vendor's code): the class FeatureClass, the features of
 * one layer of the map document, all of one shape type (1 point, 4 polygon).
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.ISpatialReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeatureClass implements IFeatureClass, ITable, IGeoDataset, Serializable
{
  private int shapeType;
  private Fields fields;
  private ISpatialReference spatialReference;
  private ArrayList features = new ArrayList();

  public FeatureClass(int shapeType, Fields fields, ISpatialReference spatialReference)
  {
    this.shapeType = shapeType;
    this.fields = fields;
    this.spatialReference = spatialReference;
  }

  public void addFeature(Feature feature)
  {
    features.add(feature);
  }

  /** All features, in document order. */
  public List getFeatureList()
  {
    return features;
  }

  /** The feature of that object id, or null. */
  public IFeature getFeature(int oid)
  {
    for (int i = 0; i < features.size(); i++)
    {
      Feature feature = (Feature) features.get(i);
      if (feature.getOID() == oid)
      {
        return feature;
      }
    }
    return null;
  }

  /** A cursor over the features of those object ids (all features if null), in the order given. */
  public IFeatureCursor getFeatures(int[] oids, boolean recycling)
  {
    if (oids == null)
    {
      return new FeatureCursor(new ArrayList(features));
    }
    ArrayList list = new ArrayList();
    for (int i = 0; i < oids.length; i++)
    {
      IFeature feature = getFeature(oids[i]);
      if (feature != null)
      {
        list.add(feature);
      }
    }
    return new FeatureCursor(list);
  }

  public IFields getFields()
  {
    return fields;
  }

  public String getOIDFieldName()
  {
    return fields.getField(fields.findFieldOfType(6)).getName();
  }

  public String getShapeFieldName()
  {
    return fields.getField(fields.findFieldOfType(7)).getName();
  }

  public int getShapeType()
  {
    return shapeType;
  }

  public ISpatialReference getSpatialReference()
  {
    return spatialReference;
  }
}
