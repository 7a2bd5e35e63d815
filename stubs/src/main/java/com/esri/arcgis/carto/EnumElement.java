/*
 * Stand-in for the map server's Java API (not the vendor's code): the class EnumElement, a pass over elements.
 */
package com.esri.arcgis.carto;

import java.io.Serializable;
import java.util.List;

public class EnumElement implements IEnumElement, Serializable
{
  private List elements;
  private int next = 0;

  public EnumElement(List elements)
  {
    this.elements = elements;
  }

  /** The next element, or null at the end. */
  public IElement next()
  {
    return (next < elements.size()) ? (IElement) elements.get(next++) : null;
  }
}
