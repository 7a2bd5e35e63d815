package com.esri.arcgis.webcontrols.data;

import java.util.Hashtable;

/**
 * The attributes of a WebContext. A managed context attribute that is not there yet is created
 * on first use from the definition of the WebApplication and initialized with its WebContext.
 */
class WebContextAttributes extends Hashtable {

	private WebContext owner;

	/**
	 * @param owner WebContext that these attributes belong to.
	 */
	public WebContextAttributes(WebContext owner) {
		this.owner = owner;
	}

	/**
	 * Returns the attribute, creating a managed context attribute of that name if there is none yet.
	 * @param key Name of the attribute.
	 * @return The attribute, or null if there is none and none is managed under that name.
	 */
	public synchronized Object get(Object key) {
		Object value = super.get(key);
		if(null != value) return value;

		ManagedContextAttribute definition = owner.getWebSession().application.getManagedContextAttribute((String)key);
		if(null == definition) return null;

		value = definition.newInstance();
		if(value instanceof WebContextInitialize)
			((WebContextInitialize)value).init(owner);
		put(key, value);
		return value;
	}
}
