package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.WebGeocode;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.File;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UICommand;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * GeocodeControl represents geocoding form for users to input locations information.
 * <p>
 * GeocodeControl object works with the WebGeocode object of the current WebContext. On an action
 * event, the addresses are geocoded.
 * 
 */
public class GeocodeControl extends UICommand implements ActionListener {
	private static Logger logger = Logger.getLogger(GeocodeControl.class.getName()); //$NON-NLS-1$
	
	
	/** The family used for this component. */
	public static final String COMPONENT_FAMILY = ""; //$NON-NLS-1$
	/** The type used for this component. */
	public static final String COMPONENT_TYPE = ""; //$NON-NLS-1$
	public static final String DEFAULT_XSL_FILE_NAME= ""; //$NON-NLS-1$
	private boolean init= false;
	private File xslFile;
	private int left;
	private int top;
	private int width;
	private int height;
	private int minimumCandidateScore= -1;
	private int minimumMatchScore= -1;
	private boolean showAllCandidates= false;
	private boolean visible= true;
	private Map fieldAliases;
	private String cssClass; 
		
	public GeocodeControl() {
		super();
		setRendererType(decodeString("")); //$NON-NLS-1$
		addActionListener(this);
	}
	
	public void processAction(ActionEvent event) throws AbortProcessingException {
				
		try {
			WebGeocode geocoder= WebUtil.getWebContext(this).getWebGeocode(true);
			geocoder.geocodeAddresses();
		} catch (Exception ex) {
			logger.log(Level.WARNING, decodeString(""), ex); //$NON-NLS-1$
		}

	}	
	
	// This is to override UIComponentBase, which requires us to define this method.
	public String getFamily() {
	   return decodeString(""); //$NON-NLS-1$
	}
	
	public WebGeocode getWebGeocode() {
		return WebUtil.getWebContext(this).getWebGeocode(true);
	}
	
	public void setXslFile(File xslFile) {
		this.xslFile= xslFile;
	}
	
	public File getXslFile() {
		return xslFile;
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
	
	public int getMinimumCandidateScore() {
		return this.minimumCandidateScore;
	}
	
	public void setMinimumCandidateScore(int minimumCandidateScore) {
		this.minimumCandidateScore= minimumCandidateScore;
	}
	
	public int getMinimumMatchScore() {
		return this.minimumMatchScore;
	}
	
	public void setMinimumMatchScore(int minimumMatchScore) {
		this.minimumMatchScore= minimumMatchScore;
	}
	
	public boolean isShowAllCandidates() {
		return this.showAllCandidates;
	}
	
	public void setShowAllCandidates(boolean showAllCandidates) {
		this.showAllCandidates= showAllCandidates;
	}
	
	public void setInit(boolean init) {
		
		this.init= init;
		
	}
	
	public boolean isInit() {
		
		return this.init;
		
	}
	
	public void setCssClass(String cssClass) {
		this.cssClass= cssClass;
	}
	
	public String getCssClass() {
		return this.cssClass;
	}
	/**
     * Controls the visibility of the component. By default, this property is set to <code>true</code>, which displays the GeocodeControl inside a browser. Set this property to <code>false</code> if you want an invisible GeocodeControl.
     * 
     * @param visible <code>True</code> or <code>false</code> to indicate GeocodeControl's visibility in web application.
     */
	public void setVisible(boolean visible) {
		
		this.visible= visible;
	
	}
	
	/**
     * Gets the visibility of the GeocodeControl. 
     * 
     * @return visible <code>True</code> if the GeocodeControl is set to visible; otherwise, <code>false</code>.
     */
	public boolean isVisible() {
		return this.visible;
	
	
	}
	
	public void setFieldAliases(Map fieldAliases) {
		this.fieldAliases= fieldAliases;
	}
	
	public Map getFieldAliases() {
		return this.fieldAliases;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException ne) {
			throw new java.lang.NoClassDefFoundError(ne.getMessage());
		}
	}
	private static String decodeString(String input){
		char [] asChar= input.toCharArray();
		char [] asDecodedChar = new char [asChar.length];
		for (int i=0, j=asChar.length; i<j; i++)
			asDecodedChar[i] = (char)(asChar[i]^("m\035:yq".charAt( i % 5)));
		return new String(asDecodedChar);
		
	}
}
