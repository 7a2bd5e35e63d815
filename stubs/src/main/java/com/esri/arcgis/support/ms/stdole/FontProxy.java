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

  public void setName(String a0)
  {
    impl.setName(a0);
  }

  public void setSize(int a0)
  {
    impl.setSize(a0);
  }

  public void setBold(boolean a0)
  {
    impl.setBold(a0);
  }

  public void setItalic(boolean a0)
  {
    impl.setItalic(a0);
  }
}
