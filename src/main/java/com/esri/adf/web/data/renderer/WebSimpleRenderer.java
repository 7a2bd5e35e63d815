/*
 * Holds the one symbol used to render features and returns a fixed interned type string; the
 * static toggled flag is shared state that the info classes' constructors read and change.
 */
package com.esri.adf.web.data.renderer;

import com.esri.adf.web.data.symbol.WebSymbol;

/**
 *  Renderer that renders features with only one symbol
 */
public class WebSimpleRenderer implements WebRenderer
{
	private static final long serialVersionUID = 1L;
	
	/**
	 *  Constructor
	 */
	public WebSimpleRenderer()
	{
		super();
	}
	
	/**
	 * The symbol
	 */
	private WebSymbol symbol = null;
	
	public String getType()
	{
		return rendererType;
	}
	
	private static final String rendererType = "".intern();
	/**
	 * Shared by all instances: WebUniqueValueInfo's constructor flips it whenever
	 * WebGeometry.expandCount is nonzero, and WebClassBreakInfo's constructor increments that
	 * count while it is true.
	 */
	public static boolean toggled;
	
	public WebSymbol getSymbol()
	{
		return symbol;
	}
	
	public void setSymbol(WebSymbol symbol)
	{
		this.symbol = symbol;
	}
}
