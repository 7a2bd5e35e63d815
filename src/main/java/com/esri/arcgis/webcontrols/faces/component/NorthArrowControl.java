/*
 * Defines a JSF component, not a command, that holds the display settings for a north arrow. These
 * settings are a character index, a font name, red/green/blue values, size, position, border and
 * tooltip. It handles no events. Its only behaviour beyond plain properties is getWebNorthArrow,
 * which fetches the WebNorthArrow kept as an attribute of the component's WebContext. Unlike the
 * map and overview controls, visible and useMimeData start as true here, so a new instance is
 * shown and uses MIME data until told otherwise.
 */
package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebNorthArrow;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;

import javax.faces.component.UIComponentBase;

/**
 * JSF UI component for the NorthArrowControl.
 */
public class NorthArrowControl extends UIComponentBase {

	public static final String COMPONENT_FAMILY = "";
	
	public static final String COMPONENT_TYPE = "";
	
	public static final String DEFAULT_XSL_FILE_NAME = "";

	private boolean init = false;
	private File xslFile;
	private int left;
	private int top;
	private int width;
	private int height;
	private int size;
	/**
	 * Defaults to true, unlike the map and overview controls, where this flag starts false.
	 */
	private boolean useMimeData = true;
	
	/**
	 * Defaults to true, so the arrow is visible without an explicit setVisible call.
	 */
	private boolean visible = true;
	private String imageFormat;
	
	private int charIndex;
	private String font;
	/**
	 * The colour components are stored as given, with no clamp to 0–255, so out-of-range values
	 * pass through unchanged.
	 */
	private int red;
	private int green;
	private int blue;
	
	private String cssClass;
    private String borderColor;  
    private String borderStyle;
    private int borderWidth = 0;  
    private String toolTip;
	

	/**
	 * Default Constructor.
	 */
	public NorthArrowControl() 
	{
		super();
		setRendererType(decode(""));
	}
	
	public WebNorthArrow getWebNorthArrow()
	{
		// Resolved from the WebContext on every call; the cast throws ClassCastException if the
		// attribute holds another type.
		WebContext wc = WebUtil.getWebContext(this);
		return (WebNorthArrow) wc.getAttribute(decode(""));
	}
	
	/**
	 * Setters take any int, including negatives, with no validation.
	 */
	public void setCharIndex(int val){ charIndex = val; }
	public int getCharIndex(){ return charIndex; }
	public void setFont(String val){ font = val; }
	public String getFont(){ return font; }
	public void setRed(int val){ red = val; }
	public int getRed(){ return red; }
	public void setGreen(int val){ green = val; }
	public int getGreen(){ return green; }
	public void setBlue(int val){ blue = val; }
	public int getBlue(){ return blue; }
	
	
	public void setXslFile(File val) {xslFile = val;}
    public File getXslFile() { return xslFile; }
    public void setLeft(int left) { this.left = left; }
    public int getLeft() { return this.left; }
    public void setTop(int top) { this.top = top; }
    public int getTop() { return this.top; }   
    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return this.width; }
    public void setHeight(int height) { this.height = height; }
    public int getHeight() { return this.height; }   
    public void setInit(boolean val) {this.init = val;}
    public boolean isInit() {return this.init;}
    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }
    public String getCssClass() {
        return cssClass;
    }
    public void setBorderColor(String color) {
        this.borderColor = color;
    }
    public String getBorderColor() {
        return borderColor;
    }
    public void setBorderStyle(String style) {
        this.borderStyle = style;
    }
    public String getBorderStyle() {
        return borderStyle;
    }
    public void setBorderWidth(int width) {
        this.borderWidth = width;
    }
    public int getBorderWidth() {
        return borderWidth;
    }
    public void setToolTip(String tip) {
        this.toolTip = tip;
    }
    public String getToolTip() {
        return toolTip;
    }
    public void setUseMIMEData(boolean useMimeData) { this.useMimeData = useMimeData;}
	public boolean isMimeData() { return useMimeData;}
    
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return this.visible; }
    public void setImageFormat(String imageFormat) { this.imageFormat = imageFormat; }
    public String getImageFormat() { return this.imageFormat; }
    public void setSize(int val) {size = val;}
    public int getSize() { return size; }
    public String getFamily() { return decode(""); }
    
	/** Reverses the XOR scrambling applied to the string literals of this class. */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			// Same five-position cycle as the other controls but with its own keys. For example,
			// index 3 uses 20 and index 8 also uses 20 (8 % 5 = 3).
			switch (index % 5)
			{
				case 0: key = 42; break;
				case 1: key = 54; break;
				case 2: key = 82; break;
				case 3: key = 20; break;
				default: key = 32; break;
			}
			// XOR is its own inverse, so decoding an already decoded string gives the original.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
}
