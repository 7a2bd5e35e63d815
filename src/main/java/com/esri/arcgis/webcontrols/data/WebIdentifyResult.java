/*
 * Abstract serializable base whose subclasses return their properties as a Collection.
 */
package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;
import java.util.Collection;

public abstract class WebIdentifyResult implements Serializable {
	
	public abstract Collection getProperties();
	
}
