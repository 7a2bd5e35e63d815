/*
 * Holds one condition of an attribute query: a field's name, label, operator and type, plus either
 * one value or a map of values. Each argument constructor fills exactly one of fieldValue and
 * fieldValues and leaves the other null. The no-argument constructor keeps fieldType at
 * defaultFieldType, which the static block computes once at class load.
 */
package com.esri.adf.web.tasks;

import java.io.Serializable;
import java.util.Map;

public class QueryAttributesExpression implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fieldName = null;
	private String fieldLabel = null;
	private String fieldOperator = null;
	private String fieldValue = null;
	private Map<String, String> fieldValues = null;
	/**
	 * Starts at defaultFieldType, which is already set because static initialisation finishes
	 * before any instance exists; both argument constructors overwrite it, even with null.
	 */
	private String fieldType = defaultFieldType;
	private static final String defaultFieldType;

	
	public QueryAttributesExpression() {
	}


	/**
	 * Single-value form, so fieldValues stays null.
	 */
	public QueryAttributesExpression(String fieldLabel, String fieldName, String fieldOperator, String fieldValue, String fieldType) {
		this.fieldLabel = fieldLabel;
		this.fieldName = fieldName;
		this.fieldOperator = fieldOperator;
		this.fieldValue = fieldValue;
		this.fieldType = fieldType;
	}


	/**
	 * Multi-value form, so fieldValue stays null; the caller's map is kept by reference, and later
	 * changes to it show through getFieldValues.
	 */
	public QueryAttributesExpression(String fieldLabel, String fieldName, String fieldOperator, Map<String, String> fieldValues, String fieldType) {
		this.fieldLabel = fieldLabel;
		this.fieldName = fieldName;
		this.fieldOperator = fieldOperator;
		this.fieldValues = fieldValues;
		this.fieldType = fieldType;
	}


	public String getFieldName() {
		return fieldName;
	}


	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}


	public String getFieldLabel() {
		return fieldLabel;
	}


	public void setFieldLabel(String fieldLabel) {
		this.fieldLabel = fieldLabel;
	}


	public String getFieldOperator() {
		return fieldOperator;
	}


	public void setFieldOperator(String fieldOperator) {
		this.fieldOperator = fieldOperator;
	}


	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}


	public String getFieldValue() {
		return fieldValue;
	}


	public void setFieldValues(Map<String, String> fieldValues) {
		this.fieldValues = fieldValues;
	}


	public Map<String, String> getFieldValues() {
		return fieldValues;
	}


	public String getFieldType() {
		return fieldType;
	}


	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	// decodes the default field type
	static {

		char[] b = "".toCharArray();
		// XORs each character with one of five keys, picked by its position modulo 5.
		for (int i = 0, v = b.length; i < v || v == 0; i++, v = b.length) {
		    switch (i % 5) {
		    case 0:  b[i] ^= 6;    break;
		    case 1:  b[i] ^= 111;    break;
		    case 2:  b[i] ^= 63;    break;
		    case 3:  b[i] ^= 26;   break;
		    default: b[i] ^= 63;   break;
		    }
		}
		// Interned, so every instance shares one default string.
		defaultFieldType = new String(b).intern(); 
	}
}
