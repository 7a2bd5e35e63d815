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

  public void setProperty(String name, Object value)
  {
    impl.setProperty(name, value);
  }

  public Object getProperty(String name)
  {
    return impl.getProperty(name);
  }

  public void getAllProperties(Object[] names, Object[] values)
  {
    impl.getAllProperties(names, values);
  }
}
