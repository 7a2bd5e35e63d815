/*
 * Renders a ToolbarControl as XML that an XSL stylesheet turns into markup. decode, encodeBegin
 * and encodeChildren do nothing, and all output comes from encodeEnd. encodeEnd resolves a
 * stylesheet, builds a root element from the toolbar settings and imports each ToolbarItem child's
 * own generated XML. It names the active tool when a ToolControl child's id matches the map's
 * active tool key, then transforms, writes and records a request flag. The class also holds the
 * public static loopFlag that TocRenderer reads too; when set, the item loops here and in
 * TocRenderer stop after their first pass.
 */
package com.esri.adf.web.faces.renderkit.xml;

import com.esri.adf.web.faces.component.ToolControl;
import com.esri.adf.web.faces.component.ToolbarControl;
import com.esri.adf.web.faces.component.ToolbarItem;
import com.esri.adf.web.faces.event.ToolItem;
import com.esri.adf.web.faces.event.ToolItemCollection;
import com.esri.adf.web.util.XMLUtil;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ToolbarRenderer extends Renderer {
    private static Logger logger = Logger.getLogger(ToolbarRenderer.class.getName());
    /**
     * Request-map key that holds strings[5] once a toolbar has been written in the current
     * request.
     */
    private static final String requestFlagKey;
    /**
     * Read at the start of each encode and decode in both renderers; its default is false.
     */
    public static boolean loopFlag;
    /**
     * Twenty element names and messages looked up by index, built when the class initializes.
     */
    private static final String[] strings = {xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars(""))};

    @Override
    public void decode(FacesContext context, UIComponent component) {
    }

    public void encodeBegin(FacesContext context, UIComponent component) {
    }

    public void encodeChildren(FacesContext context, UIComponent component) {
    }

    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        boolean loopFlag = ToolbarRenderer.loopFlag;
        ToolbarControl toolbar = (ToolbarControl) component;
        Map requestMap = context.getExternalContext().getRequestMap();
        URL xslUrl = toolbar.getXslUrl();
        if (xslUrl == null) {
            // Falls back to a stylesheet resource on the class loader when the control sets none.
            xslUrl = getClass().getClassLoader().getResource(strings[13]);
        }
        // Without any stylesheet nothing is written, and the request flag is not set either.
        if (xslUrl == null) {
            logger.log(Level.SEVERE, strings[12]);
            return;
        }
        Document doc = XMLUtil.newDocument();
        Element elemRoot = XMLUtil.createElement(doc, strings[17], null, null);
        XMLUtil.createElement(doc, strings[7], toolbar.getId(), elemRoot);
        String mapId = toolbar.getMapId();
        if (mapId != null) {
            XMLUtil.createElement(doc, strings[16], mapId, elemRoot);
        }
        XMLUtil.createCommonElements(doc, elemRoot, context, component);
        // Written as strings[5] when an earlier toolbar in this request has set the flag, and as
        // strings[2] otherwise.
        XMLUtil.createElement(doc, strings[0], strings[5].equals(requestMap.get(requestFlagKey)) ? strings[5] : strings[2], elemRoot);
        String styleString = toolbar.getStyle();
        if (styleString != null) {
            XMLUtil.createElement(doc, strings[8], styleString, elemRoot);
        }
        String styleClass = toolbar.getStyleClass();
        if (styleClass != null) {
            XMLUtil.createElement(doc, strings[10], styleClass, elemRoot);
        }
        String orientation = toolbar.getOrientation();
        if (orientation != null) {
            XMLUtil.createElement(doc, strings[4], orientation, elemRoot);
        }
        String defaultStyle = toolbar.getDefaultStyle();
        if (defaultStyle != null) {
            XMLUtil.createElement(doc, strings[15], defaultStyle, elemRoot);
        }
        String defaultHoverStyle = toolbar.getHoverStyle();
        if (defaultHoverStyle != null) {
            XMLUtil.createElement(doc, strings[1], defaultHoverStyle, elemRoot);
        }
        String defaultDisabledStyle = toolbar.getDisabledStyle();
        if (defaultDisabledStyle != null) {
            XMLUtil.createElement(doc, strings[9], defaultDisabledStyle, elemRoot);
        }
        String defaultSelectedStyle = toolbar.getSelectedStyle();
        if (defaultSelectedStyle != null) {
            XMLUtil.createElement(doc, strings[3], defaultSelectedStyle, elemRoot);
        }
        String textPosition = toolbar.getTextPosition();
        // Text position and toolbar style are passed on without a null check, unlike the optional
        // settings above.
        XMLUtil.createElement(doc, strings[14], textPosition, elemRoot);
        String toolbarStyle = toolbar.getToolbarStyle();
        XMLUtil.createElement(doc, strings[18], toolbarStyle, elemRoot);
        int numChildren = toolbar.getChildCount();
        // The active tool is looked up in the tool collection for this toolbar's map id; it may be
        // null.
        ToolItem tool = ToolItemCollection.getMapToolItemCollection(toolbar.getMapId()).getActiveTool();
        String activeToolId = tool == null ? null : tool.getKey();
        String activeToolItemId = null;
        if (numChildren > 0) {
            Element elemItems = XMLUtil.createElement(doc, strings[19], null, elemRoot);
            int ii = 0;
            while (true) {
                if (ii >= numChildren) {
                    break;
                }
                List children = toolbar.getChildren();
                Object child = children.get(ii);
                // The active tool is named only when it is a ToolControl child of this toolbar; an
                // active tool found elsewhere produces no element.
                if (child instanceof ToolControl && activeToolId != null && activeToolId.equals(((ToolControl) child).getId())) {
                    activeToolItemId = activeToolId;
                }
                if (child instanceof ToolbarItem) {
                    ToolbarItem item = (ToolbarItem) children.get(ii);
                    // An item that fails is logged with its string form and skipped, so the
                    // remaining items still render.
                    try {
                        Element elem = item.generateXML();
                        if (elem != null) {
                            // A deep import is needed because the generated element belongs to a
                            // different document.
                            Node node = doc.importNode(elem, true);
                            if (node != null) {
                                elemItems.appendChild(node);
                            }
                        }
                    } catch (Exception e) {
                        logger.log(Level.WARNING, strings[11] + item, e);
                    }
                }
                ii++;
                if (loopFlag) {
                    break;
                }
            }
        }
        // Added after the item list, so this element follows the items in the root.
        if (activeToolItemId != null) {
            XMLUtil.createElement(doc, strings[6], activeToolItemId, elemRoot);
        }
        String xml = XMLUtil.transform(doc, xslUrl);
        context.getResponseWriter().write(xml);
        // Set after writing so later toolbars in the same request see the flag.
        requestMap.put(requestFlagKey, strings[5]);
    }

    // First step of decoding an encoded string constant: single-character strings get an extra xor.
    private static char[] xorChars(String str) {
        char[] chars = str.toCharArray();
        // Only single-character input gets this extra xor; longer input passes through unchanged.
        if (chars.length < 2) {
            chars[0] ^= 0x5d;
        }
        return chars;
    }

    // Second step of decoding an encoded string constant: xor with a repeating five-value key.
    private static String xorString(char[] chars) {
        int index = 0;
        do {
            char c = chars[index];
            char key;
            // The key cycles by position with period five, e.g. index 6 gives 6 % 5 = 1 and so
            // uses 'z'.
            switch (index % 5) {
                case 0:
                    key = 'u';
                    break;
                case 1:
                    key = 'z';
                    break;
                case 2:
                    key = '3';
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = ']';
                    break;
            }
            chars[index] = (char) (c ^ key);
            index++;
        } while (index < chars.length);
        // Interned so that equal results share one String instance.
        return new String(chars).intern();
    }

    static {
        // The class-name prefix keeps this key apart from TocRenderer's key in the same request
        // map.
        requestFlagKey = ToolbarRenderer.class.getName() + xorString(xorChars(""));
    }
}
