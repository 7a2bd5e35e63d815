package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

public interface WebContextObserver extends Serializable {
	
	/**
	 * Receives update from observable object.
	 * @param context Instance of a Web context.
	 * @param obj Object passed through update.
	 */
	public void update(WebContext context, Object obj);
		
}
