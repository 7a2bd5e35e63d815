/*
 * Stand-in for the map server's Java API (not the vendor's code): the common part of the scale bars, their
 * settings and the map they measure.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ITextSymbol;

import java.io.Serializable;

/**
 * Each setter only stores its value, and nothing in this stub reads any of them back, measures the
 * map or draws a bar.
 */
public abstract class ScaleBar implements IScaleBar, IMapSurround, Serializable
{
  private int units;
  private double barHeight;
  private short divisions;
  private short divisionsBeforeZero;
  private short subdivisions;
  private IColor barColor;
  private ITextSymbol labelSymbol;
  private ITextSymbol unitLabelSymbol;
  private Object map;

  public void setUnits(int units)
  {
    this.units = units;
  }

  public void setBarHeight(double barHeight)
  {
    this.barHeight = barHeight;
  }

  public void setDivisions(short divisions)
  {
    this.divisions = divisions;
  }

  public void setDivisionsBeforeZero(short divisionsBeforeZero)
  {
    this.divisionsBeforeZero = divisionsBeforeZero;
  }

  public void setSubdivisions(short subdivisions)
  {
    this.subdivisions = subdivisions;
  }

  public void setBarColor(IColor barColor)
  {
    this.barColor = barColor;
  }

  public void setLabelSymbol(ITextSymbol labelSymbol)
  {
    this.labelSymbol = labelSymbol;
  }

  public void setUnitLabelSymbol(ITextSymbol unitLabelSymbol)
  {
    this.unitLabelSymbol = unitLabelSymbol;
  }

  public void setMapByRef(Object map)
  {
    this.map = map;
  }
}
