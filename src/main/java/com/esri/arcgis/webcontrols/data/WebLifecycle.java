package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

public interface WebLifecycle extends Serializable {

	/**
	 * Called to free up resources and remove any WebLifecycles being held in memory.
	 */
	public void destroy();

	/**
	 * Called to activate the object after its state has been restored.
	 */
	public void activate();

	/**
	 * Called to passivate the object before its state is saved.
	 */
	public void passivate();
	
}
