/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface Font.
 */
package com.esri.arcgis.support.ms.stdole;

public interface Font
{
  void setName(String a0);
  void setSize(int a0);
  void setBold(boolean a0);
  void setItalic(boolean a0);
}
