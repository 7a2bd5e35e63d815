/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IAlgorithmicColorRamp; calls go to that object.
 */
package com.esri.arcgis.display;

import com.esri.arcgis.system.ProxyBase;

public class IAlgorithmicColorRampProxy extends ProxyBase implements IAlgorithmicColorRamp
{
  private final IAlgorithmicColorRamp impl;

  public IAlgorithmicColorRampProxy(Object obj)
  {
    super(obj, IAlgorithmicColorRamp.class);
    impl = (IAlgorithmicColorRamp) target;
  }

  public void setAlgorithm(int algorithm)
  {
    impl.setAlgorithm(algorithm);
  }

  public void setSize(int size)
  {
    impl.setSize(size);
  }

  public void setFromColor(IColor color)
  {
    impl.setFromColor(color);
  }

  public void setToColor(IColor color)
  {
    impl.setToColor(color);
  }

  public void createRamp(boolean[] ok)
  {
    impl.createRamp(ok);
  }

  public IEnumColors getColors()
  {
    return impl.getColors();
  }
}
