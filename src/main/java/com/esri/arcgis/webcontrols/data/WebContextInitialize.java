/*
 * Declares a serializable callback that hands a WebContext to its implementer through init.
 */
package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

public interface WebContextInitialize extends Serializable {

	public void init(WebContext wContext);
	
}
