package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.faces.component.ScrollerControl;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;

/**
 * Custom tag class for use with the Scroller component.
 */
public class ScrollerTag extends UIComponentTag {
	private String dataComponent;
	private File xslFile;
	private int left = -1;
	private int top = -1;
	private int width = -1;
	private int height = -1;
	private String cssClass;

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
		FacesContext context = FacesContext.getCurrentInstance();
        ScrollerControl control = (ScrollerControl)component;
        if (control.isInit()) return;

        if (isValueReference(dataComponent)) {
            ValueBinding vb = context.getApplication().createValueBinding(dataComponent);
        	control.setDataComponent((UIData)vb.getValue(context));
        } else {
	        control.getAttributes().put(decodeString(""), dataComponent);
        } 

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
		this.xslFile = new File(WebUtil.getWebApplication(FacesContext.getCurrentInstance()).properties.propertiesDir + 
	                        File.separator + decodeString("") + 
	                        File.separator + file);
		validateXslFile(this.xslFile);
	}

    /**
    * Sets the left of the Scroller. It is safe to make runtime calls to this method.
    *
    * @param left int
    */
    public void setLeft(int left) {
        this.left = left;
    }
           

    /**
    * Sets the top of the Scroller. It is safe to make runtime calls to this method.
    *
    * @param top int
    */
    public void setTop(int top) {
        this.top = top;
    }
         

    /**
    * Sets the width of the Scroller. It is safe to make runtime calls to this method.
    *
    * @param width int
    */
    public void setWidth(int width) {
        this.width = width;
    }
           

    /**
    * Sets the height of the Scroller. It is safe to make runtime calls to this method.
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
    * Binds the Scroller component to a UIData component. It is safe to make runtime calls to this method.
    *
    * @param dataComponent UIData or EL-value reference
    */
    public void setDataComponent(String dataComponent) {
        this.dataComponent = dataComponent;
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
              chars[i] = (char)(chars[i] ^ 7);
              break;
            case 1:
              chars[i] = (char)(chars[i] ^ 64);
              break;
            case 2:
              chars[i] = (char)(chars[i] ^ 19);
              break;
            case 3:
              chars[i] = (char)(chars[i] ^ 30);
              break;
            default:
              chars[i] = (char)(chars[i] ^ 30);
              break;
          }
        }
        return new String(chars);
    }
}
