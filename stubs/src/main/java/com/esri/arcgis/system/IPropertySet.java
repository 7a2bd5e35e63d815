/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IPropertySet.
 */
package com.esri.arcgis.system;

public interface IPropertySet
{
  void setProperty(String name, Object value);
  Object getProperty(String name);
  void getAllProperties(Object[] names, Object[] values);
}
