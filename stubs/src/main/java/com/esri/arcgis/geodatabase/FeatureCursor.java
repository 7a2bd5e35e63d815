/*
 * Stand-in for the map server's Java API (not the vendor's code): the class FeatureCursor, a forward pass over features.
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;
import java.util.List;

public class FeatureCursor implements IFeatureCursor, Serializable
{
  private List features;
  private int next = 0;

  public FeatureCursor(List features)
  {
    this.features = features;
  }

  /** The next feature, or null at the end. */
  public Feature nextFeature()
  {
    return (next < features.size()) ? (Feature) features.get(next++) : null;
  }
}
