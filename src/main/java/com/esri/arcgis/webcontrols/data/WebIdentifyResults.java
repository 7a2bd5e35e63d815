package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public abstract class WebIdentifyResults implements Serializable {

	public static final String WEB_CONTEXT_ATTRIBUTE_NAME = "esriWebIdentifyResults";
	
	protected boolean visible=false;
	protected int identifyOption;
	protected WebIdentifyResult selectedResult;
	
	public abstract Collection getLayers();
	public abstract Map getIdentifyOptions();
	
	public abstract void fetchResults();

	public TocNode findNode(String key) {
		return TocNode.findNode(getLayers(), key);
	}
	
	public WebIdentifyResult getSelectedResult() {
		return selectedResult;
	}
	
	/**
	 * @param selectedResult Selected IdentifyResult object.
	 */
	public void setSelectedResult(WebIdentifyResult selectedResult) {
		if(null == selectedResult)
			throw new IllegalArgumentException(decode(""));

		this.selectedResult = selectedResult;
	}
	
	/**
	 * Sets visible on this WebIdentifyResults.
	 * @param value True or False for visible attribute.
	 */
	public void setVisible(boolean value) {
		visible = value;
	}
	
	/**
	 * @return Whether this WebIdentifyResults is visible.
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * @return IdentifyOption for this WebIdentifyResults.
	 */
	public int getIdentifyOption() {
		return identifyOption;
	}
	
	/**
	 * @param identifyOption IdentifyOption for this WebIdentifyResults.
	 */
	public void setIdentifyOption(int identifyOption) {
		this.identifyOption = identifyOption;
	}
	
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int K = cs.length;
		for(int i = 0; i < K; i++) 
			switch(i % 5) {
				case 0	: cs[i] ^= 'f'; break;
				case 1	: cs[i] ^= '0'; break;
				case 2	: cs[i] ^= '\b'; break;
				case 3	: cs[i] ^= 'n'; break;
				default	: cs[i] ^= '%'; break;
			}
		return new String(cs);
	}
}
