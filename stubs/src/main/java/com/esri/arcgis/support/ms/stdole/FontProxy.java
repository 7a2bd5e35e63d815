/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through Font; calls go to that object.
 */
package com.esri.arcgis.support.ms.stdole;

import com.esri.arcgis.system.ProxyBase;

public class FontProxy extends ProxyBase implements Font
{
  private final Font impl;

  public FontProxy(Object obj)
  {
    super(obj, Font.class);
    impl = (Font) target;
  }

  public void setName(String name)
  {
    impl.setName(name);
  }

  public void setSize(int size)
  {
    impl.setSize(size);
  }

  public void setBold(boolean bold)
  {
    impl.setBold(bold);
  }

  public void setItalic(boolean italic)
  {
    impl.setItalic(italic);
  }
}
