/*
 * Stand-in for the map server's Java API (not the vendor's code): the class CenterAndScale, a map area given
 * by its centre and map scale; its extent follows from them and from the display it is drawn on (size, dpi)
 * and the map units, which the map description it is set on supplies (else 400 x 400 pixels at 96 dpi, meters).
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.system.IUnitConverterProxy;
import com.esri.arcgis.system.UnitConverter;

import java.io.Serializable;

public class CenterAndScale implements ICenterAndScale, IMapArea, Serializable
{
  private double x;
  private double y;
  private double mapScale;
  private int units = 9;
  private int width = 400;
  private int height = 400;
  private double dpi = 96;

  public static String getClsid()
  {
    return CenterAndScale.class.getName();
  }

  public void setCenter(IPoint center)
  {
    x = center.getX();
    y = center.getY();
  }

  public void setMapScale(double mapScale)
  {
    this.mapScale = mapScale;
  }

  /** Sets the map units and the display the extent is derived for. */
  void setFrame(int units, int width, int height, double dpi)
  {
    this.units = units;
    this.width = width;
    this.height = height;
    this.dpi = dpi;
  }

  /** The extent of the display's size in inches times the scale, in map units, about the centre. */
  public IEnvelope getExtent()
  {
    double w = new IUnitConverterProxy(new UnitConverter()).convertUnits(mapScale * width / dpi, 1, units);
    double h = w * height / width;
    return MapServer.envelope(new double[] {x - w / 2, y - h / 2, x + w / 2, y + h / 2});
  }
}
