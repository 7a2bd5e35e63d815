/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Quantile, a classification into
 * classes holding about the same number of values.
 */
package com.esri.arcgis.system;

import java.io.Serializable;

public class Quantile implements IClassifyGEN, Serializable
{
  private double[] breaks = new double[0];

  public static String getClsid()
  {
    return Quantile.class.getName();
  }

  /**
   * Classifies a histogram: values is a sorted double[] of distinct values, frequencies an int[] of their counts,
   * classes[0] the number of classes wanted (at most one per distinct value; the number made is written back).
   */
  public void classify(Object values, Object frequencies, int[] classes)
  {
    double[] v = (double[]) values;
    int[] f = (int[]) frequencies;
    int n = v.length;
    if (n == 0)
    {
      breaks = new double[0];
      return;
    }
    int k = Math.max(1, Math.min(classes[0], n));
    classes[0] = k;
    long total = 0;
    for (int i = 0; i < n; i++)
    {
      total += f[i];
    }
    breaks = new double[k + 1];
    breaks[0] = v[0];
    breaks[k] = v[n - 1];
    int last = -1; // index of the last value in the class so far
    long count = 0;
    for (int i = 1; i < k; i++)
    {
      double target = (double) total * i / k;
      // each class takes at least one value and leaves one for each class after it
      do
      {
        last++;
        count += f[last];
      }
      while (count < target && last < n - 1 - (k - i));
      breaks[i] = v[last];
    }
  }

  /** A double[] of the class count + 1 breaks: the minimum, then the upper bound of each class. */
  public Object getClassBreaks()
  {
    return breaks;
  }
}
