/*
 * Stand-in for the map server's Java API (not the vendor's code): the class ClassBreaksRenderer, a symbol and a
 * label per class of the values of a field (optionally normalised by another), each class ending at its break.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;

import java.io.Serializable;

public class ClassBreaksRenderer implements IClassBreaksRenderer, Serializable
{
  private String field;
  private String normField;
  private double minimumBreak;
  private boolean sortClassesAscending;
  private ISymbol[] symbols = new ISymbol[0];
  private double[] breaks = new double[0];
  private String[] labels = new String[0];

  public static String getClsid()
  {
    return ClassBreaksRenderer.class.getName();
  }

  public void setField(String field)
  {
    this.field = field;
  }

  public String getField()
  {
    return field;
  }

  public void setNormField(String normField)
  {
    this.normField = normField;
  }

  /** Sets the number of classes, keeping the classes already set. */
  public void setBreakCount(int count)
  {
    ISymbol[] s = new ISymbol[count];
    double[] b = new double[count];
    String[] l = new String[count];
    int n = Math.min(count, breaks.length);
    System.arraycopy(symbols, 0, s, 0, n);
    System.arraycopy(breaks, 0, b, 0, n);
    System.arraycopy(labels, 0, l, 0, n);
    symbols = s;
    breaks = b;
    labels = l;
  }

  public int getBreakCount()
  {
    return breaks.length;
  }

  public void setMinimumBreak(double minimumBreak)
  {
    this.minimumBreak = minimumBreak;
  }

  public void setSortClassesAscending(boolean sortClassesAscending)
  {
    this.sortClassesAscending = sortClassesAscending;
  }

  public void setSymbol(int i, ISymbol symbol)
  {
    symbols[i] = symbol;
  }

  public void setBreak(int i, double value)
  {
    breaks[i] = value;
  }

  public void setLabel(int i, String label)
  {
    labels[i] = label;
  }

  /** The label of class i ("" if none was set). */
  public String getLabel(int i)
  {
    return (labels[i] == null) ? "" : labels[i];
  }
}
