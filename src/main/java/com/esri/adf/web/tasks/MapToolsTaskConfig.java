package com.esri.adf.web.tasks;

import com.esri.adf.web.data.GISResource;

import java.io.Serializable;

/**
 * <p> Configuration of the map tools tasklet: continuous pan, tools, layer id and resource.
 * </p>
 */
@Deprecated
public class MapToolsTaskConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	protected boolean panAction = false;
	protected String tools = defaultTools;
	protected int layerId = -1;
	private static final String defaultTools;


	private GISResource resource = null;

	/**
	 * Sets whether the map supports continuous pan.
	 * @param panAction true if the map supports continuous pan
	 */
	@Deprecated
	public void setMapContinuousPan(boolean panAction) {
		this.panAction = panAction;
	}


	/**
	 * Gets whether the map supports continuous pan.
	 * @return true if the map supports continuous pan
	 */
	@Deprecated
	public boolean isMapContinuousPan() {
		return panAction;
	}


	/**
	 * Sets the map tools to use for the map component.
	 * @param tools the tools to activate for the map component
	 */
	@Deprecated
	public void setTools(String tools) {
		this.tools = tools;
	}


	/**
	 * Gets the map tools specified for the component.
	 * @return the tools specified for the map component
	 */
	@Deprecated
	public String getTools() {
		return tools;
	}


	/**
	 * Sets the layer id.
	 * @param layerId the layer id
	 */
	@Deprecated
	public void setLayerId(int layerId) {
		this.layerId = layerId;
	}


	/**
	 * Gets the layer id.
	 * @return the layer id
	 */
	@Deprecated
	public int getLayerId() {
		return layerId;
	}

	/**
	 * Sets the GISResource for the map component.
	 * @param resource the GISResource to use for the map component.
	 */
	@Deprecated
	public void setResource(GISResource resource) {
		this.resource = resource;
	}


	/**
	 * Gets the GISResource used for the map component.
	 * @return the GISResource used for the map component.
	 */
	@Deprecated
	public GISResource getResource() {
		return resource;
	}


	/**
	 * Sets whether the map supports continuous pan.
	 * @param panAction true if the map supports continuous pan
	 */
	@Deprecated
	public void setMapContinousPan(boolean panAction) {
		setMapContinuousPan(panAction);
	}


	/**
	 * Gets whether the map supports continuous pan.
	 * @return true if the map supports continuous pan
	 */
	@Deprecated
	public boolean isMapContinousPan() { return isMapContinuousPan(); }


	// decodes the default tools string
	static {

		char[] b = "".toCharArray();
		for (int i = 0, v = b.length; i < v || v == 0; i++, v = b.length) {
		    switch (i % 5) {
		    case 0:  b[i] ^= 41;    break;
		    case 1:  b[i] ^= 10;    break;
		    case 2:  b[i] ^= 5;    break;
		    case 3:  b[i] ^= 11;   break;
		    default: b[i] ^= 6;   break;
		    }
		}
		defaultTools = new String(b).intern();
	}
}
