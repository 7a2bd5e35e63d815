package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

public abstract class WebNorthArrow implements Serializable {

	public static final int DEFAULT_WIDTH = 100;
	public static final int DEFAULT_HEIGHT = 100;
	public static final int DEFAULT_DPI = 96;
	public static final int DEFAULT_SIZE = 60;

	protected String imageFormat;
	protected boolean visible = true;
	protected boolean useMIMEData = true;
	protected boolean init = false;
	protected int dpi = DEFAULT_DPI;
	protected int height = DEFAULT_HEIGHT;
	protected int width = DEFAULT_WIDTH;
	protected String font;							//symbol font name
	protected int charIndex;						//symbol character index in the font
	protected int size = DEFAULT_SIZE;				//symbol size
	protected int red;								//symbol color
	protected int green;							//symbol color
	protected int blue;								//symbol color

	/**
	 * Set the height of the image.
	 * @param height Height of the image. (e.g. 100)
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
	 * @param width Width of the image. (e.g. 100)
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
	 * Sets visible on this WebNorthArrow.
	 * @param value True or False for the visible attribute.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * @return Whether this WebNorthArrow is visible.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets init on this WebNorthArrow.
	 * @param value True or False for the init attribute.
	 */
	public void setInit(boolean value) {
		init = value;
	}

	/**
	 * @return Whether this WebNorthArrow is initialized.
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
	 * Returns the image URL for this WebNorthArrow.
	 * @return The image URL for this WebNorthArrow.
	 */
	public abstract String getImageUrl();

	/**
	 * Sets whether the image should be retrieved as MIME data or through a URL.
	 * @param mimeData True to get the image as MIME data; false to get the image through a URL. (e.g. true)
	 */
	public void setUseMIMEData(boolean mimeData) {
		useMIMEData = mimeData;
	}

	/**
	 * Whether this north arrow uses MIME data
	 */
	public boolean isMimeData() {
		return useMIMEData;
	}

	/**
	 * @param font Font name of the symbol.
	 */
	public void setFont(String font) {
		this.font = font;
	}

	/**
	 * @param charIndex Character index of the symbol in its font.
	 */
	public void setCharIndex(int charIndex) {
		this.charIndex = charIndex;
	}

	/**
	 * @param size Size of the symbol.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @param red Red attribute of the symbol color.
	 */
	public void setRed(int red) {
		this.red = red;
	}

	/**
	 * @param green Green attribute of the symbol color.
	 */
	public void setGreen(int green) {
		this.green = green;
	}

	/**
	 * @param blue Blue attribute of the symbol color.
	 */
	public void setBlue(int blue) {
		this.blue = blue;
	}
}
