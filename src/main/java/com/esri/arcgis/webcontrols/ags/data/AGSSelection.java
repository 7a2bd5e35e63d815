package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.faces.model.SelectItem;

/** 
 * An AGSSelection is a bean which manages selection of map feature operations.
 */
public class AGSSelection implements WebContextInitialize {
	/** The name of the this WebContextInitialize
	 */
	public static final String WEB_CONTEXT_ATTRIBUTE_NAME = "";

	public static final String NEW_SELECTION = "";
	public static final String ADD_TO_SELECTION = "";
	public static final String REMOVE_FROM_SELECTION = "";
	
	//Initialize the values
	protected int selectedLayerId = -1;
	protected String selectionOption = "";
	protected AGSWebMap agsMap;
	private ArrayList selectionOptions;

	/**
	 * Initializes the bean with the map of the context
	 * @see WebContextInitialize#init
	 */
	public void init (WebContext web_ctx) {
		if ((web_ctx == null) || !(web_ctx instanceof AGSWebContext))
			throw new IllegalArgumentException("");
		agsMap = (AGSWebMap) web_ctx.getWebMap(true);
	}

	/**
	 * Gets the underlying AGSWebMap
	 */
	public AGSWebMap getAGSWebMap() {
		return agsMap;
	}

	/**
	 * Gets the selected layer id
	 */
	public int getSelectedLayerId() {
		return selectedLayerId;
	}
	/**
	 * Sets the selected layer id
	 */
	public void setSelectedLayerId(int layerId) {
		selectedLayerId = layerId;
	}
	/**
	 * Gets the count of selected features of the selected layer
	 */
	public int getSelectionCount() {
		try {
			if (selectedLayerId < 0)
				return 0;
			// The layer description may be null
			return agsMap.getFocusMapDescription().getLayerDescriptions().getElement(selectedLayerId).getSelectionFeatures().count();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Gets the currently choosen selection option
	 */
	public String getSelectionOption() {
		return selectionOption;
	}

	/**  Sets the selection option. 
	 */
	public void setSelectionOption(String option) {
		selectionOption = option;
	}
	/**
	 * Gets the possible selection options for user selection option GUI
	 */
	public ArrayList getSelectionOptions() {
		if (selectionOptions != null)
			return selectionOptions;

		//init selection options
		selectionOptions = new ArrayList(3);

		//get resource bundle
		ResourceBundle bundle = WebApplication.getResourceBundle();

		//load selection options into array
		selectionOptions.add(new SelectItem(NEW_SELECTION, bundle.getString(""), ""));
		selectionOptions.add(new SelectItem(ADD_TO_SELECTION, bundle.getString(""), ""));
		selectionOptions.add(new SelectItem(REMOVE_FROM_SELECTION, bundle.getString(""), ""));

		return selectionOptions;
	}
}
