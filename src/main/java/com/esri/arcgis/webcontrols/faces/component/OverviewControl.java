/*
 * Defines a JSF command component that shows an overview, holding its resource, data frame,
 * layout, border and drag-box settings. A click is recorded by setEventArgs, which wraps the
 * context and the x/y coordinates in OverviewEventArgs and queues an ActionEvent. The constructor
 * registers the component as its own listener, so processAction later receives that event.
 * processAction passes the stored args to the WebOverview from the component's WebContext, logs
 * any failure and clears the args. The WebOverview is not held by the component; it is fetched
 * from the WebContext on each use.
 */
package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebOverview;
import com.esri.arcgis.webcontrols.faces.event.OverviewEventArgs;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UICommand;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * JSF UI component for the OverviewControl.
 */
public class OverviewControl extends UICommand implements ActionListener 
{
	private static Logger logger = Logger.getLogger(OverviewControl.class.getName());
	public static final String COMPONENT_FAMILY = "";
	
	public static final String COMPONENT_TYPE = "";

	public static final String DEFAULT_XSL_FILE_NAME = "";
			
	private String resource;
	private String dataFrame;
	
	private int left;
	private int top;
	private int width;
	private int height;
	
	private String imageFormat;
	
	private boolean visible;
	
	private boolean init = false;
	private File xslFile;
	/**
	 * Set by setEventArgs and consumed by processAction; null between requests.
	 */
	private OverviewEventArgs eventArgs;
    private boolean useMimeData;
    /**
     * Defaults to true, while the other boolean display flags here start false.
     */
    private boolean showFullExtent = true;
    private String cssClass;
    private String borderColor;  
    private String borderStyle;
    private int borderWidth = 0;  
    private String toolTip;
    private String dragBoxColor;
    /**
     * Kept as a String here, while MapControl stores its drag line width as an int.
     */
    private String dragLineWidth;
    // cached class whose name is used for the logger
    static Class loggerClass;
	
	
	/**
	 * Default Constructor.
	 */
	public OverviewControl() 
	{
		super();
		setRendererType(decode(""));
		// Needed so the ActionEvent queued in setEventArgs reaches processAction on this instance.
		addActionListener(this);
	}
	
	/** Passes the pending event to the WebOverview of this control.
 	*/	
 	public void processAction(ActionEvent event) throws AbortProcessingException 
 	{ 
 		try
 		{
 			// There is no pending-args check here; whatever eventArgs holds at this point,
 			// including null, is passed to handleEvent.
 			WebContext wc = WebUtil.getWebContext(this);
 			WebOverview wo = wc.getWebOverview(true);
 			wo.handleEvent(eventArgs);
 		}
 		catch( Exception e )
        {
            // Logged rather than rethrown, so a failure here does not abort the JSF request.
            logger.log(Level.WARNING,  decode(""), e );
        }
        // Cleared after every attempt, successful or not, so the next event cannot reuse these
        // coordinates.
        eventArgs = null;
    }
    
    public OverviewEventArgs setEventArgs( FacesContext context, int x, int y )
    {
    	// The x and y values are stored as given; nothing here checks them against the control's
    	// width or height.
    	eventArgs = new OverviewEventArgs(this, context, WebUtil.getWebContext(this), x, y);
        // Queued, not run; the overview handles the event when JSF broadcasts it later in the
        // lifecycle.
        queueEvent( new ActionEvent( this ) );
        return eventArgs;
    }

	public WebOverview getWebOverview()
	{
		WebContext wc = WebUtil.getWebContext(this);
		return wc.getWebOverview(true);
	}
	
	public void setDataFrame(String val){dataFrame = val;}
	public String getDataFrame(){return dataFrame;}
	public void setResource(String val){resource = val;}
    public String getResource(){return resource;}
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
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return this.visible; }
    public void setImageFormat(String imageFormat) { this.imageFormat = imageFormat; }
    public String getImageFormat() { return this.imageFormat; }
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
    public void setDragBoxColor(String dragBoxColor) {
    	this.dragBoxColor = dragBoxColor;
    }
    public String getDragBoxColor() {
    	return dragBoxColor;
    }
    public void setDragLineWidth(String dragLinewidth) {
    	this.dragLineWidth = dragLinewidth;
    }
    public String getDragLineWidth() {
    	return dragLineWidth;
    }
    public void setUseMIMEData(boolean useMimeData) { this.useMimeData = useMimeData;}
	public boolean isMimeData() { return useMimeData;}
	public void setShowFullExtent(boolean showFullExtent) { this.showFullExtent = showFullExtent;}
	public boolean isShowFullExtent() { return showFullExtent;}
	
	public String getFamily()
	{
		return decode("");
	}
	
	static Class classForName(String className)
	{
		try
		{
			// Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so
			// callers need no try block.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/** Reverses the XOR scrambling applied to the string literals of this class. */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			// The key cycles through five values by position. For example, index 4 uses 29 and
			// index 9 also uses 29 (9 % 5 = 4).
			switch (index % 5)
			{
				case 0: key = 124; break;
				case 1: key = 74; break;
				case 2: key = 34; break;
				case 3: key = 126; break;
				default: key = 29; break;
			}
			// Applying the same key twice cancels out, so decode is its own inverse.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
}
