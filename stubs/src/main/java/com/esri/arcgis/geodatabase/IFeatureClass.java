/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IFeatureClass.
 */
package com.esri.arcgis.geodatabase;

public interface IFeatureClass
{
  IFeature getFeature(int a0);
  IFeatureCursor getFeatures(int[] a0, boolean a1);
  IFields getFields();
  String getOIDFieldName();
  String getShapeFieldName();
  int getShapeType();
}
