package com.esri.arcgis.webcontrols.data;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.jcs.auxiliary.disk.indexed.IndexedDiskCache;
import org.apache.jcs.auxiliary.disk.indexed.IndexedDiskCacheAttributes;
import org.apache.jcs.engine.CacheElement;
import org.apache.jcs.engine.behavior.ICacheElement;

/**
 * WebSession represents web session state in a map-enabled web application.
 * <p>
 * A WebSession object holds WebContext objects, session attributes and binary (mime) data.
 * A unique id is assigned to a WebSession object.
 * <p>
 * A HttpSessionBindingListener object is notified when it is bound into a session or unbound from a session.
 * When the WebSession is unbound from its session, it is destroyed.
 * 
 */
public class WebSession implements HttpSessionBindingListener, Serializable {

	private static Logger logger = Logger.getLogger(WebSession.class.getName()); 

	/** The name of the attribute that stores WebSession object in HttpSession object. */
	public static final String SESSION_ATTRIBUTE_NAME = ""; //$NON-NLS-1$
	
	/** The WebContext objects of this session, keyed by their id. */
	private Hashtable webContexts;
	/** The attributes of this session, keyed by name. */
	private Hashtable attributes;
	private Hashtable mimeData= new Hashtable();
	
	private IndexedDiskCache diskCache;
	private String cacheName;
	
	private String cacheDirectory;
	
	/** Unique id of the WebSession in a web application. */
	public final String id;
	/** The WebApplication object in which this session is created. */
	public final WebApplication application;
	private String client;
	private String userAgent;

	private boolean destroyed= false;
	
	/**
	 * Constructs a Web session with given id.
	 * 
	 * @param application the WebApplication object to which this WebSession is related to. Cannot be null.
	 * @param id an unique id assigned to the WebSession.
	 */
	public WebSession(WebApplication application, String id) {
		super();
		if (null == application)
			throw new IllegalArgumentException(decodeString("")); //$NON-NLS-1$
		this.id= id;
		this.application= application;
		
		this.cacheDirectory= this.application.getCacheDirectory();
		if (this.cacheDirectory != null){
			try{
				IndexedDiskCacheAttributes cacheAttributes= new IndexedDiskCacheAttributes();
				
		        cacheAttributes.setCacheName(this.id);

		        cacheAttributes.setDiskPath(this.cacheDirectory);
		        
		        this.diskCache= new IndexedDiskCache(cacheAttributes);
		        this.cacheName= this.diskCache.getCacheName();
			}
			catch (Exception ex){
				logger.log(Level.WARNING, decodeString(""), ex); //$NON-NLS-1$
				this.diskCache=null;
			}			
		}
		this.webContexts= new Hashtable(1);
		this.attributes= new Hashtable();
		application.addWebSession(this);
		
	}
	
	/**
	 * Creates a WebContext object attached to this session. The newly created WebContext is assigned an unique id.
	 * <p>
	 * A WebSession object can hold more than one WebContext object.
	 * 
	 * @param resource the webcontext resource: a map service, an image service, or a map document.
	 * @param resourceType the webcontext resource type.
	 * @param defaultDataFrame the default data frame of the webcontext.
	 * @param className the class that implements the WebContext abstract class; if null, the
	 * default web context of the web application factory is used.
	 * @return an object of type WebContext.
	 * @throws Exception if there is an internal error.
	 */
	public WebContext createWebContext(String resource, String resourceType, String defaultDataFrame, String className) throws Exception {
		
		WebContext webContext;
		if (null == className) {
			webContext = application.getWebApplicationFactory().getDefaultWebContext();
		}
		else
			webContext = (WebContext)Class.forName(className).newInstance();
		
		webContext.init(resource, resourceType, defaultDataFrame, webContexts.size(), this);
		this.webContexts.put(new Integer(webContext.getId()), webContext);
		return webContext;
	}
	
	/**
	 * Returns the id of the session.
	 * 
	 * @return the current value of the id property.
	 */
	public String getId(){
		return id;
	}
	
	/**
	 * Returns an WebContext object by the given id, or null
	 * if a web context object does not exist in a web session.
	 * 
	 * @param id the id of the WebContext object to be found.
	 * @return the WebContext object if found or null otherwise.
	 */
	public WebContext findWebContext(int id){
		return (WebContext)webContexts.get(new Integer(id));
	}
	
	/**
	 * Gets all of the web contexts held by this web session.
	 * 
	 * @return a Map holding all of the web contexts. The values in the map are WebContext objects. The map keys
	 * are the id's of the web contexts (Integer objects).  
	 */
	public Map getWebContexts() {
		return this.webContexts;
	}

	/**
	 * Sets the WebSession attribute of the given name to the given value. If the value is null,
	 * the named attribute is removed from the WebSession object. A subsequent call to getAttribute
	 * with the same name will return null. If the value is a valid object, getAttribute with the same
	 * name will return the value.  
	 *
	 * @param name the name of the WebSession attribute. Cannot be null.
	 * @param value the value of the WebSession attribute. Can be null.
	 * @throws IllegalArgumentException if name equals null. 
	 */
	public void setAttribute(String name, Object value) {
		
		if (null == name)
			throw new IllegalArgumentException(decodeString("")); //$NON-NLS-1$

		this.attributes.remove(name);
		if (null != value)
			this.attributes.put(name, value);
		
		
	}
	
	/**
	 * Returns the value of the WebSession attribute of the given name. If no WebSession attribute of that 
	 * name exists, getAttribute returns null.
	 *
	 * @param name the name of the WebSession attribute. Cannot be null.
	 * @return the value of the WebSession attribute.
	 * @throws IllegalArgumentException if name equals null.
	 */
	public Object getAttribute(String name) {
		
		if (null == name)
			throw new IllegalArgumentException(decodeString("")); //$NON-NLS-1$
			
		return this.attributes.get(name);
		
	}
	
	/**
	 * This property holds a string representation of the client who created the session.
	 *
	 * @param client the client that created the session.
	 */
	public void setClient(String client){
		this.client= client;
	}

	/**
	 * Gets the client who created the session.
	 * 
	 * @return the current value of the client property.
	 */
	public String getClient(){
		return client;
	}

	/**
	 * This property holds a string representation of the client's user agent.
	 * 
	 * @param userAgent the user agent
	 */
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;		
	}

	/**
	 * Returns a string representation of the client's user agent.
	 * 
	 * @return a string representation of the client's user agent.
	 */
	public String getUserAgent() {
		return this.userAgent;
	}
	
	/**
	 * Called when the HttpSessionBindingListener is added to an HttpSession object.
	 * 
	 * @param event the HttpSessionBindingEvent object that identifies the HttpSession object to which the object is bound, and its name.
	 */
	public void valueBound(HttpSessionBindingEvent event){
		//NoOp
	}
	
	/**
	 * Called when the HttpSessionBindingListener is removed from an HttpSession object.
	 * 
	 * @param event the HttpSessionBindingEvent object that identifies the HttpSession object from which the object is being unbound, and its name.
	 */
	public void valueUnbound(HttpSessionBindingEvent event){
		if (this != event.getValue())
			return;
		
		destroy();
	}

	/**
	 * This method destroys containing web contexts, the web session, and disk files.
	 */
	public void destroy(){
		try {
			if (destroyed)
				return;
			
			destroyed= true;

			logger.info(decodeString("")); //$NON-NLS-1$

			for (Iterator iter = this.webContexts.keySet().iterator(); iter.hasNext();) {
				try {
					((WebContext)this.webContexts.get(iter.next())).destroy();
				}
				catch (Exception e) {
					logger.log(Level.WARNING,decodeString(""), e); //$NON-NLS-1$
				}
			}
			this.webContexts.clear();
			this.webContexts = null;
			this.attributes.clear();
			this.attributes = null;
			
			if (this.diskCache != null){
				this.diskCache.removeAll();
				this.diskCache.doDispose();
				this.diskCache.dispose();
				try{
					File indexFile= new File(this.cacheDirectory, this.cacheName + decodeString(""));
					indexFile.delete();
					
					File dataFile= new File(this.cacheDirectory, this.cacheName + decodeString(""));
					dataFile.delete();
				}
				catch (Exception e) {
					logger.log(Level.WARNING, decodeString(""), e); //$NON-NLS-1$
				}
				this.diskCache=null;
			}
			if (mimeData!= null)
				mimeData.clear();
			
			logger.info(decodeString("")); //$NON-NLS-1$
			
		}
		catch (Exception ex) {
			logger.log(Level.WARNING,decodeString(""),ex); //$NON-NLS-1$
		}	
		finally{
			application.removeWebSession(this);
		}
	}
	
	/**
	 * This method puts binary data into the session.
	 * 
	 * @param key the name to identify the binary data.
	 * @param data an array of bytes representing the binary data to be placed in the session.
	 */
	public void setMimeData(String key, byte[] data){
		if (this.diskCache != null){
			try {
				this.diskCache.remove(key);
				this.diskCache.update(new CacheElement(this.cacheName, key, data));
			}
			catch (Exception e) {
				throw new IllegalStateException(decodeString("")+e); //$NON-NLS-1$
			}
		}
		else
					
			mimeData.put(key,data);
	}

	/**
	 * This method gets binary data from the session location that is identified by the given key.
	 * 
	 * @param key the name that identifies the binary data.
	 * @return an array of bytes representing the binary data from the session. Returns null if
	 * no data is found at the key location.
	 */
	public byte[] getMimeData(String key){
		if (diskCache!= null) {
			ICacheElement element= diskCache.get(key);
			return element == null ? null : (byte[])element.getVal();
		}
		else
			return (byte[])mimeData.get(key);

	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ne) {
			throw new NoClassDefFoundError(ne.getMessage());
		}
	}
	private static String decodeString(String input){
		char [] asChar= input.toCharArray();
		char [] asDecodedChar = new char [asChar.length];
		for (int i=0, j=asChar.length; i<j; i++)
			asDecodedChar[i] = (char)(asChar[i]^(")K\035\f\032".charAt( i % 5)));
		return new String(asDecodedChar);
		
	}

}
