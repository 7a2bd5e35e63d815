package com.esri.adf.web.data.results;

import com.esri.adf.web.data.geometry.WebGeometry;
import com.esri.adf.web.data.graphics.GraphicsResource;
import com.esri.adf.web.data.query.LayerDefinition;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 *  Represents data necessary to interpret results generated with results task.
 */
public class ResultDefinition implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 *  Result header
	 */
	private String header = null;
	private String displayNameMethodName = null;
	private String detailsMethodName = null;
	private Map<String, String> actionMethodNames = null;
	private String removeMethodName = null;
	
	/**
	 *  Gets the action method names
	 *
	 *@return    The action method names
	 */
	public Map<String,String> getActionMethodNames()
	{
		return actionMethodNames;
	}
	
	/**
	 *  Sets the action method names
	 *
	 *@param  actionMethodNames The action method names
	 */
	public void setActionMethodNames(Map<String,String> actionMethodNames)
	{
		this.actionMethodNames = actionMethodNames;
	}
	
	/**
	 *  Gets the remove action method
	 *
	 *@return    The remove action method
	 */
	public String getRemoveMethodName()
	{
		return removeMethodName;
	}
	
	/**
	 *  Sets the remove action method
	 *
	 *@param  removeMethodName The remove action method
	 */
	public void setRemoveMethodName(String removeMethodName)
	{
		this.removeMethodName = removeMethodName;
	}
	
	/**
	 *  Layer definitions
	 */
	private List<? extends LayerDefinition> layerDefinitions = null;
	
	/**
	 *  Whether an info window is shown
	 */
	private boolean showInfoWindow = false;
	
	/**
	 *  Graphics resource where results will be drawn
	 */
	private GraphicsResource graphicsResource = null;
	
	/**
	 *  Default constructor
	 */
	public ResultDefinition()
	{
		if (WebGeometry.expandCount != 0)
		{
			ResultNode.guard = !ResultNode.guard;
		}
	}
	
	/**
	 *  Gets the result header
	 *
	 *@return    The result header
	 */
	public String getHeader()
	{
		return header;
	}
	
	/**
	 *  Sets the result header
	 *
	 *@param  header The result header
	 */
	public void setHeader(String header)
	{
		this.header = header;
	}
	
	/**
	 *  Gets the display name method name
	 *
	 *@return    The display name method name
	 */
	public String getDisplayNameMethodName()
	{
		return displayNameMethodName;
	}
	
	/**
	 *  Sets the display name method name
	 *
	 *@param  displayNameMethodName The display name method name
	 */
	public void setDisplayNameMethodName(String displayNameMethodName)
	{
		this.displayNameMethodName = displayNameMethodName;
	}
	
	/**
	 *  Gets the details method name
	 *
	 *@return    The details method name
	 */
	public String getDetailsMethodName()
	{
		return detailsMethodName;
	}
	
	/**
	 *  Sets the details method name
	 *
	 *@param  detailsMethodName The details method name
	 */
	public void setDetailsMethodName(String detailsMethodName)
	{
		this.detailsMethodName = detailsMethodName;
	}
	
	/**
	 *  Gets the layer definitions
	 *
	 *@return    The layer definitions
	 */
	public List<? extends LayerDefinition> getLayerDefinitions()
	{
		return layerDefinitions;
	}
	
	/**
	 *  Sets the layer definitions
	 *
	 *@param  layerDefinitions The layer definitions
	 */
	public void setLayerDefinitions(List<? extends LayerDefinition> layerDefinitions)
	{
		this.layerDefinitions = layerDefinitions;
	}
	
	/**
	 *  Gets whether an info window is shown
	 *
	 *@return    Whether an info window is shown
	 */
	public boolean isShowInfoWindow()
	{
		return showInfoWindow;
	}
	
	/**
	 *  Sets whether an info window is shown
	 *
	 *@param  showInfoWindow Whether an info window is shown
	 */
	public void setShowInfoWindow(boolean showInfoWindow)
	{
		this.showInfoWindow = showInfoWindow;
	}
	
	/**
	 *  Gets the graphics resource where results will be drawn
	 *
	 *@return    The graphics resource where results will be drawn
	 */
	public GraphicsResource getGraphicsResource()
	{
		return graphicsResource;
	}
	
	/**
	 *  Sets the graphics resource where results will be drawn
	 *
	 *@param  searchResultsResource The graphics resource where results will be
	 *      drawn
	 */
	public void setGraphicsResource(GraphicsResource searchResultsResource)
	{
		this.graphicsResource = searchResultsResource;
	}
}
