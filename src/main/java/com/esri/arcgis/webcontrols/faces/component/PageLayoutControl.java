/*
 * JSF command component that turns a postback on the page layout display into a call on the active
 * tool's action. setEventArgs gets the cached IToolAction for activeTool and wraps it, together
 * with the request's client-action parameters, in PageLayoutEventArgs or MapEventArgs. It then
 * queues an ActionEvent. Because the constructor registers the component as its own
 * ActionListener, broadcasting that event reaches processAction, which runs the action and clears
 * the pending args. The other members hold layout and styling properties and the tool collection
 * that setActiveTool(String) searches.
 */
package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebPageLayout;
import com.esri.arcgis.webcontrols.faces.event.ClientActionArgs;
import com.esri.arcgis.webcontrols.faces.event.EventArgs;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.IPageLayoutToolAction;
import com.esri.arcgis.webcontrols.faces.event.IToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;
import com.esri.arcgis.webcontrols.faces.event.PageLayoutEventArgs;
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

public class PageLayoutControl extends UICommand implements ActionListener {

	private static Logger log =
		Logger.getLogger(PageLayoutControl.class.getName());

	/*
	 * Constants
	 */
	public static final String COMPONENT_FAMILY = "";
	public static final String COMPONENT_TYPE = "";
	public static final String DEFAULT_XSL_FILE_NAME = "";
	
	/*
	 * Instance variables
	 */
	private ToolItem activeTool;
	/**
	 * Pending arguments built by setEventArgs and used once by processAction; null means no tool
	 * call is waiting.
	 */
	private EventArgs eventArgs;
	private ToolItemCollection toolItemCollection;
	private int left;
	private int top;
	private int width;
	private int height;
	private boolean init = false;
	private File xslFile;
	private int borderWidth = 0;
	private int dragLineWidth = 0;
	private String cssClass;
	private String borderColor;
	private String borderStyle;
	private String toolTip;
	private String dragBoxColor;
	private String imageFormat;
	private boolean visible;
	private boolean mimeData;

	/*
	 * Hashtable used to store ToolActions for ToolItems
	 */
	private Hashtable toolActions = new Hashtable();

	/**  Creates a new instance of PageLayoutControl */
	public PageLayoutControl() {
		setRendererType(decodeString(""));
		// Without this self-registration the queued ActionEvent would reach no listener, and
		// processAction would never run.
		addActionListener(this); // Need to add ActionListener to component programmatically
	}

	/**handle postback event, programmatically invoke by ActionListener */
	public void processAction(ActionEvent e) throws AbortProcessingException {
		// Returns quietly when no args were built, for example when the resolved action was
		// neither a page layout action nor a map action.
		if (eventArgs == null)
			return;

		// Exceptions from the action are logged rather than rethrown, so a failing tool does not
		// push an exception out of the JSF event broadcast.
		try {
			if (eventArgs instanceof PageLayoutEventArgs) {
				PageLayoutEventArgs args = (PageLayoutEventArgs)eventArgs;
				args.getPageLayoutToolAction().execute(args);
			}
			else if (eventArgs instanceof MapEventArgs) {
				MapEventArgs args = (MapEventArgs)eventArgs;
				args.getMapToolAction().execute(args);
			}
		} catch (Exception ex) {
			log.log(Level.WARNING, decodeString(""), ex);
		}
		// Cleared after success and after failure alike, so a later event on this component cannot
		// run the same args a second time.
		eventArgs = null;
	}

	/** set event args with data to be processed */
	public EventArgs setEventArgs (FacesContext context) {
		// A tool must be chosen through one of the setActiveTool overloads before a postback can
		// be turned into args.
		if(activeTool == null)
			throw new IllegalStateException(decodeString(""));

		IToolAction toolAction = resolveToolAction(activeTool);

		// The action's interface picks the args type. An action that implements neither interface
		// leaves eventArgs as it was, while the event is still queued below.
		if (toolAction instanceof IPageLayoutToolAction) 
			eventArgs = new PageLayoutEventArgs(this, context, WebUtil.getWebContext(this), (IPageLayoutToolAction)toolAction, 
				ClientActionArgs.getClientActionArgs(activeTool.getClientAction(), context.getExternalContext().getRequestParameterMap()));
		else if (toolAction instanceof IMapToolAction) 
			eventArgs = new MapEventArgs(this, context, WebUtil.getWebContext(this), (IMapToolAction)toolAction, 
				ClientActionArgs.getClientActionArgs(activeTool.getClientAction(), context.getExternalContext().getRequestParameterMap()));

		// Queue the event (which will invoke processAction through the ActionListener)
		queueEvent(new ActionEvent (this));
		// The returned object is the one processAction will later execute, so a caller can inspect
		// it before the broadcast.
		return eventArgs;
	}

	/** set activeTool by name */
	public void setActiveTool(String toolName){
		try{
			// Any exception here, including one from a null toolItemCollection, is logged and
			// keeps the previous activeTool. A lookup that returns null without throwing clears
			// activeTool, and setEventArgs then throws.
			activeTool = toolItemCollection.getToolItem(toolName);
		}catch(Exception e){
			log.log(Level.WARNING,new StringBuffer().append(decodeString("")).append(toolName).append(decodeString("")).toString(),e);
		}
	}

	/** get WebPageLayout from WebContext */
	public WebPageLayout getWebPageLayout(){
		WebContext webContext = WebUtil.getWebContext(this);
		// Delegates to the WebContext that WebUtil finds for this component, passing true to
		// getWebPageLayout.
		return webContext.getWebPageLayout(true);
	}

	/****************** accessors/mutators  ******************/
	public void setToolItemCollection(ToolItemCollection toolItems) {
		toolItemCollection = toolItems;
	}

	public void setActiveTool(ToolItem tool) {
		this.activeTool = tool;
	}

	public ToolItem getActiveTool() {
		return activeTool;
	}

	public void setXslFile (File newXslFile){
		this.xslFile = newXslFile;
	}
	public File getXslFile (){
		return this.xslFile;
	}

	public void setLeft (int newLeft){
		this.left = newLeft;
	}
	public int getLeft (){
		return this.left;
	}

	public void setTop (int newTop){
		this.top = newTop;
	}
	public int getTop (){
		return this.top;
	}

	public void setWidth (int newWidth){
		this.width = newWidth;
	}
	public int getWidth (){
		return this.width;
	}

	public void setHeight (int newHeight){
		this.height = newHeight;
	}
	public int getHeight (){
		return this.height;
	}

	public void setInit (boolean newInit){
		this.init = newInit;
	}
	public boolean isInit (){
		return this.init;
	}

	public void setCssClass (String newCssClass){
		this.cssClass = newCssClass;
	}
	public String getCssClass (){
		return this.cssClass;
	}

	public void setVisible (boolean newVisible){
		this.visible = newVisible;
	}
	public boolean isVisible (){
		return this.visible;
	}

	public void setImageFormat (String newImageFormat){
		this.imageFormat = newImageFormat;
	}
	public String getImageFormat (){
		return this.imageFormat;
	}

	public void setBorderColor (String newBorderColor){
		this.borderColor = newBorderColor;
	}
	public String getBorderColor (){
		return this.borderColor;
	}

	public void setBorderStyle (String newBorderStyle){
		this.borderStyle = newBorderStyle;
	}
	public String getBorderStyle (){
		return this.borderStyle;
	}

	public void setBorderWidth (int newBorderWidth){
		this.borderWidth = newBorderWidth;
	}
	public int getBorderWidth (){
		return this.borderWidth;
	}

	public void setToolTip (String newToolTip){
		this.toolTip = newToolTip;
	}
	public String getToolTip (){
		return this.toolTip;
	}

	public void setDragLineWidth (int newDragLineWidth){
		this.dragLineWidth = newDragLineWidth;
	}
	public int getDragLineWidth (){
		return this.dragLineWidth;
	}

	public void setDragBoxColor (String newDragBoxColor){
		this.dragBoxColor = newDragBoxColor;
	}
	public String getDragBoxColor (){
		return this.dragBoxColor;
	}

	public void setUseMIMEData (boolean newMimeData){
		this.mimeData = newMimeData;
	}
	public boolean isMimeData (){
		return this.mimeData;
	}

	public String getFamily(){
		// The family is produced by decodeString on each call rather than read from
		// COMPONENT_FAMILY.
		return decodeString("");
	}

	/** resolve IToolAction from ToolItem, caching it per ToolItem key */
	private IToolAction resolveToolAction(ToolItem toolItem) {
		// Check Hashtable
		IToolAction ta = (IToolAction)toolActions.get( toolItem.getKey() );
		// Actions are cached by ToolItem key for the component's lifetime, so every later ToolItem
		// with the same key gets the first action stored for that key.
		if (ta != null)
			return ta;

		// Not cached yet, fetch it and store for later
		ta = toolItem.getToolAction();
		// Hashtable rejects null keys and null values, so a null key or a null result from
		// getToolAction throws NullPointerException here.
		toolActions.put( toolItem.getKey(), ta );

		return ta;
	}

	// Used for getting the Logger
	static Class loggerClass;
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

/** decodes an obfuscated string literal */
private static String decodeString(String string) {
	// Each character is XORed with one of five keys chosen by its index modulo 5; index 7, for
	// example, uses 7 % 5 = 2 and key 57. Running the routine twice on a string returns the
	// original.
	char[] res = string.toCharArray();
	int resLen = res.length;
	for(int i=0;i<resLen;i++) {
		int key;
		switch (i % 5) {
			case 0: key = 119; break;
			case 1: key = 57; break;
			case 2: key = 57; break;
			case 3: key = 116; break;
			default: key = 60; break;
		}
		res[i] = (char)(res[i] ^ key);
	}
	return new String(res);
	}

} // end PageLayoutControl
