/*
 * Binds the context tag's attributes (resource, resource type, unbound class name, data frame and
 * preserve flag) onto a ContextControl. setProperties copies them once through applySettings and
 * then marks the control initialised, so later passes skip the copy. doStartTag is the exception:
 * it runs applySettings again when the tag's resource no longer equals the control's.
 * getComponentType returns a decoded constant, and the null renderer type leaves rendering to the
 * component itself.
 */
package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.faces.component.ContextControl;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;

/**
 * Web context tag.
 *
 */
public class ContextTag extends UIComponentTag
{
    private String resource;
    private String resourceType;
    private String unboundClassName;
    private String dataFrame;
    /**
     * Defaults to true, so the control is told to preserve unless the page sets the attribute to
     * false.
     */
    private boolean preserve = true;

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
    return null;
  }

  /**
   * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
   */
  protected void setProperties(UIComponent component)
  {
    super.setProperties(component);
    ContextControl control = (ContextControl)component;
    // The init flag makes this a one-time copy: once it is set, the tag's attributes are not
    // applied here again, and any state the control gained since then stays in place.
    if(control.isInit())
    {
        return;
    }
    applySettings(control);
    control.setInit(true);
  }


  /**
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag()
       throws JspException
  {
      FacesContext fc = FacesContext.getCurrentInstance();
      ContextControl control = (ContextControl)findComponent(fc);      
      // Reapplying needs three things: an existing control, one already initialised, and a
      // resource attribute on the tag. Without a resource attribute the comparison below never
      // runs.
      if(control != null && control.isInit() && resource != null)
      {
          // Compared by string equality, so an unchanged resource name leaves the control alone
          // even if other tag attributes differ.
          if(!control.getResource().equals(resource))
          {
            // resource changed: apply the settings again
            control.setInit(false);
            applySettings(control);
            control.setInit(true);
          }
      }
    return super.doStartTag();
  }
  
  /**
   * Copies all five tag fields in one pass. The first setup and the resource-change path both use
   * it, so both leave the control with the same settings.
   */
  private void applySettings(ContextControl control)
  {
    control.setResource(resource);
    control.setResourceType(resourceType);
    control.setUnboundClassName(unboundClassName);
    control.setDefaultDataFrame(dataFrame);
    control.setPreserve(preserve);
  }

  /**
   * @param resource
   */
  public void setResource(String resource)
  {
    this.resource = resource;
  }

  /**
   * @param resourceType
   */
  public void setResourceType(String resourceType)
  {
    this.resourceType = resourceType;
  }
  
  /**
   * @param unboundClassName
   */
  public void setUnboundClassName(String unboundClassName)
  {
    this.unboundClassName = unboundClassName;
  }
  
  /**
   * @param dataFrame
   */
  public void setDataFrame(String dataFrame)
  {
    this.dataFrame = dataFrame;
  }

  /**
   * @param b
   */
  public void setPreserve(boolean b)
  {
    preserve = b;
  }
  
  private static final String MY_OBFUSC_STRING_1 = decodeString("");
  private static String decodeString(String s)
  {
    // XORs each char with the key entry at its index modulo the key length. With the five-entry
    // key, the char at index 5 reuses entry 0, and an input of n chars yields n chars.
    char[] ac = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
      ac[j] ^= MY_OBFUSC_STRING_2[j % MY_OBFUSC_STRING_2.length];
   
    return new String(ac);
  }
  private static final byte MY_OBFUSC_STRING_2[] = { 59, 28, 9, 111, 103 };
}
