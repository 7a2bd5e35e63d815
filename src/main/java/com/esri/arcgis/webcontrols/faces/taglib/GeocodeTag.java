/*
 * Passes geocode tag attributes to a GeocodeControl on its first setup. These are position and
 * size, minimum candidate and match scores, the show-all-candidates flag, visibility, CSS class
 * and an XSL file. setXslFile resolves the XSL file under the web application's properties
 * directory and checks that it exists as a regular file. When the page names none, setProperties
 * falls back to a default name through the same method. The control is then marked initialised, so
 * later passes leave it unchanged.
 */
package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.faces.component.GeocodeControl;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

/**
 * Geocode tag.
 *
 */
public class GeocodeTag extends UIComponentTag
{
    private File xslFile;

    /**
     * Position, size and both scores start at -1 and reach the control unchanged when the page
     * omits them.
     */
    private int left = -1;
    private int top = -1;
    private int width = -1;
    private int height = -1;
    private int minimumCandidateScore = -1;
    private int minimumMatchScore = -1;
    private boolean showAllCandidates = false;
    private boolean visible = true;
    private String cssClass;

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
    GeocodeControl control = (GeocodeControl)component;
    // Once the control is initialised, these tag attributes are not applied again, even if the
    // page now gives different values.
    if(control.isInit())
    {
        return;
    }
    // The default name goes through setXslFile, so it is validated the same way. A missing default
    // file fails setup with IllegalArgumentException before any property is copied.
    if(xslFile == null)
      setXslFile(MY_OBFUSC_STRING_3);

    control.setXslFile(xslFile);
    control.setLeft(left);
    control.setTop(top);
    control.setWidth(width);
    control.setHeight(height);
    control.setMinimumCandidateScore(minimumCandidateScore);
    control.setMinimumMatchScore(minimumMatchScore);
    control.setShowAllCandidates(showAllCandidates);
    control.setCssClass(cssClass);
    control.setVisible(visible);
    
    control.setInit(true);
  }

  /**
   * Rejects two cases with an IllegalArgumentException whose message contains the absolute path: a
   * path that does not exist, and one that exists but is not a regular file, such as a directory.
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
  public void setXslFile(String filename)
  {
    // Joins propertiesDir, a fixed subdirectory and the given name with the platform separator.
    // For example, propertiesDir "/conf" and name "g.xsl" on a "/" system give "/conf/", the
    // subdirectory, "/" and "g.xsl". This needs a current FacesContext. The file is checked at
    // once, so a bad name fails as soon as the attribute is set.
    xslFile = new File((WebUtil.getWebApplication(FacesContext.getCurrentInstance())).properties.propertiesDir + File.separator + MY_OBFUSC_STRING_8 + File.separator + filename);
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
     * @param i
     */
    public void setMinimumCandidateScore(int i) {
        minimumCandidateScore=i;
    }

    /**
     * @param i
     */
    public void setMinimumMatchScore(int i) {
        minimumMatchScore=i;
    }

    /**
    * @param showAllCandidates
    */
    public void setShowAllCandidates(boolean showAllCandidates) {
        this.showAllCandidates=showAllCandidates;
    }

    /**
     * @param b
     */
    public void setVisible(boolean b) {
        visible=b;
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
   * XORs each char with the key entry at its index modulo the key length, so index 5 wraps back to
   * entry 0.
   */
  private static String decodeString(String s)
  {
    char[] ac = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
      ac[j] ^= MY_OBFUSC_STRING_9[j % MY_OBFUSC_STRING_9.length];

    return new String(ac);
  }
  private static final byte MY_OBFUSC_STRING_9[] = { 123, 54, 56, 54, 4 };
}
