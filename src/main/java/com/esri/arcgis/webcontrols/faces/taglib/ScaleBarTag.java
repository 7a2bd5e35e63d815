package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.data.WebScaleBar;
import com.esri.arcgis.webcontrols.faces.component.ScaleBarControl;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

/**
 * Custom tag class for use with the ScaleBar component.
 */
public class ScaleBarTag extends UIComponentTag {

	static Class tagClass;
	
    private static Logger logger = Logger.getLogger(ScaleBarTag.class.getName());

	private File xslFile;
	private int left = -1;
	private int top = -1;
	private int width = 300;
	private int height = 40;
	private String imageFormat = decodeString("");
	private String fontName = decodeString("");
	private int fontRed = 0;
	private int fontGreen = 0;
	private int fontBlue = 0;
    private int barRed = 0;
    private int barGreen = 0;
    private int barBlue = 0;
	private int fontSize= WebScaleBar.DEFAULT_FONT_SIZE;
	private boolean fontItalic = false; 
	private boolean fontBold= false;
	private String type = decodeString("");
	private String units = decodeString("");
    private boolean useMIMEData = true;
    private boolean visible = true;
    private double barHeight = 6;
    private short divisions = 2;
    private short divisionsBeforeZero = 1;
    private short subdivisions = 2;
    
    
	
    //styles and tooltip
    private String cssClass;	
	private String borderColor;
	private String borderStyle;
	private int borderWidth = 0;
	private String toolTip;
		

    public ScaleBarTag() {
        super();
    }


    /**
     * Returns the JSF component Type.
     */
    public String getComponentType() {
    	return decodeString("");
    }


    /**
     * Returns the renderer type class to be used for the JSF component.
     */
    public String getRendererType() {
    	return decodeString("");
    }


	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		ScaleBarControl control = (ScaleBarControl)component;
        if (control.isInit()) return;
		
		if (xslFile == null) {
			String val = decodeString("");
			setXslFile (val);
        }	
		control.setXslFile(xslFile);
        control.setLeft(left);       
        control.setTop(top);
        control.setWidth(width);
        control.setHeight(height);
        control.setCssClass(cssClass);
        control.setImageFormat(imageFormat);
        control.setFontName(fontName);
        control.setRed(fontRed);
        control.setGreen(fontGreen);
        control.setBlue(fontBlue);
        control.setFontBold(fontBold);
        control.setFontItalic(fontItalic);
        control.setFontSize(fontSize);
        control.setBarRed(barRed);
        control.setBarGreen(barGreen);
        control.setBarBlue(barBlue);
        control.setType(type);
        control.setUnits(units);
        control.setBorderColor(borderColor);
        control.setBorderStyle(borderStyle);
        control.setBorderWidth(borderWidth);
        control.setToolTip(toolTip);
        control.setUseMIMEData(useMIMEData);
        control.setVisible(visible);
        control.setBarHeight(barHeight);
        control.setDivisions(divisions);
        control.setDivisionsBeforeZero(divisionsBeforeZero);
        control.setSubdivisions(subdivisions);
        control.setInit(true);
	}
    

    private void validateXslFile(File xslFile) {
		if (!xslFile.exists()) {
			throw new IllegalArgumentException(decodeString("") + xslFile.getAbsolutePath() + decodeString(""));
		} else if (!xslFile.isFile()) {
			throw new IllegalArgumentException(decodeString("") + xslFile.getAbsolutePath() + decodeString(""));
		}
	}


	/**
	* Sets the name of the xslFile. It is safe to make runtime calls to these methods.
	* @param file String
	*/
	public void setXslFile(String file) {
		this.xslFile = new File(WebUtil.getWebApplication(FacesContext.getCurrentInstance()).properties.propertiesDir+
	                        File.separator + decodeString("")+
	                        File.separator + file);
		validateXslFile(this.xslFile);
	}

    /**
    * Sets the left of the ScaleBar. It is safe to make runtime calls to this method.
    *
    * @param left int
    */
    public void setLeft(int left) {
        this.left = left;
    }
           

    /**
    * Sets the top of the ScaleBar. It is safe to make runtime calls to this method.
    *
    * @param top int
    */
    public void setTop(int top) {
        this.top = top;
    }
         

    /**
    * Sets the width of the ScaleBar. It is safe to make runtime calls to this method.
    *
    * @param width int
    */
    public void setWidth(int width) {
        this.width = width;
    }
           

    /**
    * Sets the height of the ScaleBar. It is safe to make runtime calls to this method.
    *
    * @param height int
    */
    public void setHeight(int height) {
        this.height = height;
    }
           
    
    /**
    * The style sheet class for the component.
    * <p>It is safe to make runtime calls to this method.</p>
    * @param cssClass String
    */
    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }
    
    
    /**
    * Specifies the image type. It is safe to make runtime calls to this method.
    * @param imageFormat  String
    */
    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }
    
    
    /**
    * Specifies the font for the ScaleBar text. It is safe to make runtime calls to this method.
    * @param fontName String
    */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
    
    
    /**
    * Sets the font italic. It is safe to make runtime calls to this method.
    * @param fontItalic boolean
    */
    public void setFontItalic(boolean fontItalic) {
        this.fontItalic = fontItalic;
    }
      
    /**
    * Sets the font bold. It is safe to make runtime calls to this method.
    * @param fontBold boolean
    */
    public void setFontBold(boolean fontBold) {
        this.fontBold = fontBold;
    }
    
    
    /**
    * Sets the font size. It is safe to make runtime calls to this method.
    * @param fontSize int
    */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
    
    
    /**
    * Specifies the on-screen text color in RGB format.
    * @param rgbColor String
    */
    public void setFontColorRGB(String rgbColor) {
    	if (rgbColor == null) return;
    	
    	try {
	    	StringTokenizer st = new StringTokenizer(rgbColor, "");
	    	this.fontRed = Integer.parseInt(st.nextToken().trim());
	    	this.fontGreen = Integer.parseInt(st.nextToken().trim());
	    	this.fontBlue = Integer.parseInt(st.nextToken().trim());
    	} catch (Exception e) {
            logger.log(Level.WARNING,decodeString(""), e);
    		this.fontRed = 0;
    		this.fontGreen = 0;
    		this.fontBlue = 0;
		}
    }
    
    
    /**
    * Specifies the on-screen color of the Scalebar in RGB format.
    * @param rgbColor String
    */
    public void setBarColorRGB(String rgbColor) {
        if (rgbColor == null) return;
        
        try {
            StringTokenizer st = new StringTokenizer(rgbColor, "");
            this.barRed = Integer.parseInt(st.nextToken().trim());
            this.barGreen = Integer.parseInt(st.nextToken().trim());
            this.barBlue = Integer.parseInt(st.nextToken().trim());
        } catch (Exception e) {
            logger.log(Level.WARNING,decodeString(""), e);
            this.barRed = 0;
            this.barGreen = 0;
            this.barBlue = 0;
        }
    }
    
    
    /**
    * Sets the type of the ScaleBar. It is safe to make runtime calls to this method.
    *
    * @param type String
    */
    public void setType(String type) {
        this.type = type;
    }
    
    
    /**
    * Specifies the units used to measure the ground area covered by the map. It is safe to make 
    * runtime calls to this method.
    * @param units String
    */
    public void setUnits(String units) {
        this.units = units;
    }
    
 
    /**
    * The color used to outline the control. It is safe to make runtime calls to this method.
    * @param color String
    */
    public void setBorderColor(String color) {
        this.borderColor = color;
    }
    

    /**
    * The border style used on the control. It is safe to make runtime calls to this method.
    * @param style String
    */
    public void setBorderStyle(String style) {
        this.borderStyle = style;
    }
    

    /**
    * The thickness of the Control border in pixels. The default is 0 pixels.
    * It is safe to make runtime calls to this method.
    * @param width int
    */
    public void setBorderWidth(int width) {
        this.borderWidth = width;
    }
  
    
    /**
    * The tool tip text for the Control. It is safe to make runtime calls to this method.
    * @param toolTip String
    */
    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }
    
    /**
    * <p>Determines if the ScaleBar is to use MIME data for rendering, or if the newer byte array will be used.
    * By default this property is true.</p>
    * @param useMIMEData boolean
    */
    public void setUseMIMEData(boolean useMIMEData) {
        this.useMIMEData = useMIMEData;
    }
    
    
    /**
    * Boolean to set if the ScaleBar is visible. It is safe to make runtime calls to these methods.
    *
    * @param visible boolean
    */
    public void setVisible(boolean visible) {
        this.visible = visible;
   }

    /**
    * Specifies the height of the bar in pixels.
    * @param barHeight double
    */
    public void setBarHeight(double barHeight) {
        this.barHeight = barHeight;
    }
    
    /**
    * The number of divisions between label marks on the bar. 
    * @param divisions short
    */
    public void setDivisions(short divisions) {
        this.divisions = divisions;
    }        
    
    /**
    * The number of divisions before 0 on the scale. 
    * @param divisionsBeforeZero short
    */
    public void setDivisionsBeforeZero(short divisionsBeforeZero) {
        this.divisionsBeforeZero = divisionsBeforeZero;
    }        

    /**
    * The number of subdivisions, or unlabeled marks, between division marks on the bar.
    * @param subdivisions short
    */
    public void setSubdivisions(short subdivisions) {
        this.subdivisions = subdivisions;
    }        
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


	/** <p>Takes a String and decodes it.</p>
     * @param st String
     */
    private static String decodeString(String st) {
        char[] chars = st.toCharArray();
        int arrayLen = chars.length;
        for (int i = 0; i < arrayLen; i++) {
          switch (i % 5) {
            case 0:
              chars[i] = (char)(chars[i] ^ 16);
              break;
            case 1:
              chars[i] = (char)(chars[i] ^ 83);
              break;
            case 2:
              chars[i] = (char)(chars[i] ^ 61);
              break;
            case 3:
              chars[i] = (char)(chars[i] ^ 77);
              break;
            default:
              chars[i] = (char)(chars[i] ^ 72);
              break;
          }
        }
        return new String(chars);
    }
}
