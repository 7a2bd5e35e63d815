/*
 * Each constant is a distinct instance compared by reference; AGSPageLayoutExtentStack.update, for
 * example, skips map, data frame and layer visibility refreshes this way.
 */
package com.esri.arcgis.webcontrols.ags.data;

import java.io.Serializable;

/** A Refresh Id of WebContext.refresh.
 */
public class AGSRefreshId implements Serializable {
	public static final AGSRefreshId MAP_OPERATION             		= new AGSRefreshId();

	public static final AGSRefreshId PAGE_LAYOUT_OPERATION	  		= new AGSRefreshId();

	public static final AGSRefreshId DATA_FRAME_CHANGED        		= new AGSRefreshId();
	
	public static final AGSRefreshId LAYER_VISIBILITY_TOGGLED 		= new AGSRefreshId();

	public static final AGSRefreshId CONTEXT_RELOADED 				= new AGSRefreshId();
	
}
