/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through ITextElement; calls go to that object.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.IFormattedTextSymbol;
import com.esri.arcgis.system.ProxyBase;

public class ITextElementProxy extends ProxyBase implements ITextElement
{
  private final ITextElement impl;

  public ITextElementProxy(Object obj)
  {
    super(obj, ITextElement.class);
    impl = (ITextElement) target;
  }

  public void setText(String text)
  {
    impl.setText(text);
  }

  public void setSymbol(IFormattedTextSymbol symbol)
  {
    impl.setSymbol(symbol);
  }
}
