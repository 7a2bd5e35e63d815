/*
 * Stand-in for the map server's Java API (not the vendor's code): the class NaturalBreaks, a classification that
 * puts the breaks where the sum of the squared deviations from the class means is least (Jenks' optimisation,
 * by dynamic programming over the distinct values weighted by their counts).
 */
package com.esri.arcgis.system;

import java.io.Serializable;

public class NaturalBreaks implements IClassifyGEN, Serializable
{
  private double[] breaks = new double[0];

  public static String getClsid()
  {
    return NaturalBreaks.class.getName();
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
    // sums of weights, weighted values and weighted squares of the first j values
    double[] w = new double[n + 1];
    double[] s = new double[n + 1];
    double[] q = new double[n + 1];
    for (int j = 0; j < n; j++)
    {
      w[j + 1] = w[j] + f[j];
      s[j + 1] = s[j] + f[j] * v[j];
      q[j + 1] = q[j] + f[j] * v[j] * v[j];
    }
    // cost[c][j]: least deviation of the first j values in c classes; start[c][j]: first value of the last class
    double[][] cost = new double[k + 1][n + 1];
    int[][] start = new int[k + 1][n + 1];
    for (int j = 1; j <= n; j++)
    {
      cost[1][j] = deviation(w, s, q, 0, j);
    }
    for (int c = 2; c <= k; c++)
    {
      for (int j = c; j <= n; j++)
      {
        cost[c][j] = Double.MAX_VALUE;
        for (int i = c - 1; i < j; i++)
        {
          double d = cost[c - 1][i] + deviation(w, s, q, i, j);
          if (d < cost[c][j])
          {
            cost[c][j] = d;
            start[c][j] = i;
          }
        }
      }
    }
    breaks = new double[k + 1];
    breaks[0] = v[0];
    breaks[k] = v[n - 1];
    for (int c = k, j = n; c > 1; c--)
    {
      j = start[c][j];
      breaks[c - 1] = v[j - 1];
    }
  }

  /** The sum of the squared deviations from their mean of the values from index i up to (not including) j. */
  private static double deviation(double[] w, double[] s, double[] q, int i, int j)
  {
    double weight = w[j] - w[i];
    double sum = s[j] - s[i];
    return weight > 0 ? q[j] - q[i] - sum * sum / weight : 0;
  }

  /** A double[] of the class count + 1 breaks: the minimum, then the upper bound of each class. */
  public Object getClassBreaks()
  {
    return breaks;
  }
}
