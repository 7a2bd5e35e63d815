/*
 * JSF component that holds the settings for drawing a scale bar: position and size, font, two sets
 * of RGB components, unit and type strings, division counts, bar height, and border and tooltip
 * styling. It has no action or event handling and only exposes these values through plain getters
 * and setters. Every setter stores its value as given, with no range or null checks.
 * getWebScaleBar fetches the scale bar data kept as an attribute of the component's WebContext.
 */
package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebScaleBar;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;

import javax.faces.component.UIComponentBase;

public class ScaleBarControl extends UIComponentBase {
	
	/*
	 * Constants
	 */
	public static final String COMPONENT_FAMILY = "";	
    public static final String COMPONENT_TYPE = "";
	public static final String DEFAULT_XSL_FILE_NAME = "";
	
	/** instance variables */
	private File xslFile;
	private int left;
	private int top;
	private int width;
	private int height;
	private boolean init = false;
	private String fontName;
	private String imageFormat;
	private int fontSize;
	private boolean fontBold = false;
	private boolean fontItalic = false;
	/**
	 * The three division counts are short, so callers passing an int need a narrowing cast, which
	 * wraps values above 32767.
	 */
	private short subdivisions;
	private short divisions;
	private short divisionsBeforeZero;
	/**
	 * These and the bar components below each default to 0, so both colours start as 0,0,0 until
	 * set; nothing limits them to 0..255.
	 */
	private int red = 0;
	private int green = 0;
	private int blue = 0;
	private int barRed = 0;
	private int barGreen = 0;
	private int barBlue = 0;
	/**
	 * Units and type start from values decoded when the instance is created, while fontName,
	 * imageFormat and the style strings start as null.
	 */
	private String units = decodeString("");
	private String type = decodeString("");
	/**
	 * Unlike PageLayoutControl, whose flags default to false, this component starts with MIME data
	 * and visibility switched on.
	 */
	private boolean mimeData = true;
	private boolean visible = true;
	/**
	 * barHeight is the only fractional property; fontSize and borderWidth are whole numbers.
	 */
	private double barHeight;
	private String cssClass;
	private String borderColor;
	private String borderStyle;
	private int borderWidth = 0;
	private String toolTip;

	/**  Creates a new instance of ScaleBarControl */
	public ScaleBarControl(){
		super();
		// Fixes the renderer type at construction, so JSF draws this component with the renderer
		// registered under that type.
		setRendererType(decodeString(""));
	}

	/**
	 * Retrieve WebScaleBar object stored in this context.
	 * 
	 * @return WebScaleBar
	 */
	public WebScaleBar getWebScaleBar(){
		WebContext webContext = WebUtil.getWebContext(this);		
		// Returns the WebContext attribute stored under WebScaleBar.WEB_CONTEXT_ATTRIBUTE_NAME,
		// cast to WebScaleBar; a value of another type there throws ClassCastException.
		return (WebScaleBar)webContext.getAttribute(WebScaleBar.WEB_CONTEXT_ATTRIBUTE_NAME);
	}
	
	/****************** accessors/mutators  ******************/
	 public void setXslFile (File newXslFile){
		this.xslFile = newXslFile;
	 }
	 public File getXslFile (){
		return this.xslFile;
	 }

	 public void setLeft (int newLeft){
		this.left = newLeft;
	 }
	 public int getLeft (){
		return this.left;
	 }

	 public void setTop (int newTop){
		this.top = newTop;
	 }
	 public int getTop (){
		return this.top;
	 }

	 public void setWidth (int newWidth){
		this.width = newWidth;
	 }
	 public int getWidth (){
		return this.width;
	 }

	 public void setHeight (int newHeight){
		this.height = newHeight;
	 }
	 public int getHeight (){
		return this.height;
	 }

	 public void setImageFormat (String newImageFormat){
		this.imageFormat = newImageFormat;
	 }
	 public String getImageFormat (){
		return this.imageFormat;
	 }

	 public void setFontName(String newFontName){
		this.fontName = newFontName;
	 }
	 public String getFontName(){
		return this.fontName;
	 }

	 public void setRed(int newRed){
		this.red = newRed;
	 }
	 public int getRed(){
		return this.red;
	 }

	 public void setGreen(int newGreen){
		this.green = newGreen;
	 }
	 public int getGreen(){
		return this.green;
	 }

	 public void setBlue(int newBlue){
		this.blue = newBlue;
	 }
	 public int getBlue(){
		return this.blue;
	 }

	 public void setFontItalic(boolean newFontItalic){
		this.fontItalic = newFontItalic;
	 }
	 public boolean isFontItalic(){
		return this.fontItalic;
	 }

	 public void setFontSize(int newFontSize){
		this.fontSize = newFontSize;
	 }
	 public int getFontSize(){
		return this.fontSize;
	 }

	 public void setFontBold(boolean newFontBold){
		this.fontBold = newFontBold;
	 }
	 public boolean isFontBold(){
		return this.fontBold;
	 }

	 /**
	  * The bar colour is kept separately from the red, green and blue fields above, and setting
	  * one leaves the other unchanged.
	  */
	 public void setBarRed(int newBarRed){
		this.barRed = newBarRed;
	 }
	 public int getBarRed(){
		return this.barRed;
	 }

	 public void setBarGreen(int newBarGreen){
		this.barGreen = newBarGreen;
	 }
	 public int getBarGreen(){
		return this.barGreen;
	 }

	 public void setBarBlue(int newBarBlue){
		this.barBlue = newBarBlue;
	 }
	 public int getBarBlue(){
		return this.barBlue;
	 }

	 public void setType(String newType){
		this.type = newType;
	 }
	 public String getType(){
		return this.type;
	 }

	 public void setUnits (String newUnits){
		this.units = newUnits;
	 }
	 public String getUnits (){
		return this.units;
	 }

	 public void setInit (boolean newInit){
		this.init = newInit;
	 }
	 public boolean isInit (){
		return this.init;
	 }

	 public void setCssClass (String newCssClass){
		this.cssClass = newCssClass;
	 }
	 public String getCssClass (){
		return this.cssClass;
	 }

	 public void setBorderColor(String newBorderColor){
		this.borderColor = newBorderColor;
	 }
	 public String getBorderColor(){
		return this.borderColor;
	 }

	 public void setBorderStyle(String newBorderStyle){
		this.borderStyle = newBorderStyle;
	 }
	 public String getBorderStyle(){
		return this.borderStyle;
	 }

	 public void setBorderWidth(int newBorderWidth){
		this.borderWidth = newBorderWidth;
	 }
	 public int getBorderWidth(){
		return this.borderWidth;
	 }

	 public void setToolTip (String newToolTip){
		this.toolTip = newToolTip;
	 }
	 public String getToolTip(){
		return this.toolTip;
	 }

	 public void setUseMIMEData (boolean newMimeData){
		this.mimeData = newMimeData;
	 }
	 public boolean isMimeData (){
		return this.mimeData;
	 }
	 
	 public void setVisible (boolean newVisible){
		this.visible = newVisible;
	 }
	 public boolean isVisible (){
		return this.visible;
	 }

	 public void setBarHeight (double newBarHeight){
		this.barHeight = newBarHeight;
	 }
	 public double getBarHeight (){
		return this.barHeight;
	 }
	 
	 /**
	  * divisions, divisionsBeforeZero and subdivisions are stored independently, and no setter
	  * checks one against another.
	  */
	 public void setDivisions (short newDivisions){
		this.divisions = newDivisions;
	 }
	 public short getDivisions (){
		return this.divisions;
	 }
	 
	 public void setDivisionsBeforeZero (short newDivisionsBeforeZero){
		this.divisionsBeforeZero = newDivisionsBeforeZero;
	 }
	 public short getDivisionsBeforeZero (){
		return this.divisionsBeforeZero;
	 }
	 
	 public void setSubdivisions (short newSubdivisions){
		this.subdivisions = newSubdivisions;
	 }
	 public short getSubdivisions (){
		return this.subdivisions;
	 }
	 
	 public String getFamily(){
		// As in the other controls, the family comes from decodeString on each call rather than
		// from COMPONENT_FAMILY.
		return decodeString("");
	 }
	 
	 
/** decodes an obfuscated string literal */
private static String decodeString(String string) {
	// Same XOR routine as in the other controls but with this class's own five keys; index 2, for
	// example, is XORed with 11.
	char[] res = string.toCharArray();
	int resLen = res.length;
	for(int i=0;i<resLen;i++) {
		int key;
		switch (i % 5) {
			case 0: key = 116; break;
			case 1: key = 116; break;
			case 2: key = 11; break;
			case 3: key = 21; break;
			default: key = 75; break;
		}
		res[i] = (char)(res[i] ^ key);
	}
	return new String(res);
	}

} // end ScaleBarControl
