package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

public abstract class WebMap implements Serializable {

	public static final int DEFAULT_WIDTH = 400;
	public static final int DEFAULT_HEIGHT = 400;
	public static final int DEFAULT_DPI = 96;
	public static final int DEFAULT_COPYRIGHT_FONT_SIZE = 10;
	protected WebContext context;
	protected int height = DEFAULT_HEIGHT;
	protected int width = DEFAULT_WIDTH;
	protected String imageFormat;
	protected boolean visible = true;
	protected boolean init = false;
	protected int dpi = DEFAULT_DPI;
	protected boolean useMIMEData = true;
	protected String copyrightText;					//no copyright label when null
	protected int copyrightLeft;					//label position in image pixels
	protected int copyrightTop;						//label position in image pixels
	protected String copyrightFontName;				//font name (e.g. Arial)
	protected int copyrightFontSize = DEFAULT_COPYRIGHT_FONT_SIZE;
	protected int copyrightFontRed;
	protected int copyrightFontGreen;
	protected int copyrightFontBlue;
	protected boolean copyrightFontBold = false;
	protected boolean copyrightFontItalic = false;

	/**
	 * Constructs WebMap with a WebContext
	 * @param wContext Current WebContext.
	 */
	public WebMap(WebContext wContext) {
		if(wContext == null) throw new IllegalArgumentException("WebContext is null");

		context = wContext;
	}

	/**
	 * Returns the WebContext where this WebMap is used.
	 * @return The WebContext where this WebMap is used.
	 */
	public WebContext getWebContext() {
		return context;
	}

	/**
	 * Sets the height of the image.
	 * @param height Height of the image. (e.g. 400)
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
	 * @param width Width of the image. (e.g. 600)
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
	 * Sets visible on this WebMap.
	 * @param value True or False for the visible attribute.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * @return Whether this WebMap is visible.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets init on this WebMap.
	 * @param value True or False for the init attribute.
	 */
	public void setInit(boolean value) {
		init = value;
	}

	/**
	 * @return Whether this WebMap is initialized.
	 */
	public boolean isInit() {
		return init;
	}

	/**
	 * Sets the format of the image.
	 * @param format Format of the image. (e.g. 'png24')
	 */
	public void setImageFormat(String format) {
		imageFormat = format;
	}

	/**
	 * Returns the image URL for this WebMap.
	 * @return The image URL for this WebMap.
	 */
	public abstract String getImageUrl();

	/**
	 * Sets whether the image should be retrieved as MIME data or through a URL.
	 * @param mimeData True to get the image as MIME data; false to get the image through a URL.
	 */
	public void setUseMIMEData(boolean mimeData) {
		useMIMEData = mimeData;
	}

	/**
	 * @return True if this WebMap will get the image as MIME data.
	 * False if it will get the image through a URL.
	 */
	public boolean isMimeData() {
		return useMIMEData;
	}

	/**
	 * @param copyrightText Copyright text drawn on the map image; null for none.
	 */
	public void setCopyrightText(String copyrightText) {
		this.copyrightText = copyrightText;
	}

	/**
	 * @param copyrightLeft Left of the copyright text in image pixels.
	 */
	public void setCopyrightLeft(int copyrightLeft) {
		this.copyrightLeft = copyrightLeft;
	}

	/**
	 * @param copyrightTop Top of the copyright text in image pixels.
	 */
	public void setCopyrightTop(int copyrightTop) {
		this.copyrightTop = copyrightTop;
	}

	/**
	 * @param copyrightFontName Font name of the copyright text.
	 */
	public void setCopyrightFontName(String copyrightFontName) {
		this.copyrightFontName = copyrightFontName;
	}

	/**
	 * @param copyrightFontSize Font size of the copyright text.
	 */
	public void setCopyrightFontSize(int copyrightFontSize) {
		this.copyrightFontSize = copyrightFontSize;
	}

	/**
	 * @param copyrightFontRed Red attribute of the copyright text color.
	 */
	public void setCopyrightFontRed(int copyrightFontRed) {
		this.copyrightFontRed = copyrightFontRed;
	}

	/**
	 * @param copyrightFontGreen Green attribute of the copyright text color.
	 */
	public void setCopyrightFontGreen(int copyrightFontGreen) {
		this.copyrightFontGreen = copyrightFontGreen;
	}

	/**
	 * @param copyrightFontBlue Blue attribute of the copyright text color.
	 */
	public void setCopyrightFontBlue(int copyrightFontBlue) {
		this.copyrightFontBlue = copyrightFontBlue;
	}

	/**
	 * @param copyrightFontBold True if the copyright text is bold.
	 */
	public void setCopyrightFontBold(boolean copyrightFontBold) {
		this.copyrightFontBold = copyrightFontBold;
	}

	/**
	 * @param copyrightFontItalic True if the copyright text is italic.
	 */
	public void setCopyrightFontItalic(boolean copyrightFontItalic) {
		this.copyrightFontItalic = copyrightFontItalic;
	}
}
