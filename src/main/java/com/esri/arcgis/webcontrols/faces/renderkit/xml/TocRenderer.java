/*
 * Renders a JSF table-of-contents control as XML, and turns a posted form back into control
 * events. On render, encodeEnd first makes sure the control's WebToc is configured once. It then
 * builds a DOM document holding the control's layout and style settings plus one element per
 * visible tree node, runs it through the control's XSL file, and writes the result to the
 * response. A request-scoped marker records that a render has happened, so later renders in the
 * same request emit a different flag. On postback, decode reads the node key, the operation and
 * per-node checked states from request parameters and hands them to the control in one call.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.data.WebToc;
import com.esri.arcgis.webcontrols.faces.component.TocControl;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;
import com.esri.arcgis.webcontrols.util.WebUtil;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TocRenderer extends Renderer {
    /**
     * Shared by all instances and used only to report rendering failures at WARNING level.
     */
    private static Logger logger = Logger.getLogger(TocRenderer.class.getName());

    public static final String NODE_KEY = "";
    public static final String NODE_OPERATION = "";
    public static final String CLICK_OPERATION = "";
    public static final String EXPAND_COLLAPSE_OPERATION = "";
    public static final String CHECKED_NODE_VALUE = "";
    public static final String UNCHECKED_NODE_VALUE = "";
    // Request attribute marking that the control has already been rendered once in this request.
    private static final String stateKey = new StringBuffer()
            .append(TocRenderer.class.getName()).append(decryptString("")).toString();
    static Class tocRendererClass;

    /**
     * Writes nothing; all markup is produced in encodeEnd once the whole document is built, so
     * nothing reaches the response before the transformed output.
     */
    public void encodeBegin(final FacesContext context, final UIComponent component) throws IOException {
    }

    /**
     * Renders no children; the tree content comes from the WebToc data frames in encodeEnd
     * instead.
     */
    public void encodeChildren(final FacesContext context, final UIComponent component) throws IOException {
    }

    /**
     * Order matters here: initWebToc must run before the visibility check because it copies the
     * control's visible flag into the WebToc. An invisible control writes nothing and leaves the
     * request marker unset.
     */
    public void encodeEnd(final FacesContext context, final UIComponent component) throws IOException {
        TocControl tocControl = (TocControl) component;

        initWebToc(context, tocControl);

        WebToc webToc = tocControl.getWebToc();
        if (!webToc.isVisible()) {
            return;
        }

        // The request map both decides the first-render flag below and receives the marker once
        // output has been written.
        Map requestMap = context.getExternalContext().getRequestMap();
        // Any failure while building, transforming or writing is logged and swallowed, so a broken
        // XSL file yields missing output rather than an exception to the page.
        try {
            // Create document reference.
            Document document = XMLUtil.newDocument();

            // Create root element and set attributes.
            Element rootElement = XMLUtil.createElement(document, decryptString(""), null, null);
            // XMLUtil adds its common element group for the component before the control-specific
            // settings.
            XMLUtil.createCommonElements(document, rootElement, context, component);

            // The value is chosen by whether stateKey already holds the marker value in this
            // request. The first render sees no marker and gets one value; later renders in the
            // same request get the other.
            XMLUtil.createElement(document, decryptString(""),
                    decryptString("").equals(requestMap.get(stateKey)) ? decryptString("") : decryptString(""), rootElement);
            XMLUtil.createElement(document, decryptString(""), tocControl.getId(), rootElement);

            String cssClass = tocControl.getCssClass();
            if (cssClass != null) {
                XMLUtil.createElement(document, decryptString(""), cssClass, rootElement);
            }
            // -1 means unset for width, height, left and top. For example, a width of 300 is
            // emitted as "300", while -1 emits no element. autoPostBack and borderWidth below are
            // always written.
            if (tocControl.getWidth() != -1) {
                XMLUtil.createElement(document, decryptString(""), Integer.toString(tocControl.getWidth()), rootElement);
            }
            if (tocControl.getHeight() != -1) {
                XMLUtil.createElement(document, decryptString(""), Integer.toString(tocControl.getHeight()), rootElement);
            }
            if (tocControl.getLeft() != -1) {
                XMLUtil.createElement(document, decryptString(""), Integer.toString(tocControl.getLeft()), rootElement);
            }
            if (tocControl.getTop() != -1) {
                XMLUtil.createElement(document, decryptString(""), Integer.toString(tocControl.getTop()), rootElement);
            }
            XMLUtil.createElement(document, decryptString(""), Boolean.toString(tocControl.isAutoPostBack()), rootElement);
            String backColor = tocControl.getBackColor();
            if (backColor != null) {
                XMLUtil.createElement(document, decryptString(""), backColor, rootElement);
            }
            String borderColor = tocControl.getBorderColor();
            if (borderColor != null) {
                XMLUtil.createElement(document, decryptString(""), borderColor, rootElement);
            }
            String borderStyle = tocControl.getBorderStyle();
            if (borderStyle != null) {
                XMLUtil.createElement(document, decryptString(""), borderStyle, rootElement);
            }
            XMLUtil.createElement(document, decryptString(""), Integer.toString(tocControl.getBorderWidth()), rootElement);
            String fontColor = tocControl.getFontColor();
            if (fontColor != null) {
                XMLUtil.createElement(document, decryptString(""), fontColor, rootElement);
            }
            String fontFamily = tocControl.getFontFamily();
            if (fontFamily != null) {
                XMLUtil.createElement(document, decryptString(""), fontFamily, rootElement);
            }
            // Zero counts as unset for font size and indent, unlike the -1 used for size and
            // position.
            int fontSize = tocControl.getFontSize();
            if (fontSize != 0) {
                XMLUtil.createElement(document, decryptString(""), Integer.toString(fontSize), rootElement);
            }
            String fontStyle = tocControl.getFontStyle();
            if (fontStyle != null) {
                XMLUtil.createElement(document, decryptString(""), fontStyle, rootElement);
            }
            String fontWeight = tocControl.getFontWeight();
            if (fontWeight != null) {
                XMLUtil.createElement(document, decryptString(""), fontWeight, rootElement);
            }
            String toolTip = tocControl.getToolTip();
            if (toolTip != null) {
                XMLUtil.createElement(document, decryptString(""), toolTip, rootElement);
            }
            int indent = tocControl.getIndent();
            if (indent != 0) {
                XMLUtil.createElement(document, decryptString(""), Integer.toString(indent), rootElement);
            }
            String collapsedImageURL = tocControl.getCollapsedImageURL();
            if (collapsedImageURL != null) {
                XMLUtil.createElement(document, decryptString(""), collapsedImageURL, rootElement);
            }
            String expandedImageURL = tocControl.getExpandedImageURL();
            if (expandedImageURL != null) {
                XMLUtil.createElement(document, decryptString(""), expandedImageURL, rootElement);
            }
            String selectedImageURL = tocControl.getSelectedImageURL();
            if (selectedImageURL != null) {
                XMLUtil.createElement(document, decryptString(""), selectedImageURL, rootElement);
            }
            String plusImage = tocControl.getPlusImage();
            if (plusImage != null) {
                XMLUtil.createElement(document, decryptString(""), plusImage, rootElement);
            }
            String minusImage = tocControl.getMinusImage();
            if (minusImage != null) {
                XMLUtil.createElement(document, decryptString(""), minusImage, rootElement);
            }
            // Exactly one plus-sign element is always written, with its value picked by
            // getShowPlus.
            if (tocControl.getShowPlus()) {
                XMLUtil.createElement(document, decryptString(""), decryptString(""), rootElement);
            } else {
                XMLUtil.createElement(document, decryptString(""), decryptString(""), rootElement);
            }

            // Toc specific properties.
            Collection dataFrames = webToc.getDataFrames();
            // A null collection writes no nodes, and entries that are not TocNode instances are
            // skipped rather than failing the cast.
            if ((dataFrames != null)) {
                for (Iterator i = dataFrames.iterator(); i.hasNext();) {
                    Object item = i.next();
                    if (!(item instanceof TocNode)) {
                        continue;
                    }

                    appendTocNode((TocNode) item, rootElement, document);
                }
            }

            // Transform xml and write out the result.
            context.getResponseWriter().write(XMLUtil.transform(document, tocControl.getXslFile()));

            // Set only after the write succeeds, so a failed render leaves the next render in this
            // request still treated as the first.
            requestMap.put(stateKey, decryptString(""));
        } catch (Exception e) {
            // The exception goes to the log with its stack trace; the caller sees nothing.
            logger.log(Level.WARNING, decryptString(""), e);
        }
    }

    /**
     * Runs only when the request carries a parameter named by the component id whose value equals
     * that id; otherwise the control's event state is left untouched.
     */
    public void decode(final FacesContext context, final UIComponent component) {
        String clientId = component.getId();
        Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
        if ((clientId == null || !clientId.equals(requestParameterMap.get(clientId)))) {
            return;
        }

        // Passed through as is, and null when the parameter is absent.
        String key = (String) requestParameterMap.get(decryptString(""));
        int operationValue = -1;
        String operationParam = (String) requestParameterMap.get(decryptString(""));
        // The operation is matched against two named values first, then read as a number. For
        // example, "2" gives 2, while "abc" or a missing parameter leaves -1.
        parseOperation: {
            if (operationParam != null) {
                if (operationParam.equals(decryptString(""))) {
                    operationValue = TocEventArgs.CLICK;
                    break parseOperation;
                }
                if (operationParam.equals(decryptString(""))) {
                    operationValue = TocEventArgs.EXPAND_COLLAPSE;
                    break parseOperation;
                }
                try {
                    operationValue = Integer.parseInt(operationParam);
                } catch (Exception e2) {
                    operationValue = -1;
                }
            }
        }

        // Parse the checked state of each node from the prefixed request parameters.
        String keyPrefix = new StringBuffer().append(clientId).append("").toString();
        // Maps a node key (the parameter name minus keyPrefix) to a Boolean. Parameters whose
        // value matches neither the checked nor the unchecked marker are left out, so such nodes
        // get no entry.
        Map checkedStates = new HashMap();
        for (Iterator i = context.getExternalContext().getRequestParameterNames(); i.hasNext();) {
            String paramName = (String) i.next();
            if (!paramName.startsWith(keyPrefix)) {
                continue;
            }

            String value = (String) requestParameterMap.get(paramName);
            // The checked marker is tested first; a match is stored as TRUE and the loop moves to
            // the next parameter.
            if (decryptString("").equals(value)) {
                checkedStates.put(paramName.substring(keyPrefix.length()), Boolean.TRUE);
                continue;
            }

            if (!decryptString("").equals(value)) {
                continue;
            }
            checkedStates.put(paramName.substring(keyPrefix.length()), Boolean.FALSE);
        }
        // Push all node args to TocControl.
        ((TocControl) component).setEventArgs(context, key, operationValue, checkedStates);
        return;
    }

    /**
     * Writes one node element and recurses only when the node has children and is expanded, so
     * collapsed subtrees are absent from the XML. Every recursive call receives the same
     * parentElement, giving a flat pre-order list where getLevel carries depth. For example,
     * expanded frame A with layers B and C yields A, B, C as siblings, each with its own level.
     */
    private void appendTocNode(TocNode node, Element parentElement, Document document) throws Exception {
        Element nodeElement = XMLUtil.createElement(document, decryptString(""), null, parentElement);
        XMLUtil.createElement(document, decryptString(""), node.getKey(), nodeElement);
        XMLUtil.createElement(document, decryptString(""), Integer.toString(node.getLevel()), nodeElement);
        Collection children = node.getChildren();
        // A null or empty child collection counts as a leaf, and leaves get no expanded element.
        boolean hasChildren = ((children != null) && (children.size() > 0));
        if (hasChildren) {
            XMLUtil.createElement(document, decryptString(""), Boolean.toString(node.isExpanded()), nodeElement);
        }

        TocNodeContent content = node.getContent();
        Element contentElement = XMLUtil.createElement(document, decryptString(""), null, nodeElement);
        // The url, selected and disabled attributes are always set; checked only appears for
        // checkable content.
        contentElement.setAttribute(decryptString(""), Boolean.toString(content.isUrl()));
        if (content.isCheckable()) {
            contentElement.setAttribute(decryptString(""), Boolean.toString(content.isChecked()));
        }
        contentElement.setAttribute(decryptString(""), Boolean.toString(content.isSelected()));
        contentElement.setAttribute(decryptString(""), Boolean.toString(content.isDisabled()));

        // Text and imageUrl become child elements only when non-null.
        String text = content.getText();
        if (text != null) {
            XMLUtil.createElement(document, decryptString(""), text, contentElement);
        }
        String imageUrl = content.getImageUrl();
        if (imageUrl != null) {
            XMLUtil.createElement(document, decryptString(""), imageUrl, contentElement);
        }

        // Child nodes of an expanded node are appended flat to the same parent element.
        if (hasChildren && node.isExpanded()) {
            for (Iterator i = children.iterator(); i.hasNext();) {
                // Children are cast to TocNode without the instanceof filter used for data frames.
                TocNode childItem = (TocNode) i.next();

                appendTocNode(childItem, parentElement, document);
            }
        }
    }

    /**
     * Configures the WebToc from the control's settings once; the isInit check makes later calls
     * no-ops.
     */
    private void initWebToc(final FacesContext context, final TocControl tocControl) {
        // Check if already init.
        WebToc webToc = tocControl.getWebToc();
        if (webToc.isInit()) {
            return;
        }

        // Build the web ToC.
        webToc = WebUtil.getWebContext(tocControl).getWebToc(true);

        webToc.setShowAllDataFrames(tocControl.isShowAllDataFrames());
        webToc.setExpandAllDataFrames(tocControl.isExpandAllDataFrames());
        webToc.setVisible(tocControl.isVisible());
        webToc.setImageFormat(tocControl.getImageFormat());
        webToc.setUseMIMEData(tocControl.isMimeData());
        webToc.setExpandLevel(tocControl.getExpandLevel());

        // Set last, so a setter failing partway leaves the flag false and the copy is retried on
        // the next render.
        webToc.setInit(true);
    }

    /**
     * Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError so
     * callers need no checked-exception handling.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * XORs each char with a key chosen by its position modulo 5, cycling 71, 102, 33, 53, 71. For
     * example, index 7 gives 7 % 5 = 2 and key 33. Applying it twice returns the input, since XOR
     * with the same key cancels.
     */
    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            // A remainder of 4 falls to the default branch, which repeats key 71, so positions 0
            // and 4 of each group of five share a key.
            switch (i % 5) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
