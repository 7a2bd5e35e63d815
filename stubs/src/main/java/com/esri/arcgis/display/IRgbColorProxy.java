/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IRgbColor; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;

public class IRgbColorProxy extends ProxyBase implements IRgbColor
{
  private final IRgbColor impl;

  public IRgbColorProxy(Object obj)
  {
    super(obj, IRgbColor.class);
    impl = (IRgbColor) target;
  }

  public void setRed(int red)
  {
    impl.setRed(red);
  }

  public void setGreen(int green)
  {
    impl.setGreen(green);
  }

  public void setBlue(int blue)
  {
    impl.setBlue(blue);
  }
}
