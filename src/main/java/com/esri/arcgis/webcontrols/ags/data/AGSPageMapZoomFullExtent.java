/*
 * Zooms one data frame of the page layout to its full extent. init binds the bean to an
 * AGSWebContext, and it must run before the other methods are used. setDataFrame picks the frame
 * by name, and getDataFrames supplies the names offered for that choice. doPageMapZoomFullExtent
 * then sets that frame's map extent from its map server info and refreshes the context.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.model.SelectItem;

/** The bean that zooms a data frame of the page layout to its full extent.
 */
public class AGSPageMapZoomFullExtent implements WebContextInitialize{
	// The logger
	private static Logger logger = Logger.getLogger (AGSPageMapZoomFullExtent.class.getName());

	private AGSWebContext webContext;

	private String dataFrame;

	/** The list of data frame select items
	 * @see #getDataFrames
	 */
	private ArrayList dataFrameItems;

	public void init(WebContext web_ctx) {
		if ((web_ctx == null) || !(web_ctx instanceof AGSWebContext))
			throw new IllegalArgumentException(""); 
		webContext = (AGSWebContext) web_ctx;
	}

	public void setDataFrame(String df) {
		dataFrame = df;
	}
	public String getDataFrame() {
		return dataFrame;
	}

	/**
	 * The list is built on the first call and reused afterwards, so data frames added to the
	 * context later are not listed.
	 */
	public ArrayList getDataFrames() {
		if (dataFrameItems != null)
			return dataFrameItems;
		Collection dataFrames = webContext.getDataFrames();	
		dataFrameItems = new ArrayList(dataFrames.size());
		Iterator it = dataFrames.iterator();
		while (it.hasNext()) {
			Object data = it.next();
			// Each data frame's toString text is used both as the submitted value and as the
			// label, so it must match the name that doPageMapZoomFullExtent passes to
			// getMapServerInfo.
			SelectItem si = new SelectItem(data.toString(), data.toString(), "");
			dataFrameItems.add(si);
		}
		return dataFrameItems;
	}

	public String doPageMapZoomFullExtent() {
		try {
			AGSWebPageLayout agsPageLayout = (AGSWebPageLayout) webContext.getWebPageLayout(true);
			// The refresh uses MAP_OPERATION, which AGSPageLayoutExtentStack.update ignores, so
			// this zoom adds no page extent undo entry.
			agsPageLayout.setMapExtent(agsPageLayout.getMapServerInfo(dataFrame).getFullExtent(), dataFrame);

			// update the view
			webContext.refresh(AGSRefreshId.MAP_OPERATION);
		} catch (Exception e) {
			// Failures are only logged; the method returns null whether or not the zoom worked.
			logger.log(Level.WARNING, "", e);
		}
		return null;
	}
}
