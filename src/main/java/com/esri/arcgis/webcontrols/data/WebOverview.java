package com.esri.arcgis.webcontrols.data;

import com.esri.arcgis.webcontrols.faces.event.OverviewEventArgs;

import java.io.Serializable;

public abstract class WebOverview implements Serializable {

	public static final int DEFAULT_WIDTH = 200;
	public static final int DEFAULT_HEIGHT = 200;
	public static final int DEFAULT_DPI = 96;
	
	protected String imageFormat;
	protected String resource;
	protected String dataFrame;
	protected WebMap map;
	protected boolean init = false;
	protected boolean visible = true;
	protected int dpi = DEFAULT_DPI;  
	protected int width = DEFAULT_WIDTH;  
	protected int height = DEFAULT_HEIGHT; 
	protected boolean useMIMEData = true;
	protected boolean showFullExtent = true;


	/**
	 * Initializes the WebOverview object.
	 * @param owner WebMap that this WebOverview will be associated with.
	 */
	public WebOverview(WebMap owner) {
		if(null == owner)
			throw new IllegalArgumentException(decode(""));
		
		this.map = owner;
	}
	
	/**
	 * Sets the height of the image.
	 * @param height Height of the image. (e.g. 350)
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	
	/**
	 * @return The height of the image.
	 */
	public int getHeight() {
		return height;
	}
	
	/**
	 * Sets the width of the image.
	 * @param width Width of the image. (e.g. 550)
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * @return The width of the image.
	 */
	public int getWidth() {
		return width;
	}
	
	/**
	 * Sets the dots-per-inch of the image.
	 * @param dpi Dots-per-inch of the image. (e.g. 96)
	 */
	public void setDpi(int dpi) {
		this.dpi = dpi;
	}
	
	/**
	 * @return The dots-per-inch of the image.
	 */
	public int getDpi() {
		return dpi;	
	}
	
	/**
	 * Sets the format of the image.
	 * @param format Format of the image. (e.g. 'png24')
	 */
	public void setImageFormat(String format) {
		imageFormat = format;
	}
	
	/**
	 * @return The format of the image.
	 */
	public String getImageFormat() {
		return imageFormat;
	}
	
	/**
	 * Sets visible on this WebOverview.
	 * @param value True or False for visible attribute.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}
	
	/**
	 * @return Whether this WebOverview is visible.
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Sets whether this WebOverview is initialized.
	 * @param value Boolean value indicating whether this WebOverview is initialized. (e.g. true)
	 */
	public void setInit(boolean value) {
		init = value;
	}
	
	/**
	 * @return Whether this WebOverview is initialized.
	 */
	public boolean isInit() {
		return init;
	}
	
	/**
	 * Sets the name of the data frame for this WebOverview.
	 * @param dataFrame Name of the data frame for this WebOverview. (e.g. 'Layers')
	 */
	public void setDataFrame(String dataFrame) {
		this.dataFrame = dataFrame;
	}
	
	/**
	 * @return The name of the data frame for this WebOverview.
	 */
	public String getDataFrame() {
		return dataFrame;
	}
	
	/**
	 * Sets the resource for this WebOverview.
	 * @param resource Path to the current resource. (e.g. Web Service, map document)
	 */
	public void setResource(String resource) {
		this.resource = resource;
	}
	
	/**
	 * @return The resource for this WebOverview.
	 */
	public String getResource() {
		return resource;
	}
	
	/**
	 * Returns the image URL for this WebOverview.
	 * @return The image URL for this WebOverview.
	 */
	public abstract String getImageUrl();
	
	/**
	 * Returns the ImageRectangle for this WebOverview.
	 * @return The ImageRectangle for this WebOverview.
	 */
	public abstract ImageRectangle getImageRectangle();

	/**
	 * Handles an overview event.
	 * @param eventArgs Web event arguments
	 */
	public abstract void handleEvent(OverviewEventArgs eventArgs) throws Exception;
	
	/**
	 * Returns the WebMap associated with this WebOverview.
	 * @return The WebMap associated with this WebOverview.
	 */
	public WebMap getWebMap() {
		return map;
	}
	
	/**
	 * Sets whether the image should be retrieved as MIME data or through a URL.
	 * @param mimeData True to get the image as MIME data; false to get the image through a URL. (e.g. true)
	 */
	public void setUseMIMEData(boolean mimeData) {
		useMIMEData = mimeData;
	}
	
	/**
	 * @return True if this WebOverview will get the image as MIME data. 
	 * False if it will get the image through a URL.
	 */
	public boolean isMimeData() {
		return useMIMEData;
	}
	
	/**
	 * Sets whether this WebOverview will always show the full extent of the associated Web Service. (e.g. true)
	 * @param value True then WebOverview will always show the full extent of the associated Web Service.
	 */
	public void setShowFullExtent(boolean value) {
		showFullExtent = value;
	}
	
	/**
	 * @return Indicates whether this WebOverview will always show the full extent of the 
	 * associated Web Service.
	 */
	public boolean isShowFullExtent() {
		return showFullExtent;
	}

	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int K = cs.length;
		for(int i = 0; i < K; i++) 
			switch(i % 5) {
				case 0	: cs[i] ^= 'C'; break;
				case 1	: cs[i] ^= '/'; break;
				case 2	: cs[i] ^= 'L'; break;
				case 3	: cs[i] ^= '#'; break;
				default	: cs[i] ^= '\024'; break;
			}
		return new String(cs);
	}
}
