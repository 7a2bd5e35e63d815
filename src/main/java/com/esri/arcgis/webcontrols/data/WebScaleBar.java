package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

public abstract class WebScaleBar implements Serializable {

	public static final String WEB_CONTEXT_ATTRIBUTE_NAME = "esriWebScaleBar";
	public static final int DEFAULT_WIDTH = 400;
	public static final int DEFAULT_HEIGHT = 100;
	public static final int DEFAULT_DPI = 96;
	public static final int DEFAULT_FONT_SIZE = 12;
	
	protected String imageFormat;
	protected boolean visible = true;
	protected boolean useMIMEData = true;
	protected boolean init = false;
	protected int dpi = DEFAULT_DPI;
	protected int height = DEFAULT_HEIGHT;  
	protected int width = DEFAULT_WIDTH;  
	protected int red;								//background color 
	protected int green;							//background color
	protected int blue;								//background color
	protected String fontName;					//font name (e.g. Times New Roman)
	protected int fontSize = DEFAULT_FONT_SIZE;								//font size (e.g. 12)
	protected boolean fontBold = false;						//font bold	(e.g. true)	
	protected boolean fontItalic = false;					//font italic (e.g. true)
	protected int barRed = 0;											//scalebar color
	protected int barGreen = 0;										//scalebar color
	protected int barBlue = 0;										//scalebar color
	protected String units;	
	protected String type;
	protected double barHeight;
	protected short divisions;
	protected short divisionsBeforeZero;
	protected short subdivisions;
	
	/**
	 * Set the height of the image.
	 * @param height Height of the image. (e.g. 150)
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
	 * @param width Width of the image. (e.g. 200)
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
	 * Sets visible on this WebScaleBar.
	 * @param value True or False for the visible attribute.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}
	
	/**
	 * @return Whether this WebScaleBar is visible.
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Sets init on this WebScaleBar.
	 * @param value True or False for the init attribute.
	 */
	public void setInit(boolean value) {
		init = value;
	}
	
	/**
	 * @return Whether this WebScaleBar is initialized.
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
	 * Returns the image URL for this WebScaleBar.
	 * @return The image URL for this WebScaleBar.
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
	 * Whether this Scale bar uses MIME data
	 */
	public boolean isMimeData() {
		return useMIMEData;
	}

	/**
	 * @param red Red attribute.
	 */
	public void setRed(int red) {
		this.red = red;
	}

	/**
	 * @return Red attribute.
	 */
	public int getRed() {
		return red;
	}

	/**
	 * @param green Green attribute.
	 */
	public void setGreen(int green) {
		this.green = green;
	}

	/**
	 * @return Green attribute.
	 */
	public int getGreen() {
		return green;
	}

	/**
	 * @param blue Blue attribute.
	 */
	public void setBlue(int blue) {
		this.blue = blue;
	}

	/**
	 * @return Blue attribute.
	 */
	public int getBlue() {
		return blue;
	}

	/**
	 * @param fontName Font name.
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * @return Font name.
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * @param fontItalic True if font is italic.
	 */
	public void setFontItalic(boolean fontItalic) {
		this.fontItalic = fontItalic;
	}

	/**
	 * @return Whether font is italic.
	 */
	public boolean isFontItalic() {
		return fontItalic;
	}

	/**
	 * @param fontSize Font size.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * @return Font size.
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * @param fontBold True if font is bold.
	 */
	public void setFontBold(boolean fontBold) {
		this.fontBold = fontBold;
	}

	/**
	 * @return Whether font is bold.
	 */
	public boolean isFontBold() {
		return fontBold;
	}

	/**
	 * @param barRed Red attribute of scalebar color.
	 */
	public void setBarRed(int barRed) {
		this.barRed = barRed;
	}

	/**
	 * @return Red attribute of scalebar color.
	 */
	public int getBarRed() {
		return barRed;
	}

	/**
	 * @param barGreen Green attribute of scalebar color.
	 */
	public void setBarGreen(int barGreen) {
		this.barGreen = barGreen;
	}

	/**
	 * @return Green attribute of scalebar color.
	 */
	public int getBarGreen() {
		return barGreen;
	}

	/**
	 * @param barBlue Blue attribute of scalebar color.
	 */
	public void setBarBlue(int barBlue) {
		this.barBlue = barBlue;
	}

	/**
	 * @return Blue attribute of scalebar color.
	 */
	public int getBarBlue() {
		return barBlue;
	}

	/**
	 * Set the scale bar type
	 * @param type the scale bar type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Get the scale bar type
	 * @return the scale bar type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set the units for the scale bar
	 * @param units the units for the scale bar
	 */
	public void setUnits(String units) {
		this.units = units;
	}

	/**
	 * Get the units for the scale bar
	 * @return the units for the scale bar
	 */
	public String getUnits() {
		return units;
	}

	/**
	 * Set the bar height of the scale bar
	 * @param barHeight the bar height of the scale bar
	 */
	public void setBarHeight(double barHeight) {
		this.barHeight = barHeight;
	}

	/**
	 * Get the bar height of the scale bar
	 * @return the bar height of the scale bar
	 */
	public double getBarHeight() {
		return barHeight;
	}

	/**
	 * Set the divisions for the scale bar 
	 * @param divisions the divisions for the scale bar
	 */
	public void setDivisions(short divisions) {
		this.divisions = divisions;
	}

	/**
	 * Get the division of the scale bar
	 * @return the division of the scale bar
	 */
	public double getDivisions() {
		return this.divisions;
	}

	/**
	 * Set the number of divisions before zero for the scale bar
	 * @param divisionsBeforeZero the number of divisions before zero for the scale bar
	 */
	public void setDivisionsBeforeZero(short divisionsBeforeZero) {
		this.divisionsBeforeZero = divisionsBeforeZero;
	}

	/**
	 * Get the number of divisions before zero for the scale bar
	 * @return the number of divisions before zero for the scale bar
	 */
	public short getDivisionsBeforeZero() {
		return this.divisionsBeforeZero;
	}

	/**
	 * Set the subdivisions
	 * @param subdivisions the number of subdivisions
	 */
	public void setSubdivisions(short subdivisions) {
		this.subdivisions = subdivisions;
	}

	/**
	 * Get the number of subdivisions
	 * @return the number of subdivisions
	 */
	public short getSubdivisions() {
		return this.subdivisions;
	}
}
