package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.data.WebIdentifyResult;
import com.esri.arcgis.webcontrols.data.WebIdentifyResults;
import com.esri.arcgis.webcontrols.faces.component.IdentifyResultsControl;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Renders the current state and capabilities of an IdentifyResults control as
 * an XML document used by client-side Javascript for the IdentifyResults
 * control. Handles events fired from the IdentifyResults control.
 */
public class IdentifyResultsRenderer extends Renderer {

    /**
     * Logger used to report warnings.
     */
    private static Logger logger = Logger.getLogger(IdentifyResultsRenderer.class.getName());

    /**
     * Field constants.
     */
    public static final String NODE_KEY = "";
    public static final String NODE_OPERATION = "";
    public static final String CLICK_OPERATION = "";
    public static final String EXPAND_COLLAPSE_OPERATION = "";
    public static final String IDENTIFY_OPTION_SUFFIX = "";
    public static final String HIDE_SUFFIX = "";
    public static final String LEFT_SUFFIX = "";
    public static final String TOP_SUFFIX = "";

    /**
     * Request map key built from a class name and a suffix.
     */
    private static final String requestKey = IdentifyResultsRenderer.class.getName()
            + decodeString("");

    /**
     * Decodes any new state information into the component as well as queues
     * any events that occurred during request processing. This implementation
     * retrieves field values and passes them to the IdentifyResultsControl.
     * 
     * @param facesContext
     * @param component
     */
    public void decode(FacesContext facesContext, UIComponent component) {
        String controlID = component.getId();
        Map requestParams = facesContext.getExternalContext()
                .getRequestParameterMap();

        // Cast the UIComponent to an IdentifyResultsControl for use below
        IdentifyResultsControl irControl = (IdentifyResultsControl) component;
        // Get control information
        try {
            irControl.setLeft(Integer.parseInt((String) requestParams
                    .get(controlID + decodeString(""))));
            irControl.setTop(Integer.parseInt((String) requestParams
                    .get(controlID + decodeString(""))));
        } catch (Exception e) {
            // Do nothing
        }

        // Exit if event is meant for another component
        if (controlID == null || !controlID.equals(requestParams.get(controlID))) {
            return;
        }

        // Get field names and values
        String nodeKey = (String) requestParams.get(decodeString(""));
        int operation = -1;
        String operationString = (String) requestParams.get(decodeString(""));
        if (operationString != null) {
            if (operationString.equals(decodeString(""))) {
                operation = TocEventArgs.CLICK;
            } else if(operationString.equals(decodeString(""))) {
                operation = TocEventArgs.EXPAND_COLLAPSE;
            } else {
                try {
                    operation = Integer.parseInt(operationString);
                } catch (Exception e) {
                    operation = -1;
                }
            }
        }
        int identifyOption;
        try {
            identifyOption = Integer.parseInt((String) requestParams.get(
                    controlID + decodeString("")));
        } catch (Exception e) {
            identifyOption = Integer.MIN_VALUE;
        }
        boolean hide = decodeString("").equals(requestParams.get(controlID + decodeString("")));

        // Set the event in IdentifyResultsControl
        irControl.setEventArgs(facesContext,
                nodeKey, operation, identifyOption, -1, hide);
    }

    /**
     * Encodes the component into XML for use in the JavaScript for the
     * IdentifyResults control.
     * 
     * @param facesContext
     * @param component
     */
    public void encodeEnd(FacesContext facesContext, UIComponent component)
            throws IOException {
        IdentifyResultsControl irControl = (IdentifyResultsControl) component;
        WebIdentifyResults wir = irControl.getResults();
        // Only render the component if the control and the WebIdentifyResults
        // instance are visible
        if (wir.isVisible() && irControl.isVisible()) {
            Map requestMap = facesContext.getExternalContext().getRequestMap();
            try {
                // Create the XML Document
                Document doc = XMLUtil.newDocument();
                // Create the root element
                Element rootElem = XMLUtil.createElement(doc,
                        decodeString(""), null, null);
                // Create common elements
                XMLUtil.createCommonElements(doc, rootElem, facesContext,
                        component);
                // Create an element whose value depends on whether this
                // renderer already marked the request
                String isDynamicUpdate = decodeString("")
                        .equals(requestMap.get(requestKey)) ? decodeString("") : decodeString("");
                XMLUtil.createElement(doc,
                        decodeString(""), isDynamicUpdate, rootElem);
                // Create an element holding the control id
                XMLUtil.createElement(doc,
                        decodeString(""), irControl.getId(),
                        rootElem);
                // Create an element for the CSS class
                String cssClass = irControl.getCssClass();
                if (cssClass != null) {
                    XMLUtil.createElement(doc,
                            decodeString(""), cssClass, rootElem);
                }
                // Create the width, height, left and top elements if they are
                // set
                int width = irControl.getWidth();
                if (width != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(width), rootElem);
                }
                int height = irControl.getHeight();
                if (height != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(height), rootElem);
                }
                int left = irControl.getLeft();
                if (left != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(left), rootElem);
                }
                int top = irControl.getTop();
                if (top != -1) {
                    XMLUtil.createElement(doc,
                            decodeString(""),
                            Integer.toString(top), rootElem);
                }
                // Add identify options
                addIdentifyOptions(rootElem, doc, wir.getIdentifyOption(),
                        wir.getIdentifyOptions());
                // Add the TocNodes
                Element parentElem = XMLUtil.createElement(doc,
                        decodeString(""), null, rootElem);
                Collection layers = wir.getLayers();
                if (layers != null) {
                    for (Iterator i = layers.iterator(); i.hasNext();) {
                        Object nextLayer = i.next();
                        if (nextLayer instanceof TocNode) {
                            TocNode tocNode = (TocNode) nextLayer;
                            addTocNode(tocNode, parentElem, doc);
                        }
                    }
                }
                // Add the selected IdentifyResult
                WebIdentifyResult wResult = wir.getSelectedResult();
                if (wResult != null) {
                    parentElem = XMLUtil.createElement(doc,
                            decodeString(""), null, rootElem);
                    Collection objects = wResult.getProperties();
                    for (Iterator i = objects.iterator(); i.hasNext();) {
                        String[] stringArray = (String[]) i.next();
                        Element objectElem = XMLUtil.createElement(doc,
                                decodeString(""), null, parentElem);
                        objectElem.setAttribute(decodeString(""),
                                stringArray[0]);
                        objectElem.setAttribute(decodeString(""),
                                stringArray[1]);
                    }
                }
                // Write the XML document to the ResponseWriter
                facesContext.getResponseWriter().write(
                        XMLUtil.transform(doc, irControl.getXslFile()));
                // Mark in the request that this renderer has written its output
                requestMap.put(requestKey, decodeString(""));
            } catch (Exception e) {
                logger.log(Level.WARNING, decodeString(""), e);
            }
        }

    }

    /**
     * Adds the identify options to the XML document.
     * 
     * @param parentElem
     * @param document
     * @param identifyOption
     * @param identifyOptions
     */
    private void addIdentifyOptions(Element parentElem, Document document,
            int identifyOption, Map identifyOptions) throws Exception {
        Element identifyOptionsElem = XMLUtil.createElement(document,
                decodeString(""), null, parentElem);
        Set keySet = identifyOptions.entrySet();
        for (Iterator i = keySet.iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Integer keyObject = (Integer) entry.getKey();
            Element identifyOptionElem = XMLUtil.createElement(document,
                    decodeString(""), entry.getValue().toString(),
                    identifyOptionsElem);
            identifyOptionElem.setAttribute(decodeString(""),
                    keyObject.toString());
            if (keyObject.intValue() == identifyOption) {
                identifyOptionElem.setAttribute(decodeString(""),
                        Boolean.TRUE.toString());
            }
        }
    }

    /**
     * Adds the TocNode to the XML document.
     * 
     * @param tocNode
     * @param parentElem
     * @param document
     */
    private void addTocNode(TocNode tocNode, Element parentElem,
            Document document) throws Exception {
        Element tocNodeElem = XMLUtil.createElement(document,
                decodeString(""), null, parentElem);
        XMLUtil.createElement(document, decodeString(""), tocNode
                .getKey(), tocNodeElem);
        XMLUtil.createElement(document, decodeString(""), Integer
                .toString(tocNode.getLevel()), tocNodeElem);
        Collection children = tocNode.getChildren();
        boolean hasChildren = children != null && children.size() > 0;
        if (hasChildren) {
            XMLUtil.createElement(document, decodeString(""), Boolean
                    .toString(tocNode.isExpanded()), tocNodeElem);
        }
        TocNodeContent tncContent = tocNode.getContent();
        Element nodeContentElem = XMLUtil.createElement(document,
                decodeString(""), null, tocNodeElem);
        nodeContentElem.setAttribute(decodeString(""), Boolean
                .toString(tncContent.isUrl()));
        nodeContentElem.setAttribute(decodeString(""), Boolean
                .toString(tncContent.isSelected()));
        String content = tncContent.getText();
        if (content != null) {
            XMLUtil.createElement(document, decodeString(""), content,
                    nodeContentElem);
        }
        if (hasChildren && tocNode.isExpanded()) {
            for (Iterator i = children.iterator(); i.hasNext();) {
                TocNode nextTocNode = (TocNode) i.next();
                addTocNode(nextTocNode, parentElem, document);
            }
        }
    }

    /**
     * Does nothing; all output is written in encodeEnd.
     * 
     * @param context
     * @param component
     * @throws IOException
     */
    public void encodeBegin(FacesContext context, UIComponent component)
            throws IOException {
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

    // Cached class whose name is used for the logger and the request key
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
    			CS[i] ^= (char) 34;
    			break;
    		case 1:
    			CS[i] ^= (char) 102;
    			break;
    		case 2:
    			CS[i] ^= (char) 92;
    			break;
    		case 3:
    			CS[i] ^= (char) 29;
    			break;
    		default:
    			CS[i] ^= (char) 118;
    			break;
    		}
    	}
    	return new String(CS);
    }
}
