package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.WebToc;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs.CheckedTocNode;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UICommand;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * The <strong>TocControl</strong> extends from
 * <code>UICommand</code> and implements the <code>ActionListener</code>
 * interface.  The purpose of which is to represent the ArcGIS TOC
 * on an HTML page.
 * <p>
 * <code>setEventArgs</code> stores the data of a TOC event and queues an
 * <code>ActionEvent</code>; <code>processAction</code> later passes the
 * stored data to the clicked node and to every checked node.
 * <p>
 * processAction should not be called directly, but should be auto
 * generated based on user interaction with the TOC.
 * <br>
 */
public class TocControl extends UICommand implements ActionListener {
    private static Logger logger =
        Logger.getLogger(TocControl.class.getName());

    /**
     * Public property which indicates the family of this component. Used with
     * the component type property to locate a suitable UIRenderer when
     * rendering. Must be a non-null String.
     */
    public static final String COMPONENT_FAMILY = "";

    /**
     * Public property holding the component type of this component class.
     */
    public static final String COMPONENT_TYPE = "";

    /**
     * Public property holding the default XSL file name.
     */
   public static final String DEFAULT_XSL_FILE_NAME = "";

   /**
    * The x property
    */
   private int left;
   /**
    * The y property
    */
   private int top;
   /**
    * The width property
    */
   private int width;
   /**
    * The height property
    */
   private int height;

    /**
     * Whether all data frames are shown. The default is true.
     */
    private boolean showAllDataFrames = true;

    /**
     * Whether all data frames are expanded. The default is false.
     */
    private boolean expandAllDataFrames = false;

    /**
     * Tells whether the auto postBackFlag property is set.
     * The default is true.
     */
    private boolean autoPostBack = true;


    /**
     * The visible property
     */
    private boolean visible;

    /**
     * The image format property
     */
    private String imageFormat;

    /**
     * The init property.
     */
    private boolean init = false;

    /**
     * File containing the XSL transform used for
     * rendering this TOC.
     */
    private File xslFile;

    /**
     * The stored <code>TocEventArgs</code> object.
     */
    private TocEventArgs eventArgs;

    /**
     * Whether MIME data is used.
     */
    private boolean mimeData;

   /**
    * The expand level property
    */
   private int expandLevel = -1;


   //CSS styles

   /**
    * CSS style class name within the style sheet.
    */
   private String cssClass;

   /**
    * Back color
    */
   private String backColor;

   /**
    * The border color property
    */
   private String borderColor;

   /**
    * The border style property
    */
   private String borderStyle;

   /**
    * The border width property
    */
   private int borderWidth = 0;

   /**
    * The tooltip property
    */
   private String toolTip;

   /**
    * The font foreground color property
    */
   private String fontColor;

   /**
    * The font family property
    */
   private String fontFamily;

   /**
    * The font size property
    */
   private int fontSize;
   /**
    * The font weight property
    */
   private String fontWeight;

   /**
    * The font style property
    */
   private String fontStyle;

   /**
    * The indent property
    */
   private int indent;

   /**
    *  The selection image URL property
    */
   private String selectedImageURL;

   /**
    * The collapsed image URL property
    */
   private String collapsedImageURL;

   /**
    * The expanded image URL property
    */
   private String expandedImageURL;

   private String plusImage;

   private String minusImage;

   private boolean showPlus = true;

    /**
     * Simple constructor.
     */
    public TocControl() {
        super();
        setRendererType(TocControl.decode(""));
        addActionListener(this);
    }

    /**
     * Process a JSF action for this control.
     * The stored event data is passed to the event node and to each
     * checked node, and is cleared afterwards.
     * @param e the action event for this component.
     * @throws javax.faces.event.AbortProcessingException when problems
     * processing event
     */
    public void processAction(ActionEvent e) throws AbortProcessingException {
        if (eventArgs == null) return;
        TocNode n = eventArgs.getNode();
        if (n != null) {
            //this handles call to onClick event handler.
            try {
                n.handleNodeEvent(eventArgs);
            } catch (Exception ex) {
                logger.log(Level.WARNING, decode(""), ex);
            }
        }
        Collection c = eventArgs.getCheckedNodes();
        if (c != null) {
            for (Object next : c) {
                if (!(next instanceof CheckedTocNode)) continue;
                CheckedTocNode ctn = (CheckedTocNode)next;
                try {
                    ctn.getNode().handleCheckedEvent(ctn.isChecked(), eventArgs);
                } catch (Exception ex) {
                    logger.log(Level.WARNING,
                               decode(""),
                               ex);
                }
            }
        }
        this.eventArgs = null;
    }

    /**
     * Create and store data for the event processing.
     * @param context the context.
     * @param nodeKey the key of the node in this event.
     * @param eventType the integer value representing event type.
     * @param checked values.
     * @return TocEventArgs object or data for this event.
     */
    public TocEventArgs setEventArgs(FacesContext context,
            String nodeKey,
            int eventType,
            Map checked) {
        WebToc toc = WebUtil.getWebContext(this).getWebToc(true);
        Collection checkedNodes = new ArrayList();
        if (checked != null) {
            for (Iterator iter =
                     checked.keySet().iterator(); iter.hasNext();) {
                String nextKey = (String)iter.next();
                TocNode n = toc.findNode(nextKey);
                if (n == null) continue;
                checkedNodes.add(new CheckedTocNode(n,
                                                    (Boolean)checked.get(nextKey)));
            }
        }
        this.eventArgs =
                new TocEventArgs(this, context, toc.getWebMap().getWebContext(),
                                 toc.findNode(nodeKey), eventType,
                                 checkedNodes);

        //The queueEvent method permits an event of type
        //FacesEvent to be queued for later processing,
        //in the processApplication phase of the request life cycle.
        queueEvent(new ActionEvent(this));
        return this.eventArgs;
    }

    /**
     * Get the web toc instance.
     * @return The <code>WebToc</code>
     */
    public WebToc getWebToc() {
        return WebUtil.getWebContext(this).getWebToc(true);
    }

    /**
     * Set whether all data frames are shown.
     * @param showAllDataFrames whether all data frames are shown.
     */
    public void setShowAllDataFrames(boolean showAllDataFrames) {
        this.showAllDataFrames = showAllDataFrames;
    }

    /**
     * Gets whether all data frames are shown.
     * @return whether all data frames are shown
     */
    public boolean isShowAllDataFrames() {
        return this.showAllDataFrames;
    }


    /**
     * Set the setExpandAllDataFrames property.
     * @param expandAllDataFrames whether or not all the dataframes are
     * expanded
     */
    public void setExpandAllDataFrames(boolean expandAllDataFrames ) {
        this.expandAllDataFrames = expandAllDataFrames ;
    }

    /**
     * Gets whether all the dataframes are expanded.
     * @return whether all the dataframes are expanded
     */
    public boolean isExpandAllDataFrames() {
        return this.expandAllDataFrames;
    }

    /**
     * Set the autoPostBackFlag property, which specifies whether or not to autopost back
     * @param autoPostBack whether or not to autopost back
     */
    public void setAutoPostBack(boolean autoPostBack) {
        this.autoPostBack = autoPostBack;
    }

    /**
     * Gets the autopost back flag
     * @return the flag indicating whether or not to autopost back
     */
    public boolean isAutoPostBack() {
        return this.autoPostBack;
    }

    /**
     * Set the private <code>File</code> referencing the XSL file used to render this TOC.
     * @param xslFile the <code>File</code> referencing the XSL file used to render the TOC
     */
    public void setXslFile(File xslFile) {
        this.xslFile = xslFile;
    }

    /**
     * Get the private <code>File</code> referencing the XSL file used to render this TOC.
     * @return the <code>File</code> referencing the XSL file used to render the TOC
     */
    public File getXslFile() {
        return this.xslFile;
    }

    /**
     * Set the TocControl Left property.
     * @param left the TocControl left property.
     */
    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * Get the TocControl Left property.
     * @return the TocControl Left property.
     */
    public int getLeft() {
        return this.left;
    }

    /**
     * Set the TocControl top property.
     * @param top the TocControl top property.
     */
    public void setTop(int top) {
        this.top = top;
    }

    /**
     * Get the TocControl top property.
     * @return the TocControl top property.
     */
    public int getTop() {
        return this.top;
    }

    /**
     * Set the width property.
     * @param width the width property.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Get the width property.
     * @return the width property.
     */
    public int getWidth() {
        return this.width;
    }


    /**
     * Set the height property.
     * @param height the height property.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Get the height property.
     * @return the height property.
     */
    public int getHeight() {
        return this.height;
    }


    /**
     * Set the visibility of this TocControl.
     * @param visible boolean indicating visibility of this control
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Get the visibility of this TocControl.
     * @return boolean indicating visibility of this control
     */
    public boolean isVisible() {
        return this.visible;
    }


    /**
     * Set the format for this TocControl.
     * @param imageFormat the format for this TocControl.
     */
    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }

    /**
     * Get the format for this TocControl.
     * @return the format for this image format for this TocControl.
     */
    public String getImageFormat() {
        return this.imageFormat;
    }


    /**
     * Set the init flag.
     * @param init the init flag.
     */
    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Get the init flag.
     * @return the init flag.
     */
    public boolean isInit() {
        return this.init;
    }


    /**
     * Property controlling the CSS sheet classname property for this component.
     * Use for assigning this control a class within a style sheet.
     * @param cssClass java.lang.String the class name within the CSS style sheet.
     */
    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    /**
     * Property controlling the CSS sheet classname property for this component.
     * @return java.lang.String the class name within the CSS style sheet.
     */
    public String getCssClass() {
        return this.cssClass;
    }

    /**
     * Property controlling the CSS sheet back color property for this
     * component.
     * @param backColor the back color string for CSS.
     */
    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    /**
     * Property controlling the CSS sheet back color property for this component.
     * @return java.lang.String the back color string
     */
    public String getBackColor() {
        return this.backColor;
    }

    /**
     * Property controlling the CSS sheet border color property for this
     * component.
     * @param borderColor the color style string
     */
    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Property controlling the CSS sheet border color property for this component.
     * @return java.lang.String the border color string
     */
    public String getBorderColor() {
        return this.borderColor;
    }


    /**
     * Property controlling the CSS sheet border style property for this
     * component.
     * @param borderStyle the border style string
     */
    public void setBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }

    /**
     * Property controlling the CSS sheet border style property for this component.
     * @return the border style string
     */
    public String getBorderStyle() {
        return this.borderStyle;
    }

    /**
     * Property controlling the CSS sheet border width property for this
     * component.
     * @param borderWidth the border width.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Property controlling the CSS sheet border width property for this component.
     * @return the border width
     */
    public int getBorderWidth() {
        return this.borderWidth;
    }


    /**
     * Property controlling the CSS sheet tooltip property for this component.
     * @param toolTip the tool tip string.
     */
    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    /**
     * Property controlling the CSS sheet tooltip property for this component.
     * @return the tool tip string
     */
    public String getToolTip() {
        return this.toolTip;
    }

    /**
     * Property controlling the CSS sheet font color property for this
     * component.
     * @param fontColor the font color string.
     */
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }


    /**
     * Property controlling the CSS sheet font color property for this
     * component.
     * @return java.lang.String the font color string
     */
    public String getFontColor() {
        return this.fontColor;
    }

    /**
     * Property controlling the CSS sheet font family property for this
     * component.
     * @param fontFamily the font family string.
     */
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }


    /**
     * Property controlling the CSS sheet font family property for this component.
     * @return java.lang.String the font family string
     */
    public String getFontFamily() {
        return this.fontFamily;
    }

    /**
     * Property controlling the CSS sheet font size property for this component.
     * @param fontSize the font size.
     */
    public void setFontSize(final int fontSize) {
        this.fontSize = fontSize;
    }


    /**
     * Property controlling the CSS sheet font size property for this component.
     * @return the font size.
     */
    public int getFontSize() {
        return this.fontSize;
    }

    /**
     * Property controlling the CSS sheet font weight property for this
     * component.
     * @param fontWeight the font weight string.
     */
    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }


    /**
     * Property controlling the CSS sheet font weight property for this
     * component.
     * @return java.lang.String the font weight string
     */
    public String getFontWeight() {
        return this.fontWeight;
    }

    /**
     * Property controlling the CSS sheet font style property for this
     * component.
     * @param fontStyle the font style string.
     */
    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Property controlling the CSS sheet font style property for this
     * component.
     * @return java.lang.String the font style string
     */
    public String getFontStyle() {
        return this.fontStyle;
    }


    /**
     * Property controlling the TOCNode indent property for this
     * component.
     * @param indent the TOCNode indent integer.
     */
    public void setIndent(int indent) {
        this.indent = indent;
    }

    /**
     * Property controlling the TOCNode indent property for this
     * component.
     * @return the indent integer
     */
    public int getIndent() {
        return this.indent;
    }


    /**
     * Property controlling the TOCNode selectedImageURL property for this
     * component.
     * @param selectedImageURL the TOCNode selected image URL string.
     */
    public void setSelectedImageURL(String selectedImageURL) {
        this.selectedImageURL = selectedImageURL;
    }


    /**
     * Property controlling the TOCNode selectedImageURL property for this
     * component.
     * @return java.lang.String the selected image URL string
     */
    public String getSelectedImageURL() {
        return this.selectedImageURL;
    }

    /**
     * Set the URL to the image file that you want displayed when this map is collapsed.
     * @param collapsedImageURL the String referencing the URL of the image that is displayed when this map is collapsed
     */
    public void setCollapsedImageURL(String collapsedImageURL) {
        this.collapsedImageURL = collapsedImageURL;
    }

    /**
     * Gets the URL to the image file that you want displayed when this map is collapsed.
     * @return the String referencing the URL of the image that is displayed when this map is collapsed
     */
    public String getCollapsedImageURL() {
        return this.collapsedImageURL;
    }

    /**
     * Set the URL to the image file that you want displayed when this map is expanded.
     * @param expandedImageURL the String referencing the URL of the image that is displayed when this map is expanded
     */
    public void setExpandedImageURL(String expandedImageURL) {
        this.expandedImageURL = expandedImageURL;
    }

    /**
     * Gets the URL to the image file that you want displayed when this map is expanded.
     * @return the String referencing the URL of the image that is displayed when this map is expanded
     */
    public String getExpandedImageURL() {
        return this.expandedImageURL;
    }

    /**
     * Property controlling the CSS sheet toggle plus image property for this component.
     * @param plusImage the toggle plus image string.
     */
    public void setPlusImage(String plusImage) {
        this.plusImage = plusImage;
    }

    /**
     * Property controlling the CSS sheet toggle plus image property for this component.
     * @return the string.
     */
    public String getPlusImage() {
        return this.plusImage;
    }

    /**
     * Property controlling the CSS sheet toggle minus image property for this component.
     * @param minusImage the toggle minus image string.
     */
    public void setMinusImage(String minusImage) {
        this.minusImage = minusImage;
    }

    /**
     * Property controlling the CSS sheet toggle minus image property for this component.
     * @return the string.
     */
    public String getMinusImage() {
        return this.minusImage;
    }

    /**
     * Property controlling whether plus images are displayed on the TOC.
     * @param showPlus whether plus images are displayed on the TOC.
     */
    public void setShowPlus(boolean showPlus ) {
        this.showPlus = showPlus;
    }

    /**
     * Gets whether plus images are displayed on the TOC.
     * @return the boolean.
     */
    public boolean getShowPlus() {
        return this.showPlus;
    }

    /**
     * Sets whether MIME data is used. The default is false.
     * @param useMIMEData flag indicating whether MIME data is used.
     */
    public void setUseMIMEData(boolean useMIMEData) {
        this.mimeData = useMIMEData;
    }

    /**
     * Gets the flag indicating whether MIME data is used.
     * @return the boolean.
     */
    public boolean isMimeData() {
        return this.mimeData;
    }


   /**
    * A <code>setExpandLevel</code> method
    * the level to expand all of the nodes to, -1 for no expansion
    * @param expandLevel default is -1
    */
   public void setExpandLevel(int expandLevel) {
      this.expandLevel = expandLevel;
   }




   /**
    * Gets the level to expand all of the nodes with, -1 for no expansion
    * @return expandLevel the level to expand all of the nodes
    */
   public int getExpandLevel() {
      return this.expandLevel;
   }


    /**
     * Returns the family identifier for this component.
     * @return the component family
     */
    public String getFamily() {
        return TocControl.decode("");
    }



    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Reverses the XOR scrambling of the class's string literals.
    private static String decode(String encoded) {
        char [] chars = encoded.toCharArray();
        for (int i = 0, m = chars.length; i < m; i++) {
            char c = chars[i];
            char key = 0;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 65;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }

    static Class ownerClass;
}
