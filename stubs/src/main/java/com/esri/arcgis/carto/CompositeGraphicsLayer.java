/*
 * Stand-in for the map server's Java API (not the vendor's code): the class CompositeGraphicsLayer, a container
 * of graphic elements with a selection.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.ArrayList;

public class CompositeGraphicsLayer implements ICompositeGraphicsLayer, IGraphicsContainer, IGraphicsContainerSelect,
    Serializable
{
  private ArrayList elements = new ArrayList();
  private ArrayList selected = new ArrayList();

  public static String getClsid()
  {
    return CompositeGraphicsLayer.class.getName();
  }

  public void addElement(IElement element)
  {
    elements.add(element);
  }

  /** Starts a new pass over the elements; the stand-in's passes always start afresh. */
  public void reset()
  {
  }

  public void selectAllElements()
  {
    selected = new ArrayList(elements);
  }

  public IEnumElement getSelectedElements()
  {
    return new EnumElement(selected);
  }
}
