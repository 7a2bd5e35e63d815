/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IPropertySet; calls go to that object.
 */
package com.esri.arcgis.system;

public class IPropertySetProxy extends ProxyBase implements IPropertySet
{
  private final IPropertySet impl;

  public IPropertySetProxy(Object obj)
  {
    super(obj, IPropertySet.class);
    impl = (IPropertySet) target;
  }

  public void setProperty(String a0, Object a1)
  {
    impl.setProperty(a0, a1);
  }

  public Object getProperty(String a0)
  {
    return impl.getProperty(a0);
  }

  public void getAllProperties(Object[] a0, Object[] a1)
  {
    impl.getAllProperties(a0, a1);
  }
}
