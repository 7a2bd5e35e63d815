/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IClassifyGEN; calls go to that object.
 */
package com.esri.arcgis.system;

public class IClassifyGENProxy extends ProxyBase implements IClassifyGEN
{
  private final IClassifyGEN impl;

  public IClassifyGENProxy(Object obj)
  {
    super(obj, IClassifyGEN.class);
    impl = (IClassifyGEN) target;
  }

  public void classify(Object values, Object frequencies, int[] classes)
  {
    impl.classify(values, frequencies, classes);
  }

  public Object getClassBreaks()
  {
    return impl.getClassBreaks();
  }
}
