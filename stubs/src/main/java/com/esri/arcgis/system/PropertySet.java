/*
 * Stand-in for the map server's Java API (not the vendor's code): the class PropertySet, named values in the
 * order they were first set.
 */
package com.esri.arcgis.system;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PropertySet implements IPropertySet, Serializable
{
  private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

  public static String getClsid()
  {
    return PropertySet.class.getName();
  }

  public void setProperty(String name, Object value)
  {
    properties.put(name, value);
  }

  /** The value of the property, or null if it is not set. */
  public Object getProperty(String name)
  {
    return properties.get(name);
  }

  /** Puts a String[] of the names in names[0] and an Object[] of their values in values[0]. */
  public void getAllProperties(Object[] names, Object[] values)
  {
    names[0] = properties.keySet().toArray(new String[properties.size()]);
    values[0] = properties.values().toArray(new Object[properties.size()]);
  }
}
