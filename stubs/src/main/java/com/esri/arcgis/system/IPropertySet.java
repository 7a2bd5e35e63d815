/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IPropertySet.
 */
package com.esri.arcgis.system;

public interface IPropertySet
{
  void setProperty(String a0, Object a1);
  Object getProperty(String a0);
  void getAllProperties(Object[] a0, Object[] a1);
}
