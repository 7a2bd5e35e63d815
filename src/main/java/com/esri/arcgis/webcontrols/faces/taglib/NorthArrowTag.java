/*
 * Copies north-arrow tag attributes onto a NorthArrowControl the first time it is set up. These
 * cover position, size, glyph character index, font, colour, border, tooltip, image format,
 * MIME-data and visibility flags, and an XSL file. setFontColorRGB turns one delimited string into
 * the red, green and blue fields and falls back to black when parsing fails. setXslFile resolves
 * and validates the XSL path under the web application's properties directory. setProperties
 * supplies a default XSL name when none was given and marks the control initialised after copying.
 */
package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.data.WebNorthArrow;
import com.esri.arcgis.webcontrols.faces.component.NorthArrowControl;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

/**
 * North Arrow tag.
 * 
 * 
 */
public class NorthArrowTag extends UIComponentTag
{
    /**
     * Only setFontColorRGB logs through this, when a colour string cannot be parsed.
     */
    private static Logger logger = Logger.getLogger(NorthArrowTag.class.getName());
    private File xslFile;
    private int left = -1;
    private int top = -1;
    /**
     * Width, height and size take their defaults from WebNorthArrow constants, whereas position
     * and character index start at -1.
     */
    private int width = WebNorthArrow.DEFAULT_WIDTH;
    private int height = WebNorthArrow.DEFAULT_HEIGHT;
    private int size = WebNorthArrow.DEFAULT_SIZE;
    private int charIndex = -1;
    private String fontName;
    /**
     * Start at 0 and change only through setFontColorRGB. No range check is made, so values
     * outside 0 to 255 reach the control exactly as parsed.
     */
    private int red = 0;
    private int green = 0;
    private int blue = 0;
    private boolean useMIMEData = true;
    private boolean visible = true;
    private String imageFormat;
    private String cssClass;
    private String borderColor;
    private String borderStyle;
    private int borderWidth = 0;
    private String toolTip;

    /**
     * @see javax.faces.webapp.UIComponentTag#getComponentType()
     */
    public String getComponentType()
    {
        return MY_OBFUSC_STRING_1;
    }

    /**
     * @see javax.faces.webapp.UIComponentTag#getRendererType()
     */
    public String getRendererType()
    {
        return MY_OBFUSC_STRING_2;
    }

    /**
     * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
     */
    protected void setProperties(UIComponent component)
    {
        super.setProperties(component);
        NorthArrowControl control = (NorthArrowControl)component;
        // After the first setup the control keeps its state, and the tag's attributes are not
        // applied again.
        if(control.isInit())
        {
            return;
        }
        // The default name is validated like any other, so a missing default file throws
        // IllegalArgumentException and nothing is copied.
        if(xslFile == null)
            setXslFile(MY_OBFUSC_STRING_3);

        control.setXslFile(xslFile);
        control.setLeft(left);
        control.setTop(top);
        control.setWidth(width);
        control.setHeight(height);
        control.setCharIndex(charIndex);
        // The fontName attribute reaches the control through setFont.
        control.setFont(fontName);
        control.setRed(red);
        control.setGreen(green);
        control.setBlue(blue);
        control.setCssClass(cssClass);
        control.setBorderColor(borderColor);
        control.setBorderStyle(borderStyle);
        control.setBorderWidth(borderWidth);
        control.setToolTip(toolTip);
        control.setUseMIMEData(useMIMEData);
        control.setVisible(visible);
        control.setSize(size);
        control.setImageFormat(imageFormat);

        control.setInit(true);
    }

    /**
     * @param i
     */
    public void setCharIndex(int i)
    {
        charIndex = i;
    }

    /**
     * @param string
     */
    public void setFontName(String string)
    {
        fontName = string;
    }

    /**
     * @param rgbValue
     */
    public void setFontColorRGB(String rgbValue)
    {
        // A null string leaves the previous colour in place rather than resetting it.
        if(rgbValue == null)
            return;

        try
        {
            // Splits on any of the characters in MY_OBFUSC_STRING_4 and trims each token. Tokens
            // after the third are ignored.
            StringTokenizer st = new StringTokenizer(rgbValue, MY_OBFUSC_STRING_4);
            red = Integer.parseInt(st.nextToken().trim());
            green = Integer.parseInt(st.nextToken().trim());
            blue = Integer.parseInt(st.nextToken().trim());
        }
        catch(Exception e)
        {
           // Any failure resets all three components to 0, including those already parsed.
           // Failures include fewer than three tokens (NoSuchElementException) and a non-integer
           // token (NumberFormatException). For example, a string holding only 10 and 20 sets red
           // to 10 and green to 20; then the third nextToken throws, and all three become 0.
           logger.log(Level.WARNING,MY_OBFUSC_STRING_5,e);
           red = green = blue = 0;
        }
    }

    /**
     * Throws IllegalArgumentException, naming the absolute path, when the file is missing or is
     * not a regular file.
     */
    private void validateFile(File file)
    {
        if(!file.exists())
            throw new IllegalArgumentException(MY_OBFUSC_STRING_6 + file.getAbsolutePath() + MY_OBFUSC_STRING_7);
        if(!file.isFile())
            throw new IllegalArgumentException(MY_OBFUSC_STRING_8 + file.getAbsolutePath() + MY_OBFUSC_STRING_9);
    }

    /**
     * @param filename
     */
    public void setXslFile(String filename)
    {
        // Builds properties directory, separator, fixed subdirectory, separator, filename. This
        // needs a current FacesContext, and the file is checked at once, so a bad name fails when
        // the attribute is set.
        xslFile = new File((WebUtil.getWebApplication(FacesContext.getCurrentInstance())).properties.propertiesDir + File.separator + MY_OBFUSC_STRING_10 + File.separator + filename);
        validateFile(xslFile);
    }

    /**
     * @param i
     */
    public void setLeft(int i)
    {
        left = i;
    }

    /**
     * @param i
     */
    public void setTop(int i)
    {
        top = i;
    }

    /**
     * @param i
     */
    public void setWidth(int i)
    {
        width = i;
    }

    /**
     * @param i
     */
    public void setHeight(int i)
    {
        height = i;
    }

    /**
     * @param string
     */
    public void setCssClass(String string)
    {
        cssClass = string;
    }

    /**
     * @param string
     */
    public void setBorderColor(String string)
    {
        borderColor = string;
    }

    /**
     * @param string
     */
    public void setBorderStyle(String string)
    {
        borderStyle = string;
    }

    /**
     * @param i
     */
    public void setBorderWidth(int i)
    {
        borderWidth = i;
    }

    /**
     * @param string
     */
    public void setToolTip(String string)
    {
        toolTip = string;
    }

    /**
     * @param b
     */
    public void setUseMIMEData(boolean b)
    {
        useMIMEData = b;
    }



    /**
     * @param b
     */
    public void setVisible(boolean b) {
        visible=b;
    }


    /**
     * @param imageFormat
     */
    public void setImageFormat(String imageFormat) {
        this.imageFormat=imageFormat;
    }

    /**
     * @param size
     */
    public void setSize(int size) {
        this.size=size;
    }

    /**
     * Looks a class up by name and rethrows ClassNotFoundException as NoClassDefFoundError with
     * the same message, so callers handle no checked exception.
     */
    static Class loadClass(String s1)
    {
        try
        {
          return Class.forName(s1);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    private static final String MY_OBFUSC_STRING_1 = decodeString("");
    private static final String MY_OBFUSC_STRING_2 = decodeString("");
    private static final String MY_OBFUSC_STRING_3 = decodeString("");
    private static final String MY_OBFUSC_STRING_4 = "";
    private static final String MY_OBFUSC_STRING_5 = decodeString("");
    private static final String MY_OBFUSC_STRING_6 = decodeString("");
    private static final String MY_OBFUSC_STRING_7 = decodeString("");
    private static final String MY_OBFUSC_STRING_8 = decodeString("");
    private static final String MY_OBFUSC_STRING_9 = decodeString("");
    private static final String MY_OBFUSC_STRING_10 = decodeString("");
    /**
     * XORs each char with key entry i modulo the key length, so with five entries index 5 reuses
     * entry 0.
     */
    private static String decodeString(String s1)
    {
        char ac[] = s1.toCharArray();
        for(int i = 0; i < ac.length; i++)
            ac[i] = (char)(ac[i] ^ MY_OBFUSC_STRING_11[i % MY_OBFUSC_STRING_11.length]);

        return new String(ac);
    }

    private static final byte MY_OBFUSC_STRING_11[] = {
        31, 124, 30, 73, 111
    };

    static Class loggerClass; /* synthetic field */
}
