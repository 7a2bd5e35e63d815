package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebMap;
import com.esri.arcgis.webcontrols.faces.event.ClientActionArgs;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.IToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;
import com.esri.arcgis.webcontrols.faces.event.ToolItem;
import com.esri.arcgis.webcontrols.faces.event.ToolItemCollection;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UICommand;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * JSF UI component for the MapControl.
 */
public class MapControl extends UICommand implements ActionListener
{
    
	private static Logger logger = Logger.getLogger(MapControl.class.getName());

	public static final String COMPONENT_FAMILY = "";
	
	public static final String COMPONENT_TYPE = "";
	
	public static final String DEFAULT_XSL_FILE_NAME = "";

    /**
     * Looked up by name in setActiveTool; it must be set before that call, or the lookup fails and
     * is only logged.
     */
    private ToolItemCollection toolItemCollection;
    private int left;
    private int top;
    private int width;
    private int height;
    private boolean visible;
    private String imageFormat;
    /**
     * Must be non-null before setEventArgs, which throws IllegalStateException otherwise.
     */
    private ToolItem activeTool;
    /**
     * The pending request: set by setEventArgs, consumed and reset to null by processAction.
     */
    private MapEventArgs eventArgs;
    private boolean init = false;
    private File xslFile;
    
    private String copyrightText;
    private boolean useMimeData;
    private int copyrightLeft;
    private int copyrightTop;
    private String copyrightFontName;
    private int copyrightFontSize;
    private int copyrightFontRed = 0;
    private int copyrightFontGreen = 0;
    private int copyrightFontBlue = 0;
    private boolean copyrightFontBold = false;
    private boolean copyrightFontItalic = false;
    private String cssClass;
    private String borderColor;  
    private String borderStyle;
    private int borderWidth = 0;  
    private String toolTip;
    
    private int dragLineWidth = 0;
    private String dragBoxColor;
    /**
     * Maps a tool key to its resolved IMapToolAction; a Hashtable, so single get and put calls are
     * synchronized.
     */
    private Hashtable<String, IMapToolAction> toolActions = new Hashtable<String, IMapToolAction>();
    // cached class whose name is used for the logger
    static Class loggerClass;
    
    public MapControl()
	{
		super();
		setRendererType(decode(""));

		// Registering itself means queued ActionEvents from setEventArgs come back to
		// processAction on this same instance.
		addActionListener(this);
	}
 	
 	/** Executes the map tool action of the pending event, if any.
 	*/	
    public void processAction(ActionEvent event) throws AbortProcessingException
    {

    	// No pending args means the event was not queued through setEventArgs, so there is nothing
    	// to run.
    	if (eventArgs == null)
    		return;
        
	    try
	    {
	    	eventArgs.getMapToolAction().execute(eventArgs);
	    }
	    catch( Exception e )
        {
            // Failures are logged, not rethrown, so one failing tool does not abort the rest of
            // the request.
            logger.log(Level.WARNING,  decode(""), e );
        }
        // Cleared after running, even on failure, so a later action event cannot replay the same
        // request.
        eventArgs = null;
    }
    
    /**
     * Sets the MapEventArgs Java object which is sent to the IToolAction instance
     */
    
    public MapEventArgs setEventArgs( FacesContext context )
    {
    	if( activeTool == null )
    		throw new IllegalStateException(decode(""));
	    
    	// Also throws IllegalStateException if the tool's action is not an IMapToolAction. The
    	// client action args are read from this request's parameter map.
    	eventArgs = new MapEventArgs(this, context, WebUtil.getWebContext(this), resolveToolAction(activeTool), ClientActionArgs.getClientActionArgs(activeTool.getClientAction(), context.getExternalContext().getRequestParameterMap()));
        // Only queued here; the action runs when JSF broadcasts the event, not during this call.
        queueEvent( new ActionEvent( this ) );
        return eventArgs;
    }
    
    public void setActiveTool(String toolName)
    {
    	try
        {
    		// An exception from the lookup, including a null collection, leaves the previous
    		// active tool in place.
    		activeTool = toolItemCollection.getToolItem(toolName);
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING,  decode("") + toolName + decode(""), e);
        }
    }
    
    /**
     * Get the WebMap from WebContext associated with this control.
     * @return The WebMap instance.
     */
    public WebMap getWebMap()
    {
    	// The WebContext is looked up again on every call; the WebMap is not cached on the
    	// component.
    	WebContext wc = WebUtil.getWebContext(this);
    	return wc.getWebMap(true);
    }
    
    public void setToolItemCollection(ToolItemCollection val){ toolItemCollection = val;}
    public void setActiveTool( ToolItem item ){ activeTool = item;}
    public ToolItem getActiveTool(){ return activeTool;}    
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
    public void setCopyrightText(String copyrightText) { this.copyrightText = copyrightText; }
    public String getCopyrightText() { return this.copyrightText; }
	public int getCopyrightLeft() {return copyrightLeft;}
	public void setCopyrightLeft(int copyrightLeft) {this.copyrightLeft = copyrightLeft;}
	public int getCopyrightTop() {return copyrightTop;}
	public void setCopyrightTop(int copyrightTop) {this.copyrightTop = copyrightTop;}
	public void setCopyrightFontName(String copyrightFontName) {this.copyrightFontName = copyrightFontName;}
	public String getCopyrightFontName() {return copyrightFontName;}
	public int getCopyrightFontSize() {return copyrightFontSize;}
	public void setCopyrightFontSize(int copyrightFontSize) {this.copyrightFontSize = copyrightFontSize;}
	public int getCopyrightFontRed() {return copyrightFontRed;}
	public void setCopyrightFontRed(int copyrightFontRed) {this.copyrightFontRed = copyrightFontRed;}
	public int getCopyrightFontGreen() {return copyrightFontGreen;}
	public void setCopyrightFontGreen(int copyrightFontGreen) {this.copyrightFontGreen = copyrightFontGreen;}
	public int getCopyrightFontBlue() {return copyrightFontBlue;}
	public void setCopyrightFontBlue(int copyrightFontBlue) {this.copyrightFontBlue = copyrightFontBlue;}
	public boolean isCopyrightFontBold() {return copyrightFontBold;}
	public void setCopyrightFontBold(boolean copyrightFontBold) {this.copyrightFontBold = copyrightFontBold;}
	public boolean isCopyrightFontItalic() {return copyrightFontItalic;}
	public void setCopyrightFontItalic(boolean copyrightFontItalic) {this.copyrightFontItalic = copyrightFontItalic;}
    public void setInit(boolean val) {init = val;}
    public boolean isInit() {return init;}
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
    public void setDragLineWidth(int width) {
        this.dragLineWidth = width;
    }
    public int getDragLineWidth() {
        return dragLineWidth;
    }
    public void setDragBoxColor(String color) {
        this.dragBoxColor = color;
    }
    public String getDragBoxColor() {
        return dragBoxColor;
    }
    
	public void setUseMIMEData(boolean useMimeData)
	{
		this.useMimeData = useMimeData;
	}	
	public boolean isMimeData()
	{
		return useMimeData;
	}	
	public String getFamily()
	{
		return decode("");
	}
	
	private IMapToolAction resolveToolAction(ToolItem toolItem)
	{
		// A cache hit ignores the ToolItem's current action, so changing a tool's action under the
		// same key has no effect once it has been resolved.
		IMapToolAction action = toolActions.get(toolItem.getKey());
		if (action != null)
		{
			return action;
		}
		else
		{
			IToolAction toolAction = toolItem.getToolAction();
			if (toolAction instanceof IMapToolAction)
			{
				IMapToolAction mapToolAction =(IMapToolAction) toolAction;
				// Only actions that pass the IMapToolAction check get cached. Other types fail
				// again on every call.
				toolActions.put(toolItem.getKey(), mapToolAction);
				return mapToolAction;
			}
			else
			{
				throw new IllegalStateException(decode("") + toolItem.getKey() + decode(""));
			}
		}
	}
	
	static Class classForName(String className)
	{
		try
		{
			// Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError,
			// so callers need no try block.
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
			// The key cycles through five values by position. For example, indexes 0 and 5 both
			// use 35, and index 7 uses 79 (7 % 5 = 2).
			switch (index % 5)
			{
				case 0: key = 35; break;
				case 1: key = 33; break;
				case 2: key = 79; break;
				case 3: key = 69; break;
				default: key = 81; break;
			}
			// XOR with the same key undoes itself, so applying decode twice to a string gives back
			// that string.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
	
 }
