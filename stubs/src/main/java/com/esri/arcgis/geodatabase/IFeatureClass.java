/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFeatureClass.
 */
package com.esri.arcgis.geodatabase;

public interface IFeatureClass
{
  IFeature getFeature(int oid);
  IFeatureCursor getFeatures(int[] oids, boolean recycling);
  IFields getFields();
  String getOIDFieldName();
  String getShapeFieldName();
  int getShapeType();
}
