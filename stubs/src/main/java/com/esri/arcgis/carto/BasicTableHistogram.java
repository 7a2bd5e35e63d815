/*
 * Stand-in for the map server's Java API (not the vendor's code): the class BasicTableHistogram, the values of
 * a numeric field of a table (divided by a normalisation field if one is set) and how often each occurs.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geodatabase.Feature;
import com.esri.arcgis.geodatabase.FeatureClass;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.system.ProxyBase;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class BasicTableHistogram implements IBasicHistogram, ITableHistogram, Serializable
{
  private ITable table;
  private String field;
  private String normField;

  public static String getClsid()
  {
    return BasicTableHistogram.class.getName();
  }

  public void setTableByRef(ITable table)
  {
    this.table = table;
  }

  public void setField(String field)
  {
    this.field = field;
  }

  public void setNormField(String normField)
  {
    this.normField = normField;
  }

  /**
   * values[0] = the sorted distinct values as double[], frequencies[0] = their counts as int[]. Rows whose
   * value is not a number, or whose normalisation value is zero, are left out.
   */
  public void getHistogram(Object[] values, Object[] frequencies)
  {
    FeatureClass featureClass = (FeatureClass) ProxyBase.unwrap(table);
    int fieldIndex = featureClass.getFields().findField(field);
    int normIndex = (normField == null) ? -1 : featureClass.getFields().findField(normField);
    TreeMap counts = new TreeMap();
    List features = featureClass.getFeatureList();
    for (int i = 0; i < features.size(); i++)
    {
      Feature feature = (Feature) features.get(i);
      Object v = feature.getValue(fieldIndex);
      if (!(v instanceof Number))
      {
        continue;
      }
      double value = ((Number) v).doubleValue();
      if (normIndex >= 0)
      {
        Object n = feature.getValue(normIndex);
        if (!(n instanceof Number) || ((Number) n).doubleValue() == 0)
        {
          continue;
        }
        value /= ((Number) n).doubleValue();
      }
      Double key = new Double(value);
      Integer count = (Integer) counts.get(key);
      counts.put(key, new Integer((count == null) ? 1 : count.intValue() + 1));
    }
    double[] v = new double[counts.size()];
    int[] f = new int[counts.size()];
    int i = 0;
    for (Iterator it = counts.keySet().iterator(); it.hasNext(); i++)
    {
      Double key = (Double) it.next();
      v[i] = key.doubleValue();
      f[i] = ((Integer) counts.get(key)).intValue();
    }
    values[0] = v;
    frequencies[0] = f;
  }
}
