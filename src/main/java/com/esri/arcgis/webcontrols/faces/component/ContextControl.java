package com.esri.arcgis.webcontrols.faces.component;

import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebSession;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

/**
 * ContextControl manages the WebContext of the map and image services displayed in your application.
 * <P>ContextControl extends UIComponentBase and uses no renderer.
 *
 */
public class ContextControl extends UIComponentBase {
	
	
	/** The family used for the component. */
	public static final String COMPONENT_FAMILY = ""; //$NON-NLS-1$
	/** The name used for the component. */
	public static final String COMPONENT_TYPE = ""; //$NON-NLS-1$
	private WebContext webContext;
	 private String resource;
	 private String resourceType;	
	 private String unboundClassName;
	 private String defaultDataFrame;
	 private boolean preserve= true;
	 private boolean init= false;
	   /** Constructs a ContextControl object. */
	 public ContextControl(){
     	super();
     	setRendererType(null);
     }
   
     /**
  	 * Sets up the web context. Creates a new WebContext in the WebSession
  	 * if one does not already exist. Places the WebContext object in the session as
  	 * a member named the same as the component.  
  	 * 
  	 * @param context carries the context info.
  	 * @throws IllegalStateException if unable to create a WebContext
  	 */
     public void encodeBegin(FacesContext context) throws IOException{
             WebSession webSession= WebUtil.getWebSession(context);
             
             if (webContext== null){
            	 try{
            		 webContext= webSession.createWebContext(resource, resourceType, defaultDataFrame, unboundClassName);
            	 }
            	 catch (Exception ex){
            		 throw new IllegalStateException(decodeString("")+resource+decodeString("")+ex.toString()); //$NON-NLS-1$ //$NON-NLS-2$
            	 }
             }
             storeWebContext(context);
             
     }
    
     /**
  	 * Informs the WebContext that it has just been activated.
  	 * 
  	 * @param context carries the context info.
  	 */
     public void processDecodes(FacesContext context){
             if (webContext!= null)             
            	 webContext.activate();
             super.processDecodes(context);
     }
     
     /**
  	 * Informs the WebContext that it is about to be passivated.
  	 * 
  	 * @param context carries the context info.
  	 */
     public void encodeEnd(FacesContext context) throws IOException{
           
    	 if (webContext!= null)
    		 webContext.passivate();
             
     }
     
     /**
  	 * Accesses the WebContext.
  	 * 
  	 * @return webContext
  	 */
     public WebContext getWebContext(){
     	return webContext;
     }
    
     /**
  	 * Tells ContextControl whether or not to destroy the WebContext object
  	 * when it changes to a different resource.
  	 * 
  	 * @return true if the WebContext is to be preserved; false if the 
  	 * WebContext is to be destroyed.
  	 */
     public boolean isPreserve() {
     	return this.preserve;
     }
     
     /**
  	 * Tells ContextControl whether or not to destroy the WebContext object
  	 * when it changes to a different resource.
  	 * 
  	 * @param preserve Stores either a true value, meaning preserve the WebContext, or a false value,
  	 * meaning destroy the WebContext.
  	 */
     public void setPreserve(boolean preserve) {
     	 this.preserve = preserve;
     }
     
     /**
  	 * Initializes the web context. If no resource is set, the web context stored for this
  	 * component is used; if the resource differs from the web context's resource, the old
  	 * web context is passivated or destroyed and a web context for the resource is looked up.
  	 * 
  	 * @param init true to initialize the web context, otherwise, false.
  	 */
     public void setInit(boolean init){

    	 this.init= init;
    	/* We should check if the resource is different from the webcontext's resource */
    	if (init && resource== null) {
            webContext= WebUtil.getWebContext(getFacesContext(), getId());
            if (webContext== null)
                    throw new IllegalStateException(decodeString("")+getId()+decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
            else{
                this.resource= webContext.getResource();
                
                webContext.activate();
            }
            

    	}
    	else if (init && webContext!= null){
			 if (webContext.getResource().equals(resource))
					return;

		    WebSession wsession= webContext.getWebSession();
    		if (preserve){
    			webContext.passivate();
    		}
    		if (!preserve){
    			webContext.destroy();
                wsession.getWebContexts().remove(new Integer(webContext.getId()));
    		}	
			 webContext= null;
			 Map webContexts = wsession.getWebContexts();
			 Object[] keys= webContexts.keySet().toArray();   	    		
			 for (int i=0; i< keys.length; i++){
				 WebContext wc= (WebContext) webContexts.get(keys[i]);
				 if (wc.getResource().equals(resource)){
					 webContext= wc;
					 webContext.activate();
		        	 break;
				 }
			 }
    	}    		
    }
     
     /**
  	 * Gets the state of the component.
  	 * 
  	 * @return true if the component is loaded, false if the component is not loaded.
  	 */
    public boolean isInit(){
    	return init;
    }


    /**
	 * Accesses the resource used with this control.
	 * @return resource the webcontext resource. ContextControl supports map services, image
	 * services, or a map document.
	 * 
	 */
	public String getResource() {
		return resource;
	}
	
	/**
	 * Sets the web context resource.  ContextControl supports map services, image service,
	 * or a map document.
	 * 
	 * @param resource the web context to be used.
	 */
	public void setResource(String resource) {
		this.resource = resource;
	}

	
	/**
	 * Sets the web context resource type.
     * 
	 * @param resourceType the resource type to be used.
	 */
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	
	/**
	 * Sets the class that provides the implementation of the WebContext class.
	 * @param unboundClassName A string representing the name of the class.
	 */
	public void setUnboundClassName(String unboundClassName) {
		 this.unboundClassName = unboundClassName;
	}
	
	/**
	 * Sets the default data frame used when the web context is created.
     * 
	 * @param defaultDataFrame the default data frame to be used.
	 */
	public void setDefaultDataFrame(String defaultDataFrame){
		this.defaultDataFrame= defaultDataFrame;
    }
	/**
	 * Saves the settings of the control with the state of the component.
	 * 
	 * @param context carries the context info.
	 */
	public Object saveState(FacesContext context) {
		return new Object[] {super.saveState(context), resource, resourceType, unboundClassName, defaultDataFrame,
				Boolean.valueOf(preserve), Boolean.valueOf(init)};
	}
	
	/**
	 * Restores the settings of the control; the web context is the one stored in the session
	 * under the control's id.
	 * 
	 * @param context carries the context info.
	 * @param state the state saved by saveState.
	 */
	public void restoreState(FacesContext context, Object state) {
		Object[] values = (Object[]) state;
		super.restoreState(context, values[0]);
		resource = (String) values[1];
		resourceType = (String) values[2];
		unboundClassName = (String) values[3];
		defaultDataFrame = (String) values[4];
		preserve = ((Boolean) values[5]).booleanValue();
		init = ((Boolean) values[6]).booleanValue();
		webContext = WebUtil.getWebContext(context, getId());
	}
	
	// This is to override UIComponentBase, which requires us to define this method.
	public String getFamily() {
	   return decodeString(""); //$NON-NLS-1$
	}
	
	/**
	 * Stores the webcontext in the session map; associates it with the session 
	 * we are acting upon.
	 * 
	 * @param context carries the context info.
	 */
	private void storeWebContext(FacesContext context) {
		context.getExternalContext().getSessionMap().put(this.getId(), webContext);
	}
	
	private static String decodeString(String input){
		char [] asChar= input.toCharArray();
		char [] asDecodedChar = new char [asChar.length];
		for (int i=0, j=asChar.length; i<j; i++)
			asDecodedChar[i] = (char)(asChar[i]^("PW\017D\003".charAt( i % 5)));
		return new String(asDecodedChar);
	}

}
