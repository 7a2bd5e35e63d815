package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;
import java.util.Collection;

public abstract class WebGeocode implements Serializable {

	protected WebContext context;
	protected boolean init = false;
	protected boolean visible=true;
	protected int minimumCandidateScore=-1;
	protected int minimumMatchScore=-1;
	protected boolean showAllCandidates=false;
	
	/**
	 * Constructs WebGeocode with a WebContext.
	 * @param wContext Current WebContext. (e.g. instance of WebContext)
	 */
	public WebGeocode(WebContext wContext) {
		if(wContext == null) throw new IllegalArgumentException(decode(""));
		
		context = wContext;
	}

	/**
	 * Returns the WebContext where this WebGeocode is used.
	 * @return The WebContext where this WebGeocode is used.
	 */ 
	public WebContext getWebContext() {
		return context;
	}
	
	/**
	 * Sets visible on this WebGeocode.
	 * @param value True or false.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}
	
	/**
	 * Returns whether this WebGeocode is visible.
	 * @return Boolean value indicating whether this WebGeocode is visible.
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Sets init on this WebGeocode.
	 * @param value True or false.
	 */
	public void setInit(boolean value) {
		init = value;
	}
	
	/**
	 * Returns whether this WebGeocode is initialized.
	 * @return Boolean value indicating whether this WebGeocode is initialized.
	 */
	public boolean isInit() {
		return init;
	}

	/**
     * Get the minimum score required before a candidate will be returned.
     */
	public int getMinimumCandidateScore() {
		return minimumCandidateScore;
	}

	/**
     * Set the minimum score required before a candidate will be returned.
	 * @param minimumCandidateScore the minimum score required before a candidate will be returned.
	 */
	public void setMinimumCandidateScore(int minimumCandidateScore) {
				this.minimumCandidateScore = minimumCandidateScore;
	}

	 /**
     * Get the minimum score required before result will be considered a match.
     */
	public int getMinimumMatchScore() {
		return minimumMatchScore;
	}
	
	/**
     * Set the minimum score required before result will be considered a match.
 	 * @param minimumMatchScore the minimum score required before result will be considered a match.
     */
	public void setMinimumMatchScore(int minimumMatchScore) {
		this.minimumMatchScore = minimumMatchScore;
	}

	 /**
     * Whether or not to have all candidates returned.
	 */
	public boolean isShowAllCandidates() {
		return showAllCandidates;
	}
	/**
     * Set whether or not to have all candidates returned.
	 * @param showAllCandidates true if all candidate should be returned.
	 */
	public void setShowAllCandidates(boolean showAllCandidates) {
		this.showAllCandidates = showAllCandidates;
	}

	/**
	 * Returns the AddressFields that will be available when performing a geocode.
	 * @return The AddressFields that will be available when performing a geocode.
	 */
	public abstract Collection getAddressFields();
	
	/**
	 * Returns the value of a particular AddressField.
	 * @param fieldName Name of the AddressField for this WebGeocode.
	 * @return The value of a particular AddressField.
	 */
	public abstract String getAddressFieldValue(String fieldName);
	
	/**
	 * Sets the value of an AddressField.
	 * @param fieldName Name of the AddressField for this WebGeocode.
	 * @param fieldValue Value of the AddressField for this WebGeocode.
	 */
	public abstract void setAddressFieldValue(String fieldName, String fieldValue);
	
	/**
	 * Geocodes data.
	 */
	public abstract void geocodeAddresses();
	
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int K = cs.length;
		for(int i = 0; i < K; i++) 
			switch(i % 5) {
				case 0	: cs[i] ^= '\021'; break;
				case 1	: cs[i] ^= 'r'; break;
				case 2	: cs[i] ^= '&'; break;
				case 3	: cs[i] ^= 'W'; break;
				default	: cs[i] ^= '\023'; break;
			}
		return new String(cs);
	}
}
