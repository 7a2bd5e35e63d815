/*
 * Applies overview tag attributes to an OverviewControl on its first setup. These include resource
 * and data frame, position and size, visibility, image format, CSS and border settings, tooltip,
 * drag-box colour and line width, and the MIME-data and full-extent flags. The XSL file is
 * resolved under the web application's properties directory and must be an existing regular file;
 * a default name is used when the page gives none. setProperties copies everything once and then
 * sets the init flag, so later passes leave the control untouched.
 */
package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.faces.component.OverviewControl;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

/**
 * Overview tag.
 * 
 * 
 */
public class OverviewTag extends UIComponentTag
{
    private String resource;
    private String dataFrame;
    private File xslFile;
    /**
     * Position and size default to 0, not -1 as in the other tags here, so an omitted attribute
     * reaches the control as 0.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    private boolean visible = true;
    private String imageFormat;
    /**
     * Both flags default to true, so MIME data and full-extent display stay on unless the page
     * disables them.
     */
    private boolean useMIMEData = true;
    private boolean showFullExtent = true;
    private String cssClass;
    private String borderColor;
    private String borderStyle;
    private int borderWidth = 0;
    private String toolTip;
    private String dragBoxColor;
    /**
     * Stored as a String and passed on without parsing; any conversion is left to the control.
     */
    private String dragLineWidth;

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
        OverviewControl control = (OverviewControl)component;
        // An initialised control is left as it is, so attribute changes on later passes are not
        // applied here.
        if(control.isInit())
        {
            return;
        }
        // The default XSL name passes through the same existence check and throws
        // IllegalArgumentException if absent, before any property is copied.
        if(xslFile == null)
            setXslFile(MY_OBFUSC_STRING_3);

        control.setXslFile(xslFile);
        // Resource and data frame are passed as given, or as null when the page omits them.
        control.setResource(resource);
        control.setDataFrame(dataFrame);
        control.setLeft(left);
        control.setTop(top);
        control.setWidth(width);
        control.setHeight(height);
        control.setVisible(visible);
        control.setImageFormat(imageFormat);
        control.setCssClass(cssClass);
        control.setBorderColor(borderColor);
        control.setBorderStyle(borderStyle);
        control.setBorderWidth(borderWidth);
        control.setToolTip(toolTip);
        control.setDragBoxColor(dragBoxColor);
        control.setDragLineWidth(dragLineWidth);
        control.setUseMIMEData(useMIMEData);
        control.setShowFullExtent(showFullExtent);
        control.setInit(true);
    }

    /**
     * Rejects a missing path or a non-regular file, such as a directory, with an
     * IllegalArgumentException whose message includes the absolute path.
     */
    private void validateFile(File file)
    {
        if(!file.exists())
            throw new IllegalArgumentException(MY_OBFUSC_STRING_4 + file.getAbsolutePath() + MY_OBFUSC_STRING_5);
        if(!file.isFile())
            throw new IllegalArgumentException(MY_OBFUSC_STRING_6 + file.getAbsolutePath() + MY_OBFUSC_STRING_7);
    }

    /**
     * @param filename
     */
    public void setXslFile(final String filename)
    {
        // Joins properties directory, fixed subdirectory and filename with the platform separator.
        // It requires a current FacesContext, and the result is validated at once.
        xslFile = new File(WebUtil.getWebApplication(FacesContext.getCurrentInstance()).properties.propertiesDir + File.separator + MY_OBFUSC_STRING_8 + File.separator + filename);
        validateFile(xslFile);
    }

    /**
     * @param i
     */
    public void setLeft(final int i)
    {
        left = i;
    }

    /**
     * @param i
     */
    public void setTop(final int i)
    {
        top = i;
    }

    /**
     * @param i
     */
    public void setWidth(final int i)
    {
        width = i;
    }

    /**
     * @param i
     */
    public void setHeight(final int i)
    {
        height = i;
    }

    /**
     * @param string
     */
    public void setDataFrame(final String string)
    {
        dataFrame = string;
    }

    /**
     * @param string
     */
    public void setResource(final String string)
    {
        resource = string;
    }

    /**
     * @param b
     */
    public void setVisible(final boolean b)
    {
        visible = b;
    }

    /**
     * @param imageFormat
     */
    public void setImageFormat(final String imageFormat)
    {
        this.imageFormat = imageFormat;
    }

    /**
     * @param string
     */
    public void setCssClass(final String string)
    {
        cssClass = string;
    }

    /**
     * @param string
     */
    public void setBorderColor(final String string)
    {
        borderColor = string;
    }

    /**
     * @param string
     */
    public void setBorderStyle(final String string)
    {
        borderStyle = string;
    }

    /**
     * @param i
     */
    public void setBorderWidth(final int i)
    {
        borderWidth = i;
    }

    /**
     * @param string
     */
    public void setToolTip(final String string)
    {
        toolTip = string;
    }


    /**
     * @param dragBoxColor
     */
    public void setDragBoxColor(final String dragBoxColor) {
        this.dragBoxColor=dragBoxColor;
    }

    /**
     * @param dragLineWidth
     */
    public void setDragLineWidth(final String dragLineWidth) {
        this.dragLineWidth=dragLineWidth;
    }

    /**
     * @param b
     */
    public void setUseMIMEData(final boolean b)
    {
        useMIMEData = b;
    }

    /**
     * @param showFullExtent
     */
    public void setShowFullExtent(final boolean showFullExtent) {
        this.showFullExtent=showFullExtent;
    }

    private static final String MY_OBFUSC_STRING_1 = decodeString("");
    private static final String MY_OBFUSC_STRING_2 = decodeString("");
    private static final String MY_OBFUSC_STRING_3 = decodeString("");
    private static final String MY_OBFUSC_STRING_4 = decodeString("");
    private static final String MY_OBFUSC_STRING_5 = decodeString("");
    private static final String MY_OBFUSC_STRING_6 = decodeString("");
    private static final String MY_OBFUSC_STRING_7 = decodeString("");
    private static final String MY_OBFUSC_STRING_8 = decodeString("");

    /**
     * Each char is XORed with the key entry at i modulo the key length, cycling through its five
     * entries; the output length equals the input length.
     */
    private static String decodeString(String s)
    {
        final char ac[] = s.toCharArray();
        for (int i = 0, j = ac.length; i < j; i++)
        {
            ac[i] ^= MY_OBFUSC_STRING_9[i % MY_OBFUSC_STRING_9.length];
        }

        return new String(ac);
    }
    private static final byte MY_OBFUSC_STRING_9[] =
    {
        100, 8, 95, 72, 68
    };
}
