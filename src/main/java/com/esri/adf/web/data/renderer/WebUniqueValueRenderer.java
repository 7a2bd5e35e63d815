package com.esri.adf.web.data.renderer;

import com.esri.adf.web.data.symbol.WebSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 *  Unique value renderer can be used if the map data contains a field that has a
 *  text, string, or integer value that can be used for unique identification
 */
public class WebUniqueValueRenderer implements WebRenderer
{
	private static final long serialVersionUID = 1L;
	/**
	 *  The renderer type
	 */
	private static final String rendererType = "".intern();
	
	/**
	 *  Returns the renderer type
	 *
	 */
	public String getType()
	{
		return rendererType;
	}
	
	/**
	 *  Unique value infos
	 */
	private List<WebUniqueValueInfo> uniqueValueInfos = new ArrayList<WebUniqueValueInfo>();
	
	/**
	 *  Default label
	 */
	private String defaultLabel = null;
	/**
	 *  Default symbol
	 */
	private WebSymbol defaultSymbol = null;
	private String field1 = null;
	private String field2 = null;
	private String field3 = null;
	private String fieldDelimiter = null;

	/**
	 *  Constructor
	 */
	public WebUniqueValueRenderer()
	{
	}

	/**
	 *  Sets the list of unique value infos
	 *
	 *@param  uniqueValueInfos
	 */
	public void setUniqueValueInfos(List<? extends WebUniqueValueInfo> uniqueValueInfos)
	{
		this.uniqueValueInfos = (List<WebUniqueValueInfo>)uniqueValueInfos;
	}

	/**
	 *  Returns the list of unique value infos
	 *
	 *@return    The list of unique value infos
	 */
	public List<WebUniqueValueInfo> getUniqueValueInfos()
	{
		return uniqueValueInfos;
	}

	/**
	 *  Sets the default label
	 *
	 *@param  defaultLabel
	 */
	public void setDefaultLabel(String defaultLabel)
	{
		this.defaultLabel = defaultLabel;
	}

	/**
	 *  Returns the default label
	 *
	 *@return    The default label
	 */
	public String getDefaultLabel()
	{
		return defaultLabel;
	}

	/**
	 *  Sets the default symbol
	 *
	 *@param  defaultSymbol
	 */
	public void setDefaultSymbol(WebSymbol defaultSymbol)
	{
		this.defaultSymbol = defaultSymbol;
	}

	/**
	 *  Returns the default symbol
	 *
	 *@return    The default symbol
	 */
	public WebSymbol getDefaultSymbol()
	{
		return defaultSymbol;
	}

	/**
	 *  Sets the field1
	 *
	 *@param  field1 The field1
	 */
	public void setField1(String field1)
	{
		this.field1 = field1;
	}

	/**
	 *  Returns the field1
	 *
	 *@return    The field1
	 */
	public String getField1()
	{
		return field1;
	}

	/**
	 *  Sets the field2
	 *
	 *@param  field2 The field2
	 */
	public void setField2(String field2)
	{
		this.field2 = field2;
	}

	/**
	 *  Returns the field2
	 *
	 *@return    The field2
	 */
	public String getField2()
	{
		return field2;
	}

	/**
	 *  Sets the field3
	 *
	 *@param  field3 The field3
	 */
	public void setField3(String field3)
	{
		this.field3 = field3;
	}

	/**
	 *  Returns the field3
	 *
	 *@return    The field3
	 */
	public String getField3()
	{
		return field3;
	}

	/**
	 *  Sets the field delimiter
	 *
	 *@param  fieldDelimiter The field delimiter
	 */
	public void setFieldDelimiter(String fieldDelimiter)
	{
		this.fieldDelimiter = fieldDelimiter;
	}

	/**
	 *  Returns the field delimiter
	 *
	 *@return    The field delimiter
	 */
	public String getFieldDelimiter()
	{
		return fieldDelimiter;
	}

	/**
	 *  Sets the list of unique value infos
	 *
	 *@param  uniqueValueInfos
	 * @deprecated This method incorrectly misspells the property (uniquVal). <b>Please update your code/EL to use the correct spelling (uniqueVal).</b>
	 */
	@Deprecated
	public void setUniquValueInfos(List<? extends WebUniqueValueInfo> uniqueValueInfos)
	{
		setUniqueValueInfos(uniqueValueInfos);
	}

}
