/*
 * Stand-in for the map server's Java API (not the vendor's code): the class AlgorithmicColorRamp, a ramp of
 * colours interpolated in RGB from one colour to another.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlgorithmicColorRamp implements IAlgorithmicColorRamp, Serializable
{
  private int size;
  private IColor fromColor;
  private IColor toColor;
  private final List<IColor> colors = new ArrayList<IColor>();

  public static String getClsid()
  {
    return AlgorithmicColorRamp.class.getName();
  }

  /** The stand-in interpolates in RGB whatever the algorithm. */
  public void setAlgorithm(int algorithm)
  {
  }

  public void setSize(int size)
  {
    this.size = size;
  }

  public void setFromColor(IColor color)
  {
    fromColor = (IColor) ProxyBase.unwrap(color);
  }

  public void setToColor(IColor color)
  {
    toColor = (IColor) ProxyBase.unwrap(color);
  }

  /** Computes the colours; ok[0] tells whether the ramp could be made from the colours and size given. */
  public void createRamp(boolean[] ok)
  {
    colors.clear();
    if (!(fromColor instanceof RgbColor) || !(toColor instanceof RgbColor) || size < 1)
    {
      ok[0] = false;
      return;
    }
    RgbColor from = (RgbColor) fromColor;
    RgbColor to = (RgbColor) toColor;
    for (int i = 0; i < size; i++)
    {
      double t = size == 1 ? 0 : (double) i / (size - 1);
      colors.add(new RgbColor((int) Math.round(from.getRed() + (to.getRed() - from.getRed()) * t),
          (int) Math.round(from.getGreen() + (to.getGreen() - from.getGreen()) * t),
          (int) Math.round(from.getBlue() + (to.getBlue() - from.getBlue()) * t)));
    }
    ok[0] = true;
  }

  public IEnumColors getColors()
  {
    return new EnumColors(new ArrayList<IColor>(colors));
  }

  /** The colours of a ramp, then null. */
  private static class EnumColors implements IEnumColors, Serializable
  {
    private final List<IColor> colors;
    private int next;

    EnumColors(List<IColor> colors)
    {
      this.colors = colors;
    }

    public IColor next()
    {
      return next < colors.size() ? colors.get(next++) : null;
    }
  }
}
