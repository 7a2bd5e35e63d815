/*
 * Stand-in for the map server's Java API (not the vendor's code): the class EqualInterval, a classification into
 * classes of equal width between the smallest and largest value.
 */
package com.esri.arcgis.system;

import java.io.Serializable;

public class EqualInterval implements IClassifyGEN, Serializable
{
  private double[] breaks = new double[0];

  public static String getClsid()
  {
    return EqualInterval.class.getName();
  }

  /**
   * Classifies a histogram: values is a sorted double[] of distinct values, frequencies an int[] of their counts
   * (not needed here), classes[0] the number of classes wanted (one class if all values are equal; the number made
   * is written back).
   */
  public void classify(Object values, Object frequencies, int[] classes)
  {
    double[] v = (double[]) values;
    if (v.length == 0)
    {
      breaks = new double[0];
      return;
    }
    double min = v[0];
    double max = v[v.length - 1];
    int k = max > min ? Math.max(classes[0], 1) : 1;
    classes[0] = k;
    breaks = new double[k + 1];
    for (int i = 0; i < k; i++)
    {
      breaks[i] = min + (max - min) * i / k;
    }
    breaks[k] = max;
  }

  /** A double[] of the class count + 1 breaks: the minimum, then the upper bound of each class. */
  public Object getClassBreaks()
  {
    return breaks;
  }
}
