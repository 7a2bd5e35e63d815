package com.esri.adf.web.tasks;

import com.esri.adf.web.data.GISResource;

import java.io.Serializable;

/**
 * <p> Configuration class for QueryAttributesTaskInfo.
 * </p>
 */
@Deprecated
public class QueryAttributesTaskConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String displayName = QueryAttributesTaskInfo.DEFAULT_DISPLAY_NAME;

	private String labelText = QueryAttributesTaskInfo.DEFAULT_LABEL_TEXT;

	private String toolTip = null;

	private String findButtonText = QueryAttributesTaskInfo.DEFAULT_FIND_BUTTON_TEXT;

	private GISResource resource = null;

	private int layerId = -1;

	private String fieldName = null;

	private String operator = null;

	private String defaultValue = null;

	private String fieldType = defaultFieldType;
	private static final String defaultFieldType;

	private String displayFieldName = null;

	private String returnFields = null;

	private int maxRecordCount = -1;


	/**
	 * Sets the display name of the configuration as it will appear in the task listing.
	 * @param displayName the display name of the task
	 */
	@Deprecated
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


	/**
	 * Gets the display name of the configuration
	 * @return the display name of the configuration
	 */
	@Deprecated
	public String getDisplayName() {
		return displayName;
	}


	/**
	 * Sets the label text.
	 * @param labelText the text that appears on the label field of the task
	 */
	@Deprecated
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}


	/**
	 * Gets the label text
	 * @return the text that appears on the label field
	 */
	@Deprecated
	public String getLabelText() {
		return labelText;
	}

	/**
	 * Sets the default value.
	 * @param defaultValue the default value
	 */
	@Deprecated
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Gets the default value
	 * @return the default value
	 */
	@Deprecated
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Sets the tool tip on the editable field
	 * @param toolTip the text the tool tip displays on the ui
	 */
	@Deprecated
	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}


	/**
	 * Gets the tool tip
	 * @return the tool tip
	 */
	@Deprecated
	public String getToolTip() {
		return toolTip;
	}


	/**
	 * Sets the find button text.
	 * @param findButtonText the text that appears on the button used to query
	 */
	@Deprecated
	public void setFindButtonText(String findButtonText) {
		this.findButtonText = findButtonText;
	}


	/**
	 * Gets the find button text
	 * @return the find button text
	 */
	@Deprecated
	public String getFindButtonText() {
		return findButtonText;
	}


	/**
	 * Sets the resource.
	 * @param resource the GIS resource
	 */
	@Deprecated
	public void setResource(GISResource resource) {
		this.resource = resource;
	}


	/**
	 * Gets the resource
	 * @return the GIS resource
	 */
	@Deprecated
	public GISResource getResource() {
		return resource;
	}


	/**
	 * Sets the layer id.
	 * @param layerId the id of the layer definition
	 */
	@Deprecated
	public void setLayerId(int layerId) {
		this.layerId = layerId;
	}


	/**
	 * Gets the layer id
	 * @return the id of the layer definition.
	 */
	@Deprecated
	public int getLayerId() {
		return layerId;
	}


	/**
	 * Sets the field name.
	 * @param fieldName the name of the field that must be queried for
	 */
	@Deprecated
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}


	/**
	 * Gets the field name
	 * @return the name of the field
	 */
	@Deprecated
	public String getFieldName() {
		return fieldName;
	}


	/**
	 * Sets the operator.
	 * @param operator the operator used by the query
	 */
	@Deprecated
	public void setOperator(String operator) {
		this.operator = operator;
	}


	/**
	 * Gets the operator
	 * @return the operator used by the query
	 */
	@Deprecated
	public String getOperator() {
		return operator;
	}


	/**
	 * Sets the field type.
	 * @param fieldType the type of field identified by fieldName
	 */
	@Deprecated
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}


	/**
	 * Gets the field type
	 * @return the type of field identified by fieldName
	 */
	@Deprecated
	public String getFieldType() {
		return fieldType;
	}


	/**
	 * Gets the display field name.
	 * @return the name of the field used to display the attribute
	 */
	@Deprecated
	public String getDisplayFieldName() {
		return displayFieldName;
	}


	/**
	 * Sets the display field name.
	 * @param displayFieldName the name of the field used to display the attribute
	 */
	@Deprecated
	public void setDisplayFieldName(String displayFieldName) {
		this.displayFieldName = displayFieldName;
	}


	/**
	 * Gets the value set on the return fields attribute.
	 * @return the return fields attribute value
	 */
	@Deprecated
	public String getReturnFields() {
		return returnFields;
	}


	/**
	 * Sets the fields to return.
	 * @param returnFields a list of attributes that should be returned by the query.
	 */
	@Deprecated
	public void setReturnFields(String returnFields) {
		this.returnFields = returnFields;
	}


	/**
	 * Gets the maximum record count returned by a query.
	 * @return the maximum record count returned by a query
	 */
	@Deprecated
	public int getMaxRecordCount() {
		return maxRecordCount;
	}


	/**
	 * Sets the maximum record count returned by a query.
	 * @param maxRecordCount the maximum number of records that will be returned by the query.
	 */
	@Deprecated
	public void setMaxRecordCount(int maxRecordCount) {
		this.maxRecordCount = maxRecordCount;
	}

	
	// decodes the default field type
	static {
		
		char[] b = "".toCharArray();
		for (int i = 0, v = b.length; i < v || v == 0; i++, v = b.length) {
		    switch (i % 5) {
		    case 0:  b[i] ^= 79;    break;
		    case 1:  b[i] ^= 40;    break;
		    case 2:  b[i] ^= 26;    break;
		    case 3:  b[i] ^= 2;   break;
		    default: b[i] ^= 34;   break;
		    }
		}
		defaultFieldType = new String(b).intern(); 
	}
}
