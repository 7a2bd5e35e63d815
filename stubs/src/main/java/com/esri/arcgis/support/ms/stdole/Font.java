/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface Font.
 */
package com.esri.arcgis.support.ms.stdole;

public interface Font
{
  void setName(String name);
  void setSize(int size);
  void setBold(boolean bold);
  void setItalic(boolean italic);
}
