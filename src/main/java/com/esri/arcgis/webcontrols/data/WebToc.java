package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;
import java.util.Collection;

public abstract class WebToc implements Serializable {

	protected WebMap map;
	protected String imageFormat;
	protected boolean visible = true;
	protected boolean init = false;
	protected boolean useMIMEData = true;
	protected boolean showAllDataFrames = true;
	protected boolean expandAllDataFrames = false;
	protected int expandLevel = -1;

	/**
	 * Initializes the WebToc object.
	 * @param owner WebMap that this WebToc will be associated with.
	 */
	public WebToc(WebMap owner) {
		if(null == owner)
			throw new IllegalArgumentException("WebMap is null");

		this.map = owner;
	}

	/**
	 * Returns the WebMap associated with this WebToc.
	 * @return The WebMap associated with this WebToc.
	 */
	public WebMap getWebMap() {
		return map;
	}

	/**
	 * Returns the root nodes of the table of contents, one per data frame.
	 * @return A Collection of TocNode objects.
	 */
	public abstract Collection getDataFrames();

	/**
	 * Finds the node with the given key.
	 * @param key Key of the node. (e.g. '0_1')
	 * @return The node, or null if no node has that key.
	 */
	public TocNode findNode(String key) {
		return TocNode.findNode(getDataFrames(), key);
	}

	/**
	 * Sets visible on this WebToc.
	 * @param value True or False for the visible attribute.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * @return Whether this WebToc is visible.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets init on this WebToc.
	 * @param value True or False for the init attribute.
	 */
	public void setInit(boolean value) {
		init = value;
	}

	/**
	 * @return Whether this WebToc is initialized.
	 */
	public boolean isInit() {
		return init;
	}

	/**
	 * Sets the format of the legend images.
	 * @param format Format of the images. (e.g. 'png24')
	 */
	public void setImageFormat(String format) {
		imageFormat = format;
	}

	/**
	 * Sets whether the legend images should be retrieved as MIME data or through a URL.
	 * @param mimeData True to get the images as MIME data; false to get the images through a URL.
	 */
	public void setUseMIMEData(boolean mimeData) {
		useMIMEData = mimeData;
	}

	/**
	 * @return True if this WebToc will get the legend images as MIME data.
	 * False if it will get them through a URL.
	 */
	public boolean isMimeData() {
		return useMIMEData;
	}

	/**
	 * @param value True to show every data frame; false to show the focus data frame only.
	 */
	public void setShowAllDataFrames(boolean value) {
		showAllDataFrames = value;
	}

	/**
	 * @param value True to keep every data frame expanded; false to expand the focus data frame only.
	 */
	public void setExpandAllDataFrames(boolean value) {
		expandAllDataFrames = value;
	}

	/**
	 * @return Whether every data frame is kept expanded.
	 */
	public boolean isExpandAllDataFrames() {
		return expandAllDataFrames;
	}

	/**
	 * @param level Number of levels below an expanded data frame that are expanded with it; -1 for all.
	 */
	public void setExpandLevel(int level) {
		expandLevel = level;
	}

	/**
	 * @return Number of levels below an expanded data frame that are expanded with it; -1 for all.
	 */
	public int getExpandLevel() {
		return expandLevel;
	}
}
