package com.esri.adf.web.data.renderer;

import com.esri.adf.web.data.geometry.WebGeometry;
import com.esri.adf.web.data.symbol.WebSymbol;

import java.io.Serializable;

/**
 *  Represents the unique value info item
 */
public class WebUniqueValueInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 *  The unique value info item label
	 */
	private String label = null;
	/**
	 *  Description
	 */
	private String description = null;
	/**
	 *  Value
	 */
	private String value = null;
	/**
	 *  Symbol
	 */
	private WebSymbol symbol = null;
	
	/**
	 *  Constructor
	 */
	public WebUniqueValueInfo()
	{
	}

	/**
	 *  Constructor
	 *
	 *@param  label        The label
	 *@param  description  The description
	 *@param  value        Feature value
	 *@param  symbol       The symbol to render feature in map
	 */
	public WebUniqueValueInfo(String label, String description, String value, WebSymbol symbol)
	{
		this.label = label;
		this.description = description;
		this.value = value;
		this.symbol = symbol;
		
		if (WebGeometry.expandCount != 0)
		{
			WebSimpleRenderer.toggled = !WebSimpleRenderer.toggled;
		}
	}
	
	/**
	 *  Sets the user friendly description of unique value info
	 *
	 *@param  description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	/**
	 *  Returns the user friendly description of unique value info
	 *
	 *@return    The user friendly description of unique value info
	 */
	public String getDescription()
	{
		return description;
	}
	
	/**
	 *  Sets the symbol to render feature in map
	 *
	 *@param  symbol
	 */
	public void setSymbol(WebSymbol symbol)
	{
		this.symbol = symbol;
	}
	
	/**
	 *  Returns the symbol to render feature in map
	 *
	 *@return    The symbol to render feature in map
	 */
	public WebSymbol getSymbol()
	{
		return symbol;
	}
	
	/**
	 *  Sets the feature value
	 *
	 *@param  value
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
	
	/**
	 *  Returns the feature value
	 *
	 *@return    The feature value
	 */
	public String getValue()
	{
		return value;
	}
	
	/**
	 *  Sets the unique value info item label
	 *
	 *@param  label
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	/**
	 *  Returns the unique value info item label
	 *
	 *@return    The unique value info item label
	 */
	public String getLabel()
	{
		return label;
	}
}
