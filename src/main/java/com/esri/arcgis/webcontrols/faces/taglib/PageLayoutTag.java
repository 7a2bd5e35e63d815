package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.faces.component.PageLayoutControl;
import com.esri.arcgis.webcontrols.faces.event.ToolItemCollection;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

/**
 * Custom tag class for use with the Page Layout component.
 */
public class PageLayoutTag extends UIComponentTag {
    private ToolItemCollection toolItemCollection;
    private File xslFile;
    private int left;
    private int top;
    private int width;
    private int height;
    private boolean visible = true;
    private String imageFormat;
    private String activeTool;
    private boolean useMIMEData = true;
        
    //styles and tooltip
    private String cssClass;
    private String borderColor;
    private String borderStyle;
    private int borderWidth = 0;
    private String toolTip;
    private int dragLineWidth = 0;
    private String dragBoxColor;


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
        PageLayoutControl control = (PageLayoutControl)component;
        if (control.isInit()) return;
        
        if (toolItemCollection == null) {
            toolItemCollection = WebUtil.getWebApplication(FacesContext.getCurrentInstance()).getDefaultToolItemCollection();
        }
        control.setToolItemCollection(toolItemCollection);
        
        if (activeTool != null && toolItemCollection != null) {
            control.setActiveTool(toolItemCollection.getToolItem(activeTool));
        }

        if (xslFile == null) {
            String val = decodeString("");
            this.setXslFile(val);
        }
        control.setXslFile(xslFile);
        
        control.setLeft(left);
        control.setTop(top);
        control.setWidth(width);
        control.setHeight(height);
        control.setVisible(visible);
        control.setImageFormat(imageFormat);
        
        //styles and tooltip
        control.setCssClass(cssClass);
        control.setBorderColor(borderColor);
        control.setBorderStyle(borderStyle);
        control.setBorderWidth(borderWidth);
        control.setToolTip(toolTip);
        
        control.setDragBoxColor(dragBoxColor);
        control.setDragLineWidth(dragLineWidth);
        control.setUseMIMEData(useMIMEData);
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
    * Sets the name of the toolItemCollection item. It is safe to make runtime calls to these methods.
    *
    * @param toolItemCollection String
    */
    public void setToolItemCollection(String toolItemCollection) {
        this.toolItemCollection = WebUtil.getWebApplication(FacesContext.getCurrentInstance()).getToolItemCollection(toolItemCollection);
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
    * Sets the left of the Page Layout. It is safe to make runtime calls to these methods.
    *
    * @param left int
    */
    public void setLeft(int left) {
        this.left = left;
    }
   
   /**
    * Sets the top of the Page Layout. It is safe to make runtime calls to these methods.
    *
    * @param top int
    */
    public void setTop(int top) {
        this.top = top;
    }

   /**
    * Sets the width of the Page Layout. It is safe to make runtime calls to these methods.
    *
    * @param width int
    */
    public void setWidth(int width) {
        this.width = width;
    }
   
   /**
    * Sets the height of the Page Layout. It is safe to make runtime calls to these methods.
    *
    * @param height int
    */
    public void setHeight(int height) {
        this.height = height;
    }

   /**
    * Boolean to set if the Page Layout is visible. It is safe to make runtime calls to these methods.
    *
    * @param visible boolean
    */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
  

	/**
    * Sets the rendered image format for the Page Layout. It is safe to make runtime calls to these methods.
    *
    * @param imageFormat String
    */
    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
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
    * The active tool.
	* <p>It is safe to make runtime calls to this method.</p>
    * @param activeTool String
    */
    public void setActiveTool(String activeTool) {
         this.activeTool = activeTool;
    }
    

    /**
    * The color used to outline the control. 
	* <p>It is safe to make runtime calls to this method.</p>
    * @param color String
    */
    public void setBorderColor(String color) {
        this.borderColor = color;
    }


    /**
    * The border style used on the control. 
    * <p>It is safe to make runtime calls to this method.</p>
    * @param style String
    */
    public void setBorderStyle(String style) {
        this.borderStyle = style;
    }


    /**
    * The thickness of the Control border in pixels. The default is 0 pixels.
	* <p>It is safe to make runtime calls to this method.</p>
    * @param width int
    */
    public void setBorderWidth(int width) {
        this.borderWidth = width;
    }


    /**
    * The tool tip text for the Control. 
	* <p>It is safe to make runtime calls to this method.</p>
    * @param toolTip String
    */
    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    
    /**
    * The width of the active tool drag line. 
	* <p>It is safe to make runtime calls to this method.</p>
    * @param dragLineWidth int
    */
    public void setDragLineWidth(int dragLineWidth) {
        this.dragLineWidth = dragLineWidth;
    }

    
    
    /**
    * The color of active tool drag box. 
	* <p>It is safe to make runtime calls to this method.</p>
    * @param dragBoxColor String
    */
    public void setDragBoxColor(String dragBoxColor) {
        this.dragBoxColor = dragBoxColor;
    }

    /**
    * <p>Determines if the PageLayout is to use MIME data for rendering, or if the newer byte array will be used.
    * By default this property is true.</p>
    * @param useMIMEData boolean
    */
    public void setUseMIMEData(boolean useMIMEData) {
        this.useMIMEData = useMIMEData;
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
              chars[i] = (char)(chars[i] ^ 123);
              break;
            case 1:
              chars[i] = (char)(chars[i] ^ 67);
              break;
            case 2:
              chars[i] = (char)(chars[i] ^ 6);
              break;
            case 3:
              chars[i] = (char)(chars[i] ^ 18);
              break;
            default:
              chars[i] = (char)(chars[i] ^ 19);
              break;
          }
        }
        return new String(chars);
    }
}
