package com.esri.adf.web.util;

import com.esri.adf.web.ADFException;
import com.esri.adf.web.data.TocNodeContent;
import com.esri.adf.web.data.WebContext;
import com.esri.adf.web.data.WebMap;
import com.esri.adf.web.data.WebOverview;
import com.esri.adf.web.data.WebSession;
import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.faces.component.ContextControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * The WebUtil class provides access to the FacesContext and ExternalContext that are
 * bound to the current thread, along with other web related utility methods.
 */
public class WebUtil
{

    private static final String tileUrlPrefix;
    private static final String mimeUrlPrefix;
    private static final String urlSeparator;

    public static final String COMPONENT_FAMILY_PREFIX = "";

    public static final String COMPONENT_TYPE_PREFIX = "";

    public static final String VALIDATOR_PREFIX = "";
    private static final String commonResourcesKey;

    private static final AtomicInteger mimeCounter = new AtomicInteger();

    public static ContextControl findParentContextControl(UIComponent component)
    {
      if(component == null)
          throw new NullPointerException(decodedStrings[6]);
        UIComponent iter = component;
        while((iter = iter.getParent()) != null) {
            if (iter instanceof ContextControl)
                return (ContextControl)iter;
        }
        
        // if we could not find the parent context control, try to find it via attribute
        // first get the root
        FacesContext fc = getFacesContext();
        UIViewRoot root = fc.getViewRoot();
        ArrayList<String> l = (ArrayList<String>)root.getAttributes().get(decodedStrings[14]);
        String key = null;
        if (l != null && l.size() > 0)
            key = l.get(0);
        else
            throw new ADFException(decodedStrings[13] + component);
        
        return (ContextControl)root.findComponent(key);
    }
    
    public static WebContext getWebContext(UIComponent component, String webContext)
    {
        if (component == null)
            throw new NullPointerException(decodedStrings[6]);
        if (webContext != null)
            return getWebContext(WebUtil.getFacesContext(), webContext);
        else 
            return WebUtil.findParentContextControl(component).getWebContext();
    }
    
    public static WebContext getWebContext(UIComponent component)
    {
        return WebUtil.findParentContextControl(component).getWebContext();
    }
    
    public static WebContext getWebContext(FacesContext fc, String key) {
      return (WebContext)fc.getExternalContext().getRequestMap().get(key);
    }

    public static String getClient(FacesContext context)
    {
        ExternalContext ec = context.getExternalContext();
        Map m = ec.getRequestHeaderMap();
        String userAgent = (String)(m.get(decodedStrings[20]));
        if (userAgent == null)
            return null;

        String lowerUserAgent = userAgent.toLowerCase();
        if (lowerUserAgent.indexOf(decodedStrings[16]) != -1)
            return decodedStrings[16];
        else if (lowerUserAgent.indexOf(decodedStrings[18]) != -1)
            return decodedStrings[18];
        else if (lowerUserAgent.indexOf(decodedStrings[17]) != -1)
            return decodedStrings[19];
        else
            return userAgent;
    }
    
    /**
     * Returns whether or not the common resources have already been registered for the
     * current request, and marks them as registered if not.
     * 
     * @param context the current faces context
     * @return boolean
     */
    public static boolean isCommonResourcesRegistered(FacesContext context) {

    	boolean isRegistered = 
    		decodedStrings[5].equals(context.getExternalContext().getRequestMap().get(commonResourcesKey));
    	
    	if (!isRegistered) {
        	context.getExternalContext().getRequestMap().put(
    				commonResourcesKey, decodedStrings[5]);
    	}
    	
    	return isRegistered;
    }
    
    /**
     * Factory method for creating mime service URL.
     * Provided <code>data</code> is put into given <code>WebSession</code> via
     * <code>setMimeData(key, data)</code>.
     * 
     * @param key the key of the mime data
     * @param data the mime data, may be null
     * @param session the web session
     * @return String
     */
    public static String getMimeURL(String key, byte[] data, WebSession session) {
    	if (data != null)
    		session.setMimeData(key, data);
    	String mime = null;
    	String contextPath = getRequestContextPath();
    	try {
    		mime = ""; 
    		mime += (null != contextPath)?(contextPath + ""):"";
    		mime += mimeUrlPrefix + decodedStrings[7] + session.getId() + "";
    		mime += decodedStrings[12] + "" + URLEncoder.encode(session.getName(), decodedStrings[10]) + "";
    		mime += decodedStrings[9] + "" + URLEncoder.encode(key, decodedStrings[10]) + "";
    		// a counter keeps each generated URL unique
    		mime += urlSeparator + "" + WebUtil.class.hashCode() + "" + mimeCounter.getAndIncrement();
    	} catch (Exception e) {
    		throw new ADFException(decodedStrings[15] + key, e);
    	}
    	return mime;
    }
    
    /**
     * Factory method for creating mime service URL.
     * 
     * @param key the key of the mime data
     * @param session the web session
     * @return String
     */
    public static String getMimeURL(String key, WebSession session) {
    	return getMimeURL(key, null, session);
    }
   
    public static String getTileURL(String id, Object data,
    								WebSession session, String mimeType) {
    	// Put data into session 
    	session.setAttribute(id, data);
    	String tile = null;
    	String contextPath = getRequestContextPath();
    	try {
    		tile = ""; 
    		tile += (null != contextPath)?(contextPath + ""):"";
    		tile += tileUrlPrefix + decodedStrings[7] + session.getId() + "";
    		tile += decodedStrings[12] + "" + URLEncoder.encode(session.getName(), decodedStrings[10]) + "";
    		tile += (mimeType == null) ? "" : (decodedStrings[11] + 
    				                 mimeType + "");
    		tile += decodedStrings[9] + "" + URLEncoder.encode(id, decodedStrings[10]) + "";
    		// a counter keeps each generated URL unique
    		tile += urlSeparator + "" + WebUtil.class.hashCode() + "" + mimeCounter.getAndIncrement();
    	} catch (Exception e) {
    		throw new ADFException(decodedStrings[8] + id, e);
    	}
    	return tile;
    }

    public static String getTileURL(String id, String data, WebSession session) {
    	return getTileURL(id, data, session, null);
    }
    
    /**
     * Returns a mime id for the given object. If the object is 
     * a WebMap, a WebOverview or a TocNodeContent, the corresponding prefixes
     * are used; the object's hash code is appended.  
     * @return String
     */
    public static String getMimeId(Object data) {
    	 
        String id = WebUtil.decodedStrings[3];

        if (data instanceof WebMap) {
            id = WebUtil.decodedStrings[2];
        } else if (data instanceof WebOverview) { 
            id = WebUtil.decodedStrings[0];
        } else if (data instanceof TocNodeContent) {
        	id = WebUtil.decodedStrings[1];
        }
        
        return id + data.hashCode();
    }
    
    private static InheritableThreadLocal<FacesContext> facesContextHolder =
        new InheritableThreadLocal<FacesContext>();

    private static InheritableThreadLocal<ExternalContext> externalContextHolder =
        new InheritableThreadLocal<ExternalContext>();

    /**
     * Gets the FacesContext from WebUtil.
     *
     * @return the current <code>FacesContext</code> instance bound to this thread
     */
    public static FacesContext getFacesContext()
    {
        return facesContextHolder.get();
    }

    /**
     * Gets the ExternalContext from WebUtil.
     *
     * @return the current <code>ExternalContext</code> instance bound to this thread
     */
    public static ExternalContext getExternalContext()
    {
        return externalContextHolder.get();
    }

    /**
     * Set the FacesContext information.
     *
     * @param fc the current <code>FacesContext</code> instance bound to this thread
     */
    public static void setFacesContext(FacesContext fc)
    {
        facesContextHolder.set(fc);
        externalContextHolder.set(fc.getExternalContext());
    }


    public static String getRequestContextPath() {
    	
    	String contextPath = null; 
    	if( null != getFacesContext() 
    			&& null != getExternalContext() 
    			&& null != (contextPath = getExternalContext().getRequestContextPath())) {
        	return contextPath;
        }
        return contextPath;
    }

    /**
     * Returns a copy of the input extent that is expanded around its center along
     * one dimension (X or Y) so that its aspect ratio matches that of the view rectangle.
     * <p>
     * The returned extent has the spatial reference of the input extent.
     * 
     * @param   extent  the extent to be adjusted
     * @param   vrw     width of view rectangle
     * @param   vrh     height of view rectangle  
     * 
     * @return  the aspect-adjusted extent, or null if the extent is null or
     *          the view rectangle is smaller than one in either dimension
     * 
     */
    public static WebExtent reaspect(WebExtent extent, double vrw, double vrh) {
    	
    	if((extent == null) || vrw < 1 || vrh < 1)
    		return null;
    	
    	double maxX = extent.getMaxX();
    	double minX = extent.getMinX();
    	double maxY = extent.getMaxY();
    	double minY = extent.getMinY();
    	double lw = Math.abs(maxX - minX);
    	double lh = Math.abs(maxY - minY);
    	double vrRatio = vrw / vrh;
    	
    	double b = lh * vrw / vrh;
    	if(lw < b) {
    		//Expand X
    		minX -= (b - lw) / 2.;
    		maxX += (b - lw) / 2.;
    	}
    	else {
    		// Expand Y
    		minY -= (lw - b) / vrRatio / 2.;
    		maxY += (lw - b) / vrRatio / 2.;
    	}

    	return new WebExtent(minX, minY, maxX, maxY, extent.getSpatialReference());
    }
    
    /**
     * Creates a fully encapsulated copy of the <code>source</code> by
     * serializing the <code>source</code> and deserializing it again into a new
     * object.
     * 
     * @param source
     *            the object to be copied
     * @return the copy
     * @throws ADFException
     *             if an error occurs while copying the object
     */
    @SuppressWarnings("unchecked")
	public static <T extends Serializable> T copy(final T source) throws ADFException {
    	
        ByteArrayInputStream byteIs = null;
        ByteArrayOutputStream byteOs = null;
        ObjectInputStream objIs = null;
        ObjectOutputStream objOs = null;
        if (source == null) {
        	return null;
        }
        
        try {
        	byteOs = new ByteArrayOutputStream();
            objOs = new ObjectOutputStream(byteOs);

            objOs.writeObject(source);
            byteIs = new ByteArrayInputStream(byteOs.toByteArray());
            objIs = new ObjectInputStream(byteIs);

            return (T)objIs.readObject();
        } catch (final Exception e) {
            throw new ADFException(decodedStrings[4], e);
        } finally {
            if (objOs != null) {
                try {
                    objOs.close();
                } catch (Exception e) {
                }
            }
            if (objIs != null) {
                try {
                    objIs.close();
                } catch (Exception e) {
                }
            }
        }
    }   
    
    private static final String[] decodedStrings;
    static
    {
        String[] strs = new String[21];
        tileUrlPrefix = unmask(toMaskedChars(""));
        mimeUrlPrefix = unmask(toMaskedChars(""));
        urlSeparator = unmask(toMaskedChars(""));
        strs[0] = unmask(toMaskedChars(""));
        strs[1] = unmask(toMaskedChars(""));
        strs[2] = unmask(toMaskedChars(""));
        strs[3] = unmask(toMaskedChars(""));
        strs[4] = unmask(toMaskedChars(""));
        strs[5] = unmask(toMaskedChars(""));
        strs[6] = unmask(toMaskedChars(""));
        strs[7] = unmask(toMaskedChars(""));
        strs[8] = unmask(toMaskedChars(""));
        strs[9] = unmask(toMaskedChars(""));
        strs[10] = unmask(toMaskedChars(""));
        strs[11] = unmask(toMaskedChars(""));
        strs[12] = unmask(toMaskedChars(""));
        strs[13] = unmask(toMaskedChars(""));
        strs[14] = unmask(toMaskedChars(""));
        strs[15] = unmask(toMaskedChars(""));
        strs[16] = unmask(toMaskedChars(""));
        strs[17] = unmask(toMaskedChars(""));
        strs[18] = unmask(toMaskedChars(""));
        strs[19] = unmask(toMaskedChars(""));
        strs[20] = unmask(toMaskedChars(""));
        decodedStrings = strs;
        commonResourcesKey = WebUtil.class.getName() + unmask(toMaskedChars(""));
    }

    // Single-character constants carry an extra mask on their only character.
    private static char[] toMaskedChars(String s)
    {
        char[] c = s.toCharArray();
        if (c.length == 1)
            c[0] ^= 0x62;
        return c;
    }

    // Removes the XOR mask from a string constant.
    private static String unmask(char[] c)
    {
        for (int i = 0; i < c.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 98;
                    break;
            }
            c[i] = (char)(c[i] ^ key);
        }
        return new String(c).intern();
    }
}
