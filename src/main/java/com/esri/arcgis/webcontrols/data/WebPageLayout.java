package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

public abstract class WebPageLayout implements Serializable {

	public static final int DEFAULT_WIDTH = 400;
	public static final int DEFAULT_HEIGHT = 400;
	public static final int DEFAULT_DPI = 96;
	protected WebContext context;
	protected int height = DEFAULT_HEIGHT;  
	protected int width = DEFAULT_WIDTH;  
	protected String imageFormat;
	protected boolean visible = true;
	protected boolean init = false;
	protected int dpi = DEFAULT_DPI;
	protected boolean useMIMEData = true;

	/**
	 * Constructs WebPageLayout with a WebContext
	 * @param wContext Current WebContext.
	 */
	public WebPageLayout(WebContext wContext) {
		if(wContext == null) throw new IllegalArgumentException(decode(""));
		
		context = wContext;
	}

	/**
	 * Returns the WebContext where this WebPageLayout is used.
	 * @return The WebContext where this WebPageLayout is used.
	 */
	public WebContext getWebContext() {
		return context;
	}
	
	/**
	 * Sets the height of the image.
	 * @param height Height of the image. (e.g. 650) 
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
	 * @param width Width of the image. (e.g. 850)
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 *  @return The width of the image.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Sets visible on this WebPageLayout.
	 * @param value True or False for the visible attribute.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * @return Whether this WebPageLayout is visible.
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Sets init on this WebPageLayout.
	 * @param value True or False for the init attribute.
	 */
	public void setInit(boolean value) {
		init = value;
	}
	
	/**
	 * @return whether this WebPageLayout is initialized.
	 */
	public boolean isInit() {
		return init;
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
	 * Returns the image URL for this WebPageLayout.
	 * @return The image URL for this WebPageLayout.
	 */
	public abstract String getImageUrl();
	
	/**
	 * Returns the ImageRectangles for this WebPageLayout
	 * @return the ImageRectangles for this WebPageLayout
	 */
	public abstract ImageRectangle[] getImageRectangles();
	
	/**
	 * Sets whether the image should be retrieved as MIME data or through a URL.
	 * @param mimeData True to get the image as MIME data; false to get the image through a URL.
	 */
	public void setUseMIMEData(boolean mimeData) {
		useMIMEData = mimeData;
	}
	
	/**
	 * @return True if this WebPageLayout will get the image as MIME data.
	 * False if it will get the image through a URL.
	 */
	public boolean isMimeData() {
		return useMIMEData;
	}
	
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int K = cs.length;
		for(int i = 0; i < K; i++) 
			switch(i % 5) {
				case 0	: cs[i] ^= 'X'; break;
				case 1	: cs[i] ^= '8'; break;
				case 2	: cs[i] ^= '\022'; break;
				case 3	: cs[i] ^= 'R'; break;
				default	: cs[i] ^= ']'; break;
			}
		return new String(cs);
	}
}
