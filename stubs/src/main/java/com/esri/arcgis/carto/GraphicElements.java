/*
 * Stand-in for the map server's Java API (not the vendor's code): the class GraphicElements, the custom
 * graphics of a map description.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.ProxyBase;

import java.io.Serializable;
import java.util.ArrayList;

public class GraphicElements implements IGraphicElements, Serializable
{
  private ArrayList elements = new ArrayList();

  public static String getClsid()
  {
    return GraphicElements.class.getName();
  }

  public void add(IGraphicElementProxy element)
  {
    elements.add(ProxyBase.unwrap(element));
  }

  public void removeAll()
  {
    elements.clear();
  }
}
