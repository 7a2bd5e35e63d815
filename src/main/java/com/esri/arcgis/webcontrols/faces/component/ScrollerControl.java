/*
 * JSF command component that pages through a UIData table. Once scrollPage is set, the ActionEvent
 * broadcast for this component reaches processAction through the listener registered in the
 * constructor. processAction moves the table's first visible row to the start of that page and
 * resets scrollPage to the -1 sentinel. The table is either set directly or found lazily by an id
 * held in the component's attributes, and page counts come from its row count and page size.
 */
package com.esri.arcgis.webcontrols.faces.component;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UICommand;
import javax.faces.component.UIData;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class ScrollerControl extends UICommand implements ActionListener {

	private static Logger log =
		Logger.getLogger(ScrollerControl.class.getName());

	/*
	 * Constants
	 */
	public static final String COMPONENT_FAMILY = "";
	public static final String COMPONENT_TYPE = "";
	public static final String DEFAULT_XSL_FILE_NAME = "";
	
	/*
	 * Instance variables
	 */
	private File xslFile;
	/**
	 * -1 means no page is requested. Any value outside 1..getTotalPages() makes scrollToPage log a
	 * warning and leave the table unchanged.
	 */
	protected int scrollPage;
	private int left;
	private int top;
	private int width;
	private int height;
	private String cssClass;

	/*
	 * UIData component this scroller is attached to
	 */
	protected UIData dataComponent;

	/**  Creates a new instance of ScrollerControl */
	public ScrollerControl() {
		// Initialize default values
		scrollPage = -1;
		setRendererType(decodeString(""));
		
		// Need to add ActionListener to component
		addActionListener(this);
	}

	/** handle postback event, programmatically invoke by ActionListener */
	public void processAction(ActionEvent e) throws AbortProcessingException {
		scrollToPage(scrollPage);
		// Reset after each event so that a later event without a new page number does not scroll
		// again.
		scrollPage = -1;
	}

	/** set ScrollToPage */
	public void setScrollPage(int newScrollPage){
		this.scrollPage = newScrollPage;
	}
	
	/** get ScrollToPage */
	public int getScrollPage(){
		return this.scrollPage;
	}
	
	/** set UIData component to scroll through */
	public void setDataComponent(UIData newDataComponent){
		this.dataComponent = newDataComponent;
	}
	
	/** get UIData component being scrolled through */
	public UIData getDataComponent(){
		
		// The table is looked up once and then cached. A found component that is not a UIData
		// throws ClassCastException.
		if (this.dataComponent == null)
			this.dataComponent = (UIData)this.findComponent((String) this.getAttributes().get(decodeString("")));
		
		// Fails fast when neither setDataComponent nor the attribute lookup has supplied a table.
		if (this.dataComponent == null)
			throw new IllegalStateException(decodeString("") + this.getAttributes().get(decodeString("")) + decodeString(""));
		
		return this.dataComponent;	
	}
	
	/** calculate the total pages of UIData component */
	public int getTotalPages(){
		UIData data = this.getDataComponent();
		
		int rowCount = data.getRowCount();
		
		// A rows value of 0 or less means the table shows every row, so the whole row count forms
		// a single page.
		int rows = data.getRows() > 0 ? data.getRows() : rowCount;
		// An empty component showing all rows has no pages
		if (rows == 0)
			return 0;
		
		// Rounds up: 23 rows at 10 per page give 2 + 1 = 3 pages, while 20 rows give exactly 2.
		return (rowCount / rows) +
			   ((rowCount % rows) == 0 ? 0 : 1);
	}
	
	/** get current page  */
	public int getCurrentPage(){
		UIData data = this.getDataComponent();
		
		int rowCount = data.getRowCount();
		if (rowCount <= 0)
			return 0;
		
		// A negative first index is treated as 0. With first 20 and 10 rows per page, the result
		// is 20 / 10 + 1 = 3.
		int first = data.getFirst() < 0 ? 0 : data.getFirst();
		int rows = data.getRows() > 0 ? data.getRows() : rowCount;
		
		return (first / rows) + 1;
	}
	
	/** scroll UIData to page number */
	public void scrollToPage(int pageNumber){
		// Page 3 at 10 rows per page sets first to 20. When rows is 0 the table has one page, and
		// first becomes 0.
		UIData data = this.getDataComponent();
		// Valid page number
		if (pageNumber > 0 && pageNumber <= getTotalPages())
			data.setFirst(data.getRows() * (pageNumber - 1));
		else {
			log.log(Level.WARNING, new StringBuffer().append(decodeString("")).append(pageNumber).append(decodeString("")).toString());
			return;
		}
	}
	
	/****************** accessors/mutators  ******************/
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
	
	private boolean init = false;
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

	public String getFamily(){
		return decodeString("");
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
	// Same XOR routine with this class's keys; index 4 falls to the default key 60.
	char[] res = string.toCharArray();
	int resLen = res.length;
	for(int i=0;i<resLen;i++) {
		int key;
		switch (i % 5) {
			case 0: key = 122; break;
			case 1: key = 105; break;
			case 2: key = 61; break;
			case 3: key = 53; break;
			default: key = 60; break;
		}
		res[i] = (char)(res[i] ^ key);
	}
	return new String(res);
	}

} // end ScrollerControl
