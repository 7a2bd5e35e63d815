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

  public void setAlgorithm(int a0)
  {
    impl.setAlgorithm(a0);
  }

  public void setSize(int a0)
  {
    impl.setSize(a0);
  }

  public void setFromColor(IColor a0)
  {
    impl.setFromColor(a0);
  }

  public void setToColor(IColor a0)
  {
    impl.setToColor(a0);
  }

  public void createRamp(boolean[] a0)
  {
    impl.createRamp(a0);
  }

  public IEnumColors getColors()
  {
    return impl.getColors();
  }
}
