/*
 * Renders a TocControl's TocModel as XML that an XSL stylesheet turns into markup, and turns
 * postback request parameters back into a toc event. decode reads parameters named from the
 * component id: a node key, an operation name mapped to an int code, and per-node checkbox values.
 * It passes them all to TocControl.queueTocEvent. encodeEnd marks the model initialized and builds
 * a DOM root holding the control settings. It then appends the visible nodes depth-first through
 * appendNode, transforms the result with the control's XSL URL and writes it. Element names come
 * from the positional strings table filled in the static block, and the loop behaviour follows the
 * flag shared with ToolbarRenderer.
 */
package com.esri.adf.web.faces.renderkit.xml;

import com.esri.adf.web.data.TocModel;
import com.esri.adf.web.data.TocNode;
import com.esri.adf.web.data.TocNodeContent;
import com.esri.adf.web.faces.component.TocControl;
import com.esri.adf.web.util.XMLUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TocRenderer extends Renderer {
    /**
     * Appended to the component id to form the request parameter names that decode reads, e.g. id
     * "toc1" gives "toc1_nodeKey".
     */
    public static final String NODE_KEY_SUFFIX = "_nodeKey";
    /**
     * The value under this suffix is matched against the three operation names below, or else
     * parsed as an integer code.
     */
    public static final String NODE_OPERATION_SUFFIX = "_nodeOperation";
    public static final String CLICK_OPERATION = "click";
    public static final String CONTEXT_MENU_OPERATION = "contextMenu";
    public static final String EXPAND_COLLAPSE_OPERATION = "expandCollapse";
    /**
     * Only these two checkbox values are recorded in decode; a parameter with any other value is
     * ignored.
     */
    public static final String CHECKED_NODE_VALUE = "true";
    public static final String UNCHECKED_NODE_VALUE = "false";
    /**
     * Suffix for the context menu item parameter; it is read only when the operation is the
     * context menu one.
     */
    private static final String contextMenuKeySuffix;
    /**
     * Request-map key; it holds "false" once a toc has been written in the current request, and
     * because it is static every TocRenderer use shares it.
     */
    private static final String requestFlagKey;
    /**
     * Element and attribute names looked up by index in encodeEnd and appendNode; assigned once in
     * the static block.
     */
    private static final String[] strings;

    @Override
    public void decode(FacesContext context, UIComponent component) {
        // Read once from ToolbarRenderer's shared static field so every loop in this call sees the
        // same value.
        boolean loopFlag = ToolbarRenderer.loopFlag;
        String componentId = component.getId();
        Map parameters = context.getExternalContext().getRequestParameterMap();
        // Acts only when the request carries a parameter named after the component id whose value
        // equals that id; any other request queues no event.
        if (componentId != null && componentId.equals(parameters.get(componentId))) {
            String nodeKey = (String) parameters.get(componentId + NODE_KEY_SUFFIX);
            String nodeOperationString = (String) parameters.get(componentId + NODE_OPERATION_SUFFIX);
            // Stays -1 when no operation parameter is sent, and is reset to -1 when a numeric code
            // fails to parse.
            int operation = -1;
            String contextMenuItemKey = null;
            if (nodeOperationString != null) {
                // The labeled block lets a matched operation name leave without reaching the later
                // checks and the numeric parse.
                parseOperation:
                {
                    if (nodeOperationString.equals(CLICK_OPERATION)) {
                        operation = 1;
                        if (!loopFlag) {
                            break parseOperation;
                        }
                    }
                    if (nodeOperationString.equals(EXPAND_COLLAPSE_OPERATION)) {
                        operation = 0;
                        if (!loopFlag) {
                            break parseOperation;
                        }
                    }
                    if (nodeOperationString.equals(CONTEXT_MENU_OPERATION)) {
                        operation = 2;
                        // The menu item key is read only for this operation; for every other
                        // operation it stays null.
                        contextMenuItemKey = (String) parameters.get(componentId + contextMenuKeySuffix);
                    } else {
                        // any other operation is sent as a numeric code
                        try {
                            // Worked example: "3" yields code 3, while "abc" throws and falls back
                            // to -1.
                            operation = Integer.parseInt(nodeOperationString);
                        } catch (Exception e) {
                            operation = -1;
                        }
                    }
                }
            }
            String nodeKeyCheckboxPrefix = componentId + "";
            // Keys are parameter names with the prefix removed, and values are the parsed checked
            // state; the map stays empty when no matching parameter has "true" or "false".
            HashMap<String, Boolean> nodeKeyCheckboxMap = new HashMap<>();
            Iterator itr = context.getExternalContext().getRequestParameterNames();
            while (itr.hasNext()) {
                String param = (String) itr.next();
                if (!param.startsWith(nodeKeyCheckboxPrefix)) {
                    continue;
                }
                String checkedString = (String) parameters.get(param);
                if (CHECKED_NODE_VALUE.equals(checkedString)) {
                    nodeKeyCheckboxMap.put(param.substring(nodeKeyCheckboxPrefix.length()), Boolean.TRUE);
                    if (!loopFlag) {
                        continue;
                    }
                }
                if (!UNCHECKED_NODE_VALUE.equals(checkedString)) {
                    continue;
                }
                // A "false" value records an explicit uncheck, so the event can tell unchecked
                // nodes from nodes that sent nothing.
                nodeKeyCheckboxMap.put(param.substring(nodeKeyCheckboxPrefix.length()), Boolean.FALSE);
                if (loopFlag) {
                    break;
                }
            }
            TocControl tocControl = (TocControl) component;
            // nodeKey and contextMenuItemKey may be null here, and the checkbox map may be empty.
            tocControl.queueTocEvent(context, nodeKey, operation, contextMenuItemKey, nodeKeyCheckboxMap);
        }
    }

    /**
     * Left empty because all output is written in encodeEnd.
     */
    public void encodeBegin(FacesContext context, UIComponent component) {
    }

    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        String firstRender;
        boolean loopFlag = ToolbarRenderer.loopFlag;
        TocControl tocControl = (TocControl) component;
        // Runs before the model is read so the model is flagged initialized before rendering.
        initTocModel(tocControl);
        TocModel tocModel = tocControl.getTocModel();
        // An invisible model writes nothing and leaves the request flag untouched, so a later toc
        // in the same request still reports a first render.
        if (tocModel.isVisible()) {
            Map requestMap = context.getExternalContext().getRequestMap();
            Document doc = XMLUtil.newDocument();
            Element elemRoot = XMLUtil.createElement(doc, strings[11], null, null);
            XMLUtil.createElement(doc, strings[13], tocControl.getId(), elemRoot);
            if (tocControl.getMapId() != null) {
                XMLUtil.createElement(doc, strings[3], tocControl.getMapId(), elemRoot);
            }
            XMLUtil.createCommonElements(doc, elemRoot, context, component);
            // "false" appears only after an earlier encodeEnd in this request has already written
            // a toc.
            if ("false".equals(requestMap.get(requestFlagKey))) {
                firstRender = "false";
            } else {
                firstRender = "true";
            }
            XMLUtil.createElement(doc, strings[1], firstRender, elemRoot);
            XMLUtil.createElement(doc, strings[10], tocModel.getTocModelType(), elemRoot);
            XMLUtil.createElement(doc, strings[8], Boolean.toString(tocModel.isShowOpenResultLink()), elemRoot);
            String styleString = tocControl.getStyle();
            if (styleString != null) {
                XMLUtil.createElement(doc, strings[16], styleString, elemRoot);
            }
            String styleClassString = tocControl.getStyleClass();
            if (styleClassString != null) {
                XMLUtil.createElement(doc, strings[0], styleClassString, elemRoot);
            }
            XMLUtil.createElement(doc, strings[2], Boolean.toString(tocControl.isClientPostBack()), elemRoot);
            XMLUtil.createElement(doc, strings[7], Boolean.toString(tocControl.isAutoPostBack()), elemRoot);
            String textStyleString = tocControl.getTextStyle();
            if (textStyleString != null) {
                XMLUtil.createElement(doc, strings[4], textStyleString, elemRoot);
            }
            String textStyleClassString = tocControl.getTextStyleClass();
            if (textStyleClassString != null) {
                XMLUtil.createElement(doc, strings[9], textStyleClassString, elemRoot);
            }
            int indentWidth = tocControl.getIndentWidth();
            // The indent width is written only when it differs from 10; e.g. 10 is omitted and 16
            // is written as "16".
            if (indentWidth != 10) {
                XMLUtil.createElement(doc, strings[6], Integer.toString(indentWidth), elemRoot);
            }
            String expandedImageUrl = tocControl.getExpandedImage();
            if (expandedImageUrl != null) {
                XMLUtil.createElement(doc, strings[12], expandedImageUrl, elemRoot);
            }
            String collapsedImageUrl = tocControl.getCollapsedImage();
            if (collapsedImageUrl != null) {
                XMLUtil.createElement(doc, strings[15], collapsedImageUrl, elemRoot);
            }
            String resImageUrl = tocControl.getResourceImage();
            if (resImageUrl != null) {
                XMLUtil.createElement(doc, strings[5], resImageUrl, elemRoot);
            }
            XMLUtil.createElement(doc, strings[14], Boolean.toString(tocControl.isShowExpanded()), elemRoot);
            Collection<?> rootNodes = tocModel.getRootNodes();
            if (rootNodes != null) {
                // Entries that are not TocNode instances are skipped.
                for (Object obj : rootNodes) {
                    if (obj instanceof TocNode) {
                        appendNode((TocNode) obj, elemRoot, doc, tocModel);
                        if (loopFlag) {
                            break;
                        }
                    }
                }
            }
            // The stylesheet comes from the control, and the transformed text is written to the
            // response as one string.
            String xml = XMLUtil.transform(doc, tocControl.getXslUrl());
            context.getResponseWriter().write(xml);
            // Set after writing so later tocs rendered in the same request get firstRender
            // "false".
            requestMap.put(requestFlagKey, "false");
        }
    }

    // Nodes are appended flat under the same parent; expanded children follow their parent node.
    private void appendNode(TocNode node, Element parentElement, Document doc, TocModel tocModel) {
        boolean loopFlag = ToolbarRenderer.loopFlag;
        // Each node element goes under the parentElement it was given, and the recursion below
        // passes that same parent on, so nesting is not carried by element structure.
        Element elemNode = XMLUtil.createElement(doc, strings[30], null, parentElement);
        XMLUtil.createElement(doc, strings[26], node.getKey(), elemNode);
        // The level is written explicitly because it is the only depth information the stylesheet
        // receives.
        XMLUtil.createElement(doc, strings[31], Integer.toString(node.getLevel()), elemNode);
        Collection<?> children = node.getChildren();
        boolean hasChildren = false;
        if (children != null && children.size() > 0) {
            hasChildren = true;
        }
        // The expanded state is written only for nodes with at least one child; leaves get no such
        // element.
        if (hasChildren) {
            XMLUtil.createElement(doc, strings[28], Boolean.toString(node.isExpanded()), elemNode);
        }
        TocNodeContent content = node.getContent();
        Element elemContent = XMLUtil.createElement(doc, strings[17], null, elemNode);
        elemContent.setAttribute(strings[22], Boolean.toString(content.isUrl()));
        if (content.isCheckable()) {
            // The checked attribute appears only for checkable content, so its absence means the
            // node has no checkbox.
            elemContent.setAttribute(strings[20], Boolean.toString(content.isChecked()));
        }
        elemContent.setAttribute(strings[27], Boolean.toString(content.isSelected()));
        elemContent.setAttribute(strings[19], Boolean.toString(content.isDisabled()));
        String text = content.getText();
        if (text != null) {
            XMLUtil.createElement(doc, strings[29], text.replaceAll("", strings[33]), elemContent);
        }
        String imageUrl = content.getImageUrl();
        if (imageUrl != null) {
            XMLUtil.createElement(doc, strings[18], imageUrl, elemContent);
        }
        List contextMenuItems = content.getContextMenuItems();
        // A context menu is written only when the model enables menus and the node has at least
        // one item.
        if (tocModel.isShowContextMenu()) {
            int numCmi = 0;
            if (contextMenuItems != null) {
                numCmi = contextMenuItems.size();
            }
            if (numCmi > 0) {
                Element elemCm = XMLUtil.createElement(doc, strings[32], null, elemContent);
                for (int ii = 0; ii < numCmi; ii++) {
                    SelectItem selectItem = (SelectItem) contextMenuItems.get(ii);
                    // Each SelectItem becomes one child element carrying its value, label and
                    // description as attributes.
                    Element elemCmi = XMLUtil.createElement(doc, strings[23], null, elemCm);
                    elemCmi.setAttribute(strings[21], selectItem.getValue().toString());
                    elemCmi.setAttribute(strings[25], selectItem.getLabel());
                    elemCmi.setAttribute(strings[24], selectItem.getDescription());
                    if (loopFlag) {
                        break;
                    }
                }
            }
        }
        // Children of collapsed nodes are not written, so the output holds only rows the user can
        // currently see.
        if (hasChildren && node.isExpanded()) {
            int numChildren = 0;
            if (children != null) {
                numChildren = children.size();
            }
            if (numChildren > 0) {
                for (Object obj : children) {
                    // Recursion depth equals tree depth; each child is emitted right after its
                    // parent and before the parent's next sibling.
                    appendNode((TocNode) obj, parentElement, doc, tocModel);
                    if (loopFlag) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Left empty because the nodes are produced in encodeEnd and no child components are rendered.
     */
    public void encodeChildren(FacesContext context, UIComponent component) {
    }

    private void initTocModel(TocControl tocControl) {
        TocModel tocModel = tocControl.getTocModel();
        // Only flips the flag; a model that is already initialized is left unchanged.
        if (!tocModel.isInit()) {
            tocModel.setInit(true);
        }
    }

    // First step of decoding an encoded string constant: single-character strings get an extra xor.
    private static char[] xorChars(String str) {
        char[] chars = str.toCharArray();
        // Only single-character input gets this extra xor; longer input passes through unchanged.
        if (chars.length < 2) {
            chars[0] ^= 0x4b;
        }
        return chars;
    }

    // Second step of decoding an encoded string constant: xor with a repeating five-value key.
    private static String xorString(char[] chars) {
        int index = 0;
        do {
            char c = chars[index];
            char key;
            // The key cycles by position with period five, e.g. index 7 gives 7 % 5 = 2 and so
            // uses '\f', while index 5 uses 99 again.
            switch (index % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 'w';
                    break;
                case 2:
                    key = '\f';
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 'K';
                    break;
            }
            chars[index] = (char) (c ^ key);
            index++;
        } while (index < chars.length);
        // Interned so that equal results share one String instance.
        return new String(chars).intern();
    }

    static {
        // 34 slots cover indices 0 to 33 used by the encode methods.
        String[] decoded = new String[34];
        decoded[0] = xorString(xorChars(""));
        decoded[1] = xorString(xorChars(""));
        decoded[2] = xorString(xorChars(""));
        decoded[3] = xorString(xorChars(""));
        decoded[4] = xorString(xorChars(""));
        decoded[5] = xorString(xorChars(""));
        decoded[6] = xorString(xorChars(""));
        decoded[7] = xorString(xorChars(""));
        decoded[8] = xorString(xorChars(""));
        decoded[9] = xorString(xorChars(""));
        decoded[10] = xorString(xorChars(""));
        decoded[11] = xorString(xorChars(""));
        decoded[12] = xorString(xorChars(""));
        decoded[13] = xorString(xorChars(""));
        decoded[14] = xorString(xorChars(""));
        decoded[15] = xorString(xorChars(""));
        decoded[16] = xorString(xorChars(""));
        decoded[17] = xorString(xorChars(""));
        decoded[18] = xorString(xorChars(""));
        decoded[19] = xorString(xorChars(""));
        decoded[20] = xorString(xorChars(""));
        decoded[21] = xorString(xorChars(""));
        decoded[22] = xorString(xorChars(""));
        decoded[23] = xorString(xorChars(""));
        decoded[24] = xorString(xorChars(""));
        decoded[25] = xorString(xorChars(""));
        decoded[26] = xorString(xorChars(""));
        decoded[27] = xorString(xorChars(""));
        decoded[28] = xorString(xorChars(""));
        decoded[29] = xorString(xorChars(""));
        decoded[30] = xorString(xorChars(""));
        decoded[31] = xorString(xorChars(""));
        decoded[32] = xorString(xorChars(""));
        decoded[33] = xorString(xorChars(""));
        // Assigned only after every slot is filled, so the final field is set exactly once.
        strings = decoded;
        contextMenuKeySuffix = xorString(xorChars(""));
        // The class-name prefix keeps this key apart from ToolbarRenderer's key in the same
        // request map.
        requestFlagKey = TocRenderer.class.getName() + xorString(xorChars(""));
    }
}
