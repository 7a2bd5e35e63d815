/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ILongArray; calls go to that object.
 */
package com.esri.arcgis.system;

public class ILongArrayProxy extends ProxyBase implements ILongArray
{
  private final ILongArray impl;

  public ILongArrayProxy(Object obj)
  {
    super(obj, ILongArray.class);
    impl = (ILongArray) target;
  }

  public void add(int value)
  {
    impl.add(value);
  }

  public void insert(int index, int value)
  {
    impl.insert(index, value);
  }

  public int getCount()
  {
    return impl.getCount();
  }

  public int getElement(int index)
  {
    return impl.getElement(index);
  }
}
