package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.WebGeocode;
import com.esri.arcgis.webcontrols.faces.component.GeocodeControl;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Renders the current state and capabilities of a Geocode control as an XML
 * document used by client-side Javascript for the Geocode control. Handles
 * events fired from the Geocoding control.
 */
public class GeocodeRenderer extends Renderer {

    /**
     * Logger used to report warnings.
     */
    private static Logger logger = Logger.getLogger(GeocodeRenderer.class.getName());

    /**
     * The value to assign to missing field values.
     */
    private static final String blankValue = "";

    /**
     * Decodes any new state information into the component as well as queues
     * any events that occurred during request processing. This implementation
     * retrieves the field values and queues an event for the GeocodeControl.
     * 
     * @param facesContext
     * @param component
     */
    public void decode(FacesContext facesContext, UIComponent component) {
        String controlID = component.getId();
        Map requestParams = facesContext.getExternalContext()
                .getRequestParameterMap();
        // Exit if the map does not have the requested element
        if (requestParams.get(controlID) == null) {
            return;
        }

        // Cast the UIComponent to a GeocodeControl for use below
        GeocodeControl gcControl = (GeocodeControl) component;
        // In this case fabricate a prefix so we can use generic code for each
        // field value
        String controlIDPlusUnderscore = controlID + "";
        // Get the WebGeocode object
        WebGeocode wgc = gcControl.getWebGeocode();
        Collection addressFieldList = wgc.getAddressFields();
        for (Iterator i = addressFieldList.iterator(); i.hasNext();) {
            String fieldName = (String) i.next();
            String fieldParam = controlIDPlusUnderscore + fieldName;
            String fieldValue = (String) requestParams.get(fieldParam);
            // If the field value is null, log it and initialize it to the empty
            // string
            if (fieldValue == null) {
                logger.warning((new StringBuffer()).append(
                        decodeString("")).append(fieldParam)
                        .append(decodeString("")).toString());
                fieldValue = blankValue;
            }
            // Set the field value in the WebGeocode object
            wgc.setAddressFieldValue(fieldName, fieldValue);
        }

        // Queue an event for the GeocodeControl object.
        gcControl.queueEvent(new ActionEvent(gcControl));
    }

    /**
     * Encodes the component into XML for use in the JavaScript for the
     * Geocoding control.
     * 
     * @param facesContext
     * @param component
     */
    public void encodeEnd(FacesContext facesContext, UIComponent component)
            throws IOException {
        GeocodeControl gcControl = (GeocodeControl) component;
        WebGeocode wgc = gcControl.getWebGeocode();

        // Only render the component if the WebGeocode instance exists and is
        // visible
        if ((wgc != null) && (wgc.isVisible())) {
            try {
                // Create the XML Document
                Document doc = XMLUtil.newDocument();
                // Create the root element
                Element rootElem = XMLUtil.createElement(doc,
                        decodeString(""), null, null);
                // Create common elements
                XMLUtil.createCommonElements(doc, rootElem, facesContext,
                        component);
                // Create an element for the CSS class
                String cssClass = gcControl.getCssClass();
                if (cssClass != null) {
                    XMLUtil.createElement(doc,
                            decodeString(""), cssClass, rootElem);
                }
                // Create an element holding the control id
                XMLUtil.createElement(doc,
                        decodeString(""), gcControl.getId(),
                        rootElem);
                // Create the width, height, left and top elements if they are
                // set
                int width = gcControl.getWidth();
                if (width != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(width), rootElem);
                }
                int height = gcControl.getHeight();
                if (height != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(height), rootElem);
                }
                int left = gcControl.getLeft();
                if (left != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(left), rootElem);
                }
                int top = gcControl.getTop();
                if (top != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(top), rootElem);
                }
                // Create a parent element with one child per address field
                Element parentElem = XMLUtil.createElement(doc,
                        decodeString(""), null, rootElem);
                Map fieldAliases = gcControl.getFieldAliases();
                if (fieldAliases == null) {
                    fieldAliases = Collections.EMPTY_MAP;
                }
                Collection addressFieldList = wgc.getAddressFields();
                for (Iterator i = addressFieldList.iterator(); i.hasNext();) {
                    String fieldName = (String) i.next();
                    String fieldAlias = (String) fieldAliases.get(fieldName);
                    Element fieldElem = XMLUtil.createElement(doc,
                            decodeString(""), fieldName, parentElem);
                    fieldElem
                            .setAttribute(
                                    decodeString(""),
                                    fieldAlias != null ? fieldAlias
                                            : fieldName);
                    fieldElem.setAttribute(decodeString(""), wgc
                            .getAddressFieldValue(fieldName));
                }

                // Write the XML document to the ResponseWriter
                facesContext.getResponseWriter().write(
                        XMLUtil.transform(doc, gcControl.getXslFile()));
            } catch (Exception e) {
                logger.log(Level.WARNING, decodeString(""), e);
            }
        }
    }

    /**
     * Initializes the control before rendering.
     * 
     * @param context
     * @param component
     * @throws IOException
     */
    public void encodeBegin(FacesContext context, UIComponent component)
            throws IOException {
        initControl(context, (GeocodeControl) component);
    }

    /**
     * Does nothing; this control renders no children.
     * 
     * @param context
     * @param component
     * @throws IOException
     */
    public void encodeChildren(FacesContext context, UIComponent component)
            throws IOException {
    }

    /**
     * Performs initialization specific to the control.
     * 
     * @param facesContext
     * @param gcControl
     */
    private void initControl(FacesContext facesContext, GeocodeControl gcControl) {
        WebGeocode wgc = gcControl.getWebGeocode();
        if (wgc.isInit()) {
            return;
        }
        int candidateScore = gcControl.getMinimumCandidateScore();
        if (candidateScore != -1) {
            wgc.setMinimumCandidateScore(candidateScore);
        }
        int matchScore = gcControl.getMinimumMatchScore();
        if (matchScore != -1) {
            wgc.setMinimumMatchScore(matchScore);
        }
        wgc.setShowAllCandidates(gcControl.isShowAllCandidates());
        wgc.setVisible(gcControl.isVisible());

        // Create a map of fieldName-fieldAlias tuples
        Map fieldAliases = new Hashtable();
        Map attrMap = gcControl.getAttributes();
        Set keySet = attrMap.keySet();
        for (Iterator i = keySet.iterator(); i.hasNext();) {
            String key = (String) i.next();
            StringTokenizer st = new StringTokenizer(key.trim(), "");
            if (st.countTokens() == 2) {
                if (decodeString("").equalsIgnoreCase(
                        st.nextToken())) {
                    String fieldName = st.nextToken();
                    Object fieldAlias = attrMap.get(key);
                    fieldAliases.put(fieldName, fieldAlias);
                }
            }
        }
        gcControl.setFieldAliases(fieldAliases);
        wgc.setInit(true);
    }

    // Cached class whose name is used for the logger
    static Class loggerClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static String decodeString(String str) {
    	char[] CS = str.toCharArray();
    	for(int i = 0, lim = CS.length; i < lim; i++) {
    		switch(i%5) {
    		case 0:
    			CS[i] ^= (char) 121;
    			break;
    		case 1:
    			CS[i] ^= (char) 53;
    			break;
    		case 2:
    			CS[i] ^= (char) 99;
    			break;
    		case 3:
    			CS[i] ^= (char) 70;
    			break;
    		default:
    			CS[i] ^= (char) 90;
    			break;
    		}
    	}
    	return new String(CS);
    }
}
