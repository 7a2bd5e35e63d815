/*
 * Renders an overview map control as XML passed through the control's XSL stylesheet, and turns a
 * posted overview interaction back into an event on the control. decode checks that the control
 * was submitted, reads a mode and four integer coordinates from the request parameters, and queues
 * one event. encodeEnd first copies the control's size into its WebOverview once, then builds a
 * DOM tree of settings and the image extent, and writes the transformed text. Element names and
 * several fixed values come from a static table that is filled once at class load. A request-scope
 * entry under renderedKey records that an overview was written earlier in the same request, and
 * one emitted element reflects it.
 */
package com.esri.adf.web.faces.renderkit.xml;

import com.esri.adf.web.data.WebOverview;
import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.faces.component.OverviewControl;
import com.esri.adf.web.util.XMLUtil;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is the renderer for the OverviewControl. Overview Renderer implements
 * the decode, encodeBegin, encodeChildren, encodeEnd methods and handles the
 * processing of OverviewControl.
 */
public class OverviewRenderer extends Renderer {
	/**
	 * Table of element names and fixed values, read by index in encodeEnd; built once in the
	 * static block and shared by every render.
	 */
	private static final String[] lookupStrings;
	public static final String MIN_X_SUFFIX = "_minx";
	public static final String MIN_Y_SUFFIX = "_miny";
	public static final String MAX_X_SUFFIX = "_maxx";
	public static final String MAX_Y_SUFFIX = "_maxy";
	public static final String MODE_ZOOM = "zoom";
	public static final String MODE_RECENTER = "recenter";
	/**
	 * Appended to the control id to find the posted mode parameter in decode.
	 */
	private static final String stateSuffix;
	private static Logger logger;
	/**
	 * Request-scope key prefixed with this class's name, so it stays apart from other renderers'
	 * keys; encodeEnd stores a marker under it after a successful write.
	 */
	private static final String renderedKey;
	static {
		// These fields are final and assigned only here, so they are ready before any decode or
		// encodeEnd call uses them.
		stateSuffix = fromXorChars(toXorChars(""));
		lookupStrings = new String[] {
			fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))
		} ;
		logger = Logger.getLogger(OverviewRenderer.class.getName());
		renderedKey = OverviewRenderer.class.getName() + fromXorChars(toXorChars(""));
    }
    /**
     * Decode and process the incoming request. This method overrides the parent
     * method from Renderer. Method to handle the request from the client
     * process and build the OverviewEvent.
     */
    @Override
    public void decode(FacesContext context, UIComponent component) {
        // Determine if form was submitted. If submitted, parse the client
        // input.
        String clientId = component.getId();
        ExternalContext externalContext = context.getExternalContext();
        Map parameterMap = externalContext.getRequestParameterMap();

        Object value;
        // The form counts as submitted for this control only when a parameter named by the id
        // carries the id itself as its value; otherwise no event is queued.
        if (clientId != null && clientId.equals(parameterMap.get(clientId))) {
            String mode = null;
            // -1 marks a coordinate that was not posted and is passed on unchanged to the event.
            int x = -1;
            int y = -1;
            int width = -1;
            int height = -1;
            // A missing mode parameter leaves mode null, which later maps to the non-zoom type.
            value = parameterMap.get(clientId + stateSuffix);
            if (value != null) {
                mode = (String) value;
            }
            String minx = (String)parameterMap.get(clientId + MIN_X_SUFFIX);
            if (minx != null) {
                // Integer.parseInt throws NumberFormatException on non-numeric text, and decode
                // does not catch it.
                x = Integer.parseInt(minx);
            }
            String miny = (String)parameterMap.get(clientId + MIN_Y_SUFFIX);
            if (miny != null) {
                y = Integer.parseInt(miny);
            }
            String maxx = (String)parameterMap.get(clientId + MAX_X_SUFFIX);
            if (maxx != null) {
                // The posted max values are handed to the event as width and height without being
                // reduced by the min values.
                width = Integer.parseInt(maxx);
            }
            String maxy = (String)parameterMap.get(clientId + MAX_Y_SUFFIX);
            if (maxy != null) {
                height = Integer.parseInt(maxy);
            }
            OverviewControl overviewControl = (OverviewControl)component;
            // The mode becomes 0 for zoom and 1 for anything else, including recenter or no mode;
            // for example mode "recenter" with minx "10" queues type 1 with x 10.
            overviewControl.queueOverviewEvent(context,
                    MODE_ZOOM.equals(mode) ? 0 : 1, x, y, width, height);
        }
    }

    /**
     * End the encoding of this component. This method overrides the parent
     * method from Renderer.
     */
    public void encodeEnd(FacesContext context, UIComponent component) {
        OverviewControl overviewControl = (OverviewControl)component;
        // Runs before the WebOverview is read, so on the first render the width and height used
        // below already come from the control.
        syncWebOverviewSize(overviewControl);
        WebOverview webOverview = overviewControl.getWebOverview();
        // A missing or hidden overview writes nothing and leaves the request-scope marker unset.
        if ((null == webOverview) || (!webOverview.isVisible())) {
            return;
        }

        ExternalContext externalContext = context.getExternalContext();
        Map requestScope = externalContext.getRequestMap();
        try {
            // Create initial data for the renderer

            int width = webOverview.getWidth();
            int height = webOverview.getHeight();

            org.w3c.dom.Document xmlDocument = null;
            org.w3c.dom.Element overviewElement = null;
            org.w3c.dom.Element mapElement = null;

            // Create the overview element
            xmlDocument = XMLUtil.newDocument();
            overviewElement = XMLUtil.createElement(xmlDocument,
                    lookupStrings[2], null, null);
            // Attach generic name and value
            XMLUtil.createElement(xmlDocument, lookupStrings[5],
                    overviewControl.getId(), overviewElement);
            // Attach the corresponding map id.
            String mapId = overviewControl.getMapId();
            if (mapId != null) {
                XMLUtil.createElement(xmlDocument, lookupStrings[1], mapId,
                        overviewElement);
            }

            XMLUtil.createCommonElements(xmlDocument, overviewElement, context,
                    component);

            // This element's value depends on whether an earlier overview render in this request
            // stored the marker under renderedKey.
            XMLUtil.createElement(
                    xmlDocument, lookupStrings[19], lookupStrings[4].equals(requestScope.get(renderedKey)) ?
                    lookupStrings[4] : lookupStrings[18], overviewElement);

            XMLUtil.createElement(xmlDocument, lookupStrings
                    [10], Integer.toString(width), overviewElement);
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[15], Integer.toString(height),
                    overviewElement);

            String styleString = overviewControl.getStyle();
            if (styleString != null) {
                XMLUtil.createElement(xmlDocument, 
                        lookupStrings[9],
                        XMLUtil.getValidStyleString(styleString),
                        overviewElement);
            }

            String styleClassString = overviewControl.getStyleClass();
            if (styleClassString != null) {
                XMLUtil.createElement(xmlDocument, 
                        lookupStrings[17], styleClassString,
                        overviewElement);
            }

            String lineColor = overviewControl.getLineColor();
            // The line color is emitted only when it differs from table entry 0, and the line
            // width only when it is not 2.
            if (!lineColor.equals(lookupStrings[0])) {
                XMLUtil.createElement(xmlDocument, 
                        lookupStrings[3], lineColor, overviewElement);
            }

            int lineWidth = overviewControl.getLineWidth();
            if (lineWidth != 2) {
                XMLUtil.createElement(xmlDocument, 
                        lookupStrings[6], Integer.toString(lineWidth), overviewElement);
            }

            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[7],
                    Boolean.toString(overviewControl.isClientPostBack()),
                    overviewElement);

            String imageUrl = webOverview.getImageUrl();
            // The image URL element is skipped when the URL equals table entry 12.
            if (!imageUrl.equals(lookupStrings[12])) {
                XMLUtil.createElement(xmlDocument, 
                        lookupStrings[14], imageUrl, overviewElement);
            }

            mapElement = XMLUtil
                    .createElement(xmlDocument, lookupStrings[8],
                            null, overviewElement);
            WebExtent imageRect = webOverview.getImageRectangle();
            // Using min and abs makes the output independent of corner order: minX 50 and maxX 10
            // give x 10 and width 40.
            double min_x = Math.min(imageRect.getMinX(), imageRect.getMaxX());
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[11], Double.toString(min_x), mapElement);

            double min_y = Math.min(imageRect.getMinY(), imageRect.getMaxY());
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[16], Double.toString(min_y), mapElement);

            double extent_width = Math.abs(imageRect.getMinX()
                    - imageRect.getMaxX());
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[10], Double.toString(extent_width),
                    mapElement);

            double extent_height = Math.abs(imageRect.getMinY()
                    - imageRect.getMaxY());
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[15], Double.toString(extent_height),
                    mapElement);

            // Nothing reaches the response until the whole tree is built, so an exception part way
            // through writes no partial markup.
            context.getResponseWriter().write(
                    XMLUtil.transform(xmlDocument, overviewControl.getXslUrl()));
            // The marker is set only after a successful write, so a failed render does not change
            // the flag seen by later overviews.
            requestScope.put(renderedKey, lookupStrings[4]);
        } catch (Exception e) {
            // Any exception is logged at WARNING with table entry 13 as the message and is not
            // rethrown, so the page renders without this control.
            logger.log(Level.WARNING, lookupStrings
                    [13], e);
        }
    }

    /**
     * <p>
     * Synchronize the size of the overviewControl with the size of the
     * <code>WebOverview</code> object. The overview control is the primary
     * source of information for initializing the <code>WebOverview</code>
     * object.
     * </p>
     * 
     * @param overviewControl
     *            The overview control.
     */
    private void syncWebOverviewSize(OverviewControl overviewControl) {
        WebOverview webOverview = overviewControl.getWebOverview();
        if (webOverview != null) {
            // The size is copied only while the WebOverview is not yet initialized; later size
            // changes on the control are not copied.
            if (!webOverview.isInit()) {
                int width = overviewControl.getWidth();
                int height = overviewControl.getHeight();
                webOverview.setWidth(width);
                webOverview.setHeight(height);
                webOverview.setInit(true);
            }
        }
    }

    /**
     * Does nothing in this renderer.
     */
    public void encodeBegin(FacesContext context, UIComponent component) {
    }

    /**
     * Does nothing in this renderer.
     */
    public void encodeChildren(FacesContext context, UIComponent component) {
    }

    // Decodes a string literal by xor-ing each char with a rotating key
    private static String fromXorChars(char p[]) {
    	// The j flag alternates the loop between a bounds check and one xor step, and k % 5 picks
    	// the key character, so positions 0, 5 and 10 share one key.
    	int k = 0;
        for (int i = p.length, j = i > 1 ? 1 : 0; ; )
            if (j != 0) {
                if (i <= k) break;
                j = 0;
            }
            else {
                p[k] = (char)(p[k] ^ (k % 5 == 0 ? '3' : k % 5 == 1 ? 'l' : k % 5 == 2 ? 'O' : k % 5 == 3 ? 6 : 'R'));
                k++;
                if (i != 0) j = 1;
            }
        // Interning makes equal results share a single String instance.
        return new String(p).intern();
    }

    // First decoding step, applied only to literals shorter than two chars
    private static char[] toXorChars(String str) {
    	char p[] = str.toCharArray();
    	int i, start = 82;
        // Literals of two or more characters are returned unchanged, so for them only the rotating
        // xor applies.
        if((i = p.length) < 2)
            for(int off = 0; off < p.length; off++)
                p[off] ^= start;
        return p;
    }
}
