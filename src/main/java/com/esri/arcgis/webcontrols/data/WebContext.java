package com.esri.arcgis.webcontrols.data;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public abstract class WebContext implements WebLifecycle {

	private ArrayList observers = new ArrayList();
	
	public static final String REQUEST_ATTRIBUTE_NAME = "";
	
	protected String resource;
	protected String resourceType;
	protected WebMap map;
	protected WebPageLayout pageLayout;
	protected WebToc toc;
	protected WebOverview overview;
	protected WebGeocode geocode;
	protected WebSession session;
	protected int id;
	protected Hashtable attributes = new WebContextAttributes(this);
	
	/**
	 * Initializes this ArcGIS Web context.
	 * @param resource Path to the current resource. (e.g. Web Service, map document) 
	 * @param resourceType Type of the current resource.
	 * @param contextType Type of the current context.
	 * @param contextID ID assigned to this context. (e.g. 0)
	 * @param wSession Current Web Session.
	 */
	public final void init(String resource, String resourceType, String contextType, int contextID, WebSession wSession) throws Exception {
		if((null == resource) || (contextID < 0)
							|| (null == wSession))
			throw new IllegalArgumentException(decode(""));

		this.resource = resource;
		this.resourceType = resourceType;		
		this.id = contextID;
		this.session = wSession;
		init(resource,resourceType,contextType);
	}
	
	/**
	 * @return Path to the current resource. (e.g. Web Service, map document)
	 */
	public String getResource() {
		return resource;
	}
	
	/**
	 * @return Type of the current resource.
	 */
	public String getResourceType() {
		return resourceType;
	}
	
	/**
	 * @param resource Path to the current resource. (e.g. Web Service, map document)
	 * @param resourceType Type of the current resource.
	 * @param contextType Type of the current context.
	 * @throws Exception Any exception that may arise.
	 */
	protected abstract void init(String resource, String resourceType, String contextType) throws Exception;
	
	/**
	 * @return Current Web Session.
	 */
	public WebSession getWebSession() {
		return session;
	}
	
	/**
	 * @return ID assigned to this context. (e.g. 0)
	 */
	public int getId() {
		return id;
	}

	/**
	 * Sets a new WebMap object on this context.
	 * @param wMap New WebMap that will overwrite the existing WebMap.
	 */
	public void setWebMap(WebMap wMap) {
		if(null == wMap)
			throw new IllegalArgumentException(decode(""));

		map = wMap;
	}

	/**
	 * Returns the WebMap that belongs to this context.
	 * @param init Not used.
	 * @return The WebMap that belongs to this context.
	 */
	public WebMap getWebMap(boolean init) {
		return getWebMap();
	}

	/**
	 * @return The WebMap that belongs to this context.
	 */
	public final WebMap getWebMap() {
		return map;
	}
	
	/**
	 * Sets a new WebPageLayout object on this context.
	 * @param wPageLayout New WebPageLayout that will overwrite the existing WebPageLayout.
	 */
	public void setWebPageLayout(WebPageLayout wPageLayout) {
		if(null == wPageLayout)
			throw new IllegalArgumentException(decode(""));

		pageLayout = wPageLayout;
	}

	/**
	 * Returns the WebPageLayout that belongs to this context.
	 * @param init Not used.
	 * @return The WebPageLayout that belongs to this context.
	 */
	public WebPageLayout getWebPageLayout(boolean init) {
		return getWebPageLayout();
	}

	/**
	 * @return The WebPageLayout that belongs to this context.
	 */
	public final WebPageLayout getWebPageLayout() {
		return pageLayout;
	}
	
	/**
	 * Sets a new WebToc object on this context.
	 * @param wToc New WebToc that will overwrite the existing WebToc.
	 */
	public void setWebToc(WebToc wToc) {
		if(null == wToc)
			throw new IllegalArgumentException(decode(""));

		toc = wToc;
	}

	/**
	 * Returns the WebToc that belongs to this context.
	 * @param init Not used.
	 * @return The WebToc that belongs to this context.
	 */
	public WebToc getWebToc(boolean init) {
		return getWebToc();
	}

	/**
	 * @return The WebToc that belongs to this context.
	 */
	public final WebToc getWebToc() {
		return toc;
	}
	
	/**
	 * Sets a new WebOverview object on this context.
	 * @param wOverview New WebOverview that will overwrite the existing WebOverview.
	 */
	public void setWebOverview(WebOverview wOverview) {
		if(null == wOverview)
			throw new IllegalArgumentException(decode(""));

		overview = wOverview;
	}
	/**
	 * Returns the WebOverview that belongs to this context.
	 * @param init Not used.
	 * @return The WebOverview that belongs to this context.
	 */
	public WebOverview getWebOverview(boolean init) {
		return getWebOverview();
	}

	/**
	 * @return The WebOverview that belongs to this context.
	 */
	public final WebOverview getWebOverview() {
		return overview;
	}
	
	/**
	 * Sets a new WebGeocode object on this context.
	 * @param wGeocode New WebGeocode that will overwrite the existing WebGeocode.
	 */
	public void setWebGeocode(WebGeocode wGeocode) {
		if(null == wGeocode)
			throw new IllegalArgumentException(decode(""));

		geocode = wGeocode;
	}
	/**
	 * Returns the WebGeocode that belongs to this context.
	 * @param init Not used.
	 * @return The WebGeocode that belongs to this context.
	 */
	public WebGeocode getWebGeocode(boolean init) {
		return getWebGeocode();
	}

	/**
	 * @return The WebGeocode that belongs to this context.
	 */
	public final WebGeocode getWebGeocode() {
		return geocode;
	}
	
	/**
	 * Sets an attribute that is associated with this context. A null value removes the attribute.
	 * @param name Name of the attribute. (e.g. 'Content')
	 * @param value Value of the attribute. (e.g. WebToc)
	 */
	public void setAttribute(String name, Object value) {
		if(null == name) throw new IllegalArgumentException(decode(""));

		attributes.remove(name);
		if(value != null)
			attributes.put(name,value);
	}
	
	/**
	 * Returns an attribute that is associated with this context.
	 * @param name Name of the attribute. (e.g. 'Content')
	 * @return The attribute object that is associated with this context.
	 */
	public Object getAttribute(String name) {
		if(null == name) throw new IllegalArgumentException(decode(""));

		return attributes.get(name);
	}
	
	/**
	 * @return All attributes that are associated with this context.
	 */
	public Map getAttributes() {
		return attributes;
	}
	
	/**
	 * Registers an observer; a WebMap observer is placed first.
	 * @param obs WebContextObserver object (e.g. WebMap)
	 */
	public final void addObserver(WebContextObserver obs) {
		if(obs == null) throw new IllegalArgumentException(decode(""));
		if(observers.contains(obs)) return;
		
		if(obs instanceof WebMap)
			observers.add(0,obs);
		else
			observers.add(obs);
	}
	
	/**
	 * Calls update with a null value on each observer of this object.
	 */
	public final void refresh() {
		refresh(null);
	}
	
	/**
	 * Calls update on each observer of this object.
	 * @param value Value that will be passed through each update call
	 */
	public final void refresh(Object value) {
		Iterator iter = observers.iterator();
		
		WebContextObserver observer;	
		while(iter.hasNext()) {
			observer = (WebContextObserver)iter.next();
			observer.update(this,value);
		}
	}
	
	/**
	 * Called to free up resources and remove any WebLifecycles being held in memory.
	 */
	public void destroy() {
		Iterator iter;
		Object attribute;	
		try {
	
			//call destroy() on all WebLifecycle attributes
			iter = attributes.keySet().iterator();
			while(iter.hasNext()) {
				attribute = attributes.get(iter.next());
				if(attribute instanceof WebLifecycle) {
					((WebLifecycle)attribute).destroy();
				}
			}	
		
			//call destroy() for all other WebLifecycles that belong to this object
			if(null != toc && (toc instanceof WebLifecycle))
				((WebLifecycle)toc).destroy();
			if(null != overview && (overview instanceof WebLifecycle))
				((WebLifecycle)overview).destroy();
			if(null != pageLayout && (pageLayout instanceof WebLifecycle))
				((WebLifecycle)pageLayout).destroy();
			if(null != geocode && (geocode instanceof WebLifecycle))
				((WebLifecycle)geocode).destroy();
			if(null != map && (map instanceof WebLifecycle))
				((WebLifecycle)map).destroy();
		}
		finally {

			//Free up any references
			toc = null;
			overview = null;
			map = null;
			pageLayout = null;
		}
	}

	/**
	 * Called to activate the object after its state has been restored.
	 */
	public void activate() {
		Iterator iter;
		Object attribute;

		if((null != map) && (map instanceof WebLifecycle))
			((WebLifecycle)map).activate();
		if((null != geocode) && (geocode instanceof WebLifecycle))
			((WebLifecycle)geocode).activate();
		if((null != pageLayout) && (pageLayout instanceof WebLifecycle))
			((WebLifecycle)pageLayout).activate();
		if((null != overview) && (overview instanceof WebLifecycle))
			((WebLifecycle)overview).activate();
		if((null != toc) && (toc instanceof WebLifecycle))
			((WebLifecycle)toc).activate();
		
		//activate all WebLifecycle attributes
		iter = attributes.keySet().iterator();
		while(iter.hasNext()) {
			attribute = attributes.get(iter.next());
			if(attribute instanceof WebLifecycle) {
				((WebLifecycle)attribute).activate();
			}
		}
	}

	/**
	 * Called to passivate the object before its state is saved.
	 */
	public void passivate() {
		Iterator iter;
		Object attribute;	
		
		//passivate all WebLifecycle attributes
		iter = attributes.keySet().iterator();
		while(iter.hasNext()) {
			attribute = attributes.get(iter.next());
			if(attribute instanceof WebLifecycle) {		
				((WebLifecycle)attribute).passivate();
			}
		}

		//passivate all other WebLifecycles that belong to this object
		if((null != toc) && (toc instanceof WebLifecycle))
			((WebLifecycle)toc).passivate();
		if((null != overview) && (overview instanceof WebLifecycle))
			((WebLifecycle)overview).passivate();
		if((null != pageLayout) && (pageLayout instanceof WebLifecycle))
			((WebLifecycle)pageLayout).passivate();
		if((null != geocode) && (geocode instanceof WebLifecycle))
			((WebLifecycle)geocode).passivate();
		if((null != map) && (map instanceof WebLifecycle))
			((WebLifecycle)map).passivate();
	}
	
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int K = cs.length;
		for(int i = 0; i < K; i++) 
			switch(i % 5) {
				case 0	: cs[i] ^= '1'; break;
				case 1	: cs[i] ^= '\031'; break;
				case 2	: cs[i] ^= 'G'; break;
				case 3	: cs[i] ^= '%'; break;
				default	: cs[i] ^= '`'; break;
			}
		return new String(cs);
	}
}
