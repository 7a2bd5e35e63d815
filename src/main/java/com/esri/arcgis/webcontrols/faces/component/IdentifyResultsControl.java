/*
 * Handles identify actions on a JSF command component. setEventArgs builds an argument object from
 * the request and queues an ActionEvent on this component. Because the constructor registers the
 * component as its own action listener, processAction later consumes those arguments. The results
 * object is read from the web context attributes through getResults on each use. processAction
 * applies a node event, refetches with a new identify option or hides the results, then drops the
 * stored arguments.
 */
package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.WebIdentifyResults;
import com.esri.arcgis.webcontrols.faces.event.IdentifyResultsEventArgs;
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
 * IdentifyResultsControl displays the result of web identify operations. Depending
 * on the queued event arguments, IdentifyResultsControl handles node events, fetches
 * identify results or hides them.
 * 
 */
public class IdentifyResultsControl extends UICommand implements ActionListener {

	private static Logger logger = Logger.getLogger(IdentifyResultsControl.class.getName()); //$NON-NLS-1$

    
	/** The component family. */
	public static final String COMPONENT_FAMILY = ""; //$NON-NLS-1$
	/** The component type. */
	public static final String COMPONENT_TYPE = ""; //$NON-NLS-1$
	public static final String DEFAULT_XSL_FILE_NAME= ""; //$NON-NLS-1$
	private boolean init= false;
	private File xslFile;
	/**
	 * Set by setEventArgs and read by processAction, which clears it at its end.
	 */
	private IdentifyResultsEventArgs eventArgs;
	private int left;
	private int top;
	private int width;
	private int height;
	private boolean visible= true;
	private String cssClass;

	public IdentifyResultsControl() {
		super();
		setRendererType(decodeString("")); //$NON-NLS-1$
		// Self-registration is what routes the ActionEvent queued in setEventArgs to
		// processAction.
		addActionListener(this);
	}
	
	public void processAction(ActionEvent event) throws AbortProcessingException {
	
		WebIdentifyResults results= getResults();
		
		if (eventArgs== null)
			return;
			
		TocNode node= eventArgs.getNode();
		// A failure in node handling is only logged, so the identify-option and hide steps below
		// still run.
		if (node != null) {
			try {
				node.handleNodeEvent(eventArgs);
			} catch (Exception ex) {
				logger.log(Level.WARNING, decodeString(""), ex); //$NON-NLS-1$
			}
		}
		int option= eventArgs.getIdentifyOption();
		// Integer.MIN_VALUE means no identify option was given; any other value, for example 2, is
		// stored on the results and triggers a fresh fetch.
		if (option != Integer.MIN_VALUE){
			results.setIdentifyOption(option);
			results.fetchResults();
		}
		if (eventArgs.isHideResults())
			results.setVisible(false);
			
		// Clearing the arguments means a later action with no new setEventArgs call returns at the
		// null check instead of replaying them.
		eventArgs= null;
			
	}
	
	public IdentifyResultsEventArgs setEventArgs(FacesContext context,
												  String nodeId,
												  int eventType,
												  int identifyOption,
												  int activeLayerId,
												  boolean hideResults) {
		// The node is resolved from nodeId against the current results when the event is queued,
		// not when processAction runs.
		eventArgs= new IdentifyResultsEventArgs(this, context, WebUtil.getWebContext(this), getResults().findNode(nodeId), eventType, identifyOption, activeLayerId, hideResults);
		queueEvent(new ActionEvent(this));
		return eventArgs;
		
	}
	
	public WebIdentifyResults getResults() {
	
		// Looked up on every call rather than cached, so it always reflects the results object the
		// web context holds at that moment.
		return (WebIdentifyResults)WebUtil.getWebContext(this).
							  getAttribute(WebIdentifyResults.WEB_CONTEXT_ATTRIBUTE_NAME);
					    	  
	}
	
	public void setXslFile(File xslFile) {
		this.xslFile= xslFile;
	}
	
	public File getXslFile() {
		return xslFile;
	}
	
	public void setInit(boolean init) {
		
		this.init= init;
		
	}
	
	public boolean isInit() {
		
		return this.init;
		
	}
	
	public void setLeft(int left) {
		this.left= left;
	}
	
	public int getLeft() {
		return left;
	}
	
	public void setTop(int top) {
		this.top= top;
	}
	
	public int getTop() {
		return top;
	}
	
	public void setWidth(int width) {
		this.width= width;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setHeight(int height) {
		this.height= height;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass= cssClass;
	}
	
	public String getCssClass() {
		return this.cssClass;
	}
	public void setVisible(boolean visible) {
		
		this.visible= visible;
	
	}
	
	public boolean isVisible() {
		
		return this.visible;
	
	
	}
	
	// This is to override UIComponentBase, which requires us to define this method.
	public String getFamily() {
	 return decodeString(""); //$NON-NLS-1$  
	}

	/**
	 * ClassNotFoundException is rethrown as NoClassDefFoundError, which is unchecked, so callers
	 * need no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException ne) {
			throw new java.lang.NoClassDefFoundError(ne.getMessage());
		}
	}
	/**
	 * The output has the same length as the input, and each character is XORed with the key
	 * character at index i % 5.
	 */
	private static String decodeString(String input){
		char [] asChar= input.toCharArray();
		char [] asDecodedChar = new char [asChar.length];
		for (int i=0, j=asChar.length; i<j; i++)
			asDecodedChar[i] = (char)(asChar[i]^(")4\001ty".charAt( i % 5)));
		return new String(asDecodedChar);
		
	}
}
