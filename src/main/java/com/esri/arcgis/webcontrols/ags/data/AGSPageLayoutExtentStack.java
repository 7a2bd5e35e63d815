package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;
import com.esri.arcgis.webcontrols.data.WebContextObserver;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The stack to keep track of page layout extents for undo and redo.
 */
public class AGSPageLayoutExtentStack implements WebContextInitialize, WebContextObserver  {
	// The logger
	private static Logger logger = Logger.getLogger(AGSPageLayoutExtentStack.class.getName());

	/** The name of the the WebContextInitialize, WebContextObserver
	 */
	public static final String WEB_CONTEXT_ATTRIBUTE_NAME = ""; 

	private AGSWebPageLayout pageLayout;
	private StackEntry extentStack = new StackEntry();

	public void init(WebContext web_ctx) {
		if ((web_ctx == null) || !(web_ctx instanceof AGSWebContext))
			throw new IllegalArgumentException(""); 
		pageLayout = (AGSWebPageLayout) web_ctx.getWebPageLayout(true);
		push();		// just init the stack
		pageLayout.getWebContext().addObserver(this);
	}
	public void update(WebContext sourceContext, Object refreshId) {
		if((refreshId==AGSRefreshId.MAP_OPERATION)||(refreshId==AGSRefreshId.DATA_FRAME_CHANGED)||(refreshId==AGSRefreshId.LAYER_VISIBILITY_TOGGLED))
			return;
		if((refreshId != null) && (refreshId == this))
			return;	// ignore the refresh raised by undo and redo
		push();
	}

	public void push() {
		try {
			extentStack.push(pageLayout.getPageExtent());
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	public boolean canUndo() {
		try {
			return (extentStack.canUndo());
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		return false;
	}

	public boolean canRedo() {
		try {
			return (extentStack.canRedo());
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		return false;
	}

	public void undo() {
		try {
			AGSExtent ext = extentStack.undo();
			IEnvelope pageExtent = pageLayout.getPageExtent();
			pageExtent.putCoords(ext.x1, ext.y1, ext.x2, ext.y2);
			pageLayout.setPageExtent(pageExtent);
			pageLayout.getWebContext().refresh(this);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	public void redo() {
		try {
			AGSExtent ext = extentStack.redo();
			IEnvelope pageExtent = pageLayout.getPageExtent();
			pageExtent.putCoords(ext.x1, ext.y1, ext.x2, ext.y2);
			pageLayout.setPageExtent(pageExtent);
			pageLayout.getWebContext().refresh(this);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Goes back to the previous page extent, if there is one.
	 */
	public String doPrevious() {
		if (canUndo())
			undo();
		return null;
	}
	/**
	 * Goes forward to the next page extent, if there is one.
	 * @see #doPrevious
	 */
	public String doNext() {
		if (canRedo())
			redo();
		return null;
	}
}
