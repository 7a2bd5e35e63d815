/*
 * Renders a print task's state as XML for AJAX responses. The caller first takes a snapshot with
 * getOriginalState, then calls renderAjaxResponse, which writes output only when a fresh snapshot
 * differs from that first one. Output is built in a scratch DOM document: a map element holding
 * the task's settings, an optional legend built by recursively walking the table of contents, and
 * the query results grouped by layer. The finished subtree is then deep-imported under the
 * caller's parent element. Element and attribute names come from a static string table built when
 * the class loads.
 */
package com.esri.adf.web.tasks.ajax;

import com.esri.adf.web.data.AddressCandidate;
import com.esri.adf.web.data.GISResource;
import com.esri.adf.web.data.TocModel;
import com.esri.adf.web.data.TocNode;
import com.esri.adf.web.data.TocNodeContent;
import com.esri.adf.web.data.query.QueryResult;
import com.esri.adf.web.faces.component.TaskControl;
import com.esri.adf.web.faces.renderkit.xml.ajax.AJAXRenderer;
import com.esri.adf.web.tasks.PrintTask;
import com.esri.adf.web.util.XMLUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PrintTaskRenderer implements AJAXRenderer {

    /**
     * Names of elements and attributes, looked up by index throughout the renderer; each entry
     * passes through xorChars and then xorDecode once, at class load.
     */
    private static final String[] strings = {xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")),
        xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars(""))};

    private static String rootElementName = xorDecode(xorChars(""));
    private static String mapElementName = xorDecode(xorChars(""));

    private static Logger logger = Logger.getLogger(PrintTaskRenderer.class.getName());
    
    /**
     * Returns the control class this renderer renders.
     * @return The control class
     */
    public Class<TaskControl> getControlClass() {
        return TaskControl.class;
    }

    /**
     * The snapshot is the task's toString(), so renderAjaxResponse sees a change only when that
     * string changes. Null means there is nothing to print: the task is not a PrintTask, or it has
     * no map URL.
     */
    public Object getOriginalState(UIComponent uiComponent) {
        TaskControl control = (TaskControl)uiComponent;

        if ( !(control.getTask() instanceof PrintTask) )
            return null;

        PrintTask task = (PrintTask)control.getTask();

        if ( task.getMapUrl() == null || task.getMapUrl().length() < 1)
            return null;

        return task.toString();
    }

    public void renderAjaxResponse(FacesContext context, UIComponent uiComponent, Object originalState, 
        boolean renderAllProperties, Element parentElement) {

        //get task
        TaskControl control = (TaskControl)uiComponent;
        if ( !(control.getTask() instanceof PrintTask) )
            return ;

        //compare states
        if(originalState == null ? getOriginalState(uiComponent) == null : originalState.equals(getOriginalState(uiComponent)))
            return;

        // get a temp doc
        Document domDoc = XMLUtil.newDocument();    
        Element rootElm = XMLUtil.createElement(domDoc, rootElementName, null, null);
        
        appendPrintTask(rootElm, control);

        // transform the results into xml
        XMLUtil.transform(domDoc, null);

        // insert the task node
        Node taskElement = domDoc.getElementsByTagName(rootElementName).item(0).getFirstChild();
        parentElement.appendChild(parentElement.getOwnerDocument().importNode(taskElement, true));
    }

    /**
     * Appends print task XML
     */
    private void appendPrintTask(Element element, TaskControl taskControl) {
        // Any exception is logged at WARNING and swallowed, so the map element keeps whatever
        // children were added before the failure and the response still goes out.
        try {
            PrintTask printTask = (PrintTask)taskControl.getTask();
            String mapTitle = printTask.getMapTitle();
            String mapUrl = printTask.getMapUrl();
            String mapWidth = String.valueOf(printTask.getPrintMapWidth());
            String mapHeight = String.valueOf(printTask.getPrintMapHeight());

            //add map node
            Element mapElement = XMLUtil.createElement(mapElementName, null, element);
            XMLUtil.createElement(strings[35], taskControl.getId(), mapElement);
            XMLUtil.createElement(strings[29], mapTitle, mapElement);
            XMLUtil.createElement(strings[28], printTask.getCopyrightText(), mapElement);
            XMLUtil.createElement(strings[30], mapUrl, mapElement);
            XMLUtil.createElement(strings[36], mapWidth, mapElement);
            XMLUtil.createElement(strings[34], mapHeight, mapElement);
            XMLUtil.createElement(strings[33],
                              String.valueOf(printTask.isPrintResultOnly()), mapElement);
            XMLUtil.createElement(strings[37],
                              String.valueOf(printTask.isPrintLegend()), mapElement);
            XMLUtil.createElement(strings[32],
                              String.valueOf(printTask.getLegendColumns()), mapElement);

            // The legend is added only when legend printing is on and the print is not limited to
            // results.
            if (printTask.isPrintLegend() && !printTask.isPrintResultOnly()) {
                generateLegend(printTask, mapElement);
            }
            appendQueryResults(printTask, mapElement);
        } catch (Exception e) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.log(Level.WARNING, strings[31], e);
            }
        }
    }

    /**
     * getQueryResults returns a two-slot array: slot 0 holds a list of layer names, and slot 1
     * holds a parallel list of per-layer result lists. Index i in one list pairs with index i in
     * the other, so the name list must be at least as long as the result list.
     */
    private void appendQueryResults(PrintTask printTask, Element parentElement) {
        Object[] results = printTask.getQueryResults();
        List layerNames = (List)results[0],
             queryResultLists = (List)results[1];

        for(int i=0;i<queryResultLists.size();i++) {
            // The LinkedHashMap keeps groups in the order their keys first appear, so output
            // groups follow the order of the results.
            Map<String, List<Object>> resultGroups = new LinkedHashMap<String, List<Object>>();

            Element searchResultsElement = 
                  XMLUtil.createElement(strings[8], null, parentElement);
            searchResultsElement.setAttribute(strings[10], ((String)layerNames.get(i)).toString());

            List layerResults = (List)queryResultLists.get(i);

            for (int j = 0; j < layerResults.size(); j++) {
                Object result = layerResults.get(j);

                // Address candidates are grouped by the alias of their geocoding resource. The key
                // is the empty string when there is no functionality, resource or alias. For
                // example, two candidates from a resource aliased Streets plus one with no
                // resource give the groups Streets (2) and "" (1).
                if (result != null && result instanceof AddressCandidate) {
                    String layerName = "";
                    AddressCandidate address = (AddressCandidate)result;
                    if (address.getGeocodeFunctionality() != null &&
                      address.getGeocodeFunctionality().getResource() != null) {
                        GISResource gisResource = address.getGeocodeFunctionality().getResource();
                        if(gisResource.getAlias() != null) layerName=gisResource.getAlias();
                    }
                    List<Object> resultGroup = resultGroups.get(layerName);
                    if (resultGroup==null) {
                        resultGroup = new ArrayList<Object>();
                        resultGroups.put(layerName, resultGroup);
                    }
                    resultGroup.add(result);
                } 
                // A query result is keyed by its layer's name when the layer and that name are
                // both non-null, and otherwise by the result's own name. Objects of any other type
                // match neither branch and are dropped.
                if (result != null && result instanceof QueryResult) {
                    QueryResult queryResult = ((QueryResult)layerResults.get(j));
                    String layerName = queryResult.getName();
                    if (queryResult.getLayer() != null) {
                        if (queryResult.getLayer().getName() != null) {
                            layerName = queryResult.getLayer().getName();
                        }
                    }
                    List<Object> resultGroup = resultGroups.get(layerName);
                    if (resultGroup==null) {
                        resultGroup = new ArrayList<Object>();
                        resultGroups.put(layerName, resultGroup);
                    }
                    resultGroup.add(result);
                }
            } // layerResults processing loop
                
            // Process the grouped results
            for (Iterator<String> it = resultGroups.keySet().iterator(); it.hasNext();) {
                String layer = it.next();
                List<Object> groupedResults = resultGroups.get(layer);
                    
                // One element per group carries the group key and a count attribute, e.g. "3" for
                // three results; each result's details are appended under it.
                Element resultsElement = 
                    XMLUtil.createElement(strings[9], null, searchResultsElement);
                resultsElement.setAttribute(strings[10], layer);
                resultsElement.setAttribute(strings[7], groupedResults.size() + "");
                for (int k = 0; k < groupedResults.size(); k++) {
                    appendResultDetails(groupedResults.get(k), resultsElement);
                }
            } // process grouped results
        } // result list processing loop
    }

    /**
     * Writes one details element for a QueryResult or AddressCandidate with a non-null details
     * map. Each map entry becomes a child with a label attribute taken from the key's toString()
     * and a value attribute. Other objects, and null maps, produce nothing.
     */
    private void appendResultDetails(Object resultObj, Element element) {
        if(resultObj != null) {
            Map details = null;
            
            if(resultObj instanceof QueryResult)
                details = ((QueryResult)resultObj).getDetails();
            else if(resultObj instanceof AddressCandidate)
                details = ((AddressCandidate)resultObj).getDetails();
            if(details != null) {
                Iterator iter = details.entrySet().iterator();
                Element detailsElement = XMLUtil.createElement(strings[4], null, element);
                
                while(iter.hasNext()) {
                    Map.Entry me = (Map.Entry)iter.next();
                    Object labelObj = me.getKey();
                    Element detailElement = XMLUtil.createElement(strings[3], null, detailsElement);
                    detailElement.setAttribute(strings[5], labelObj.toString());
                    Object valueObj = me.getValue();
                    
                    // A null value is written as an empty attribute, so every detail element
                    // always has a value attribute.
                    if(valueObj == null) {
                        detailElement.setAttribute(strings[6], "");
                        continue;
                    }
                    
                    // A Calendar is formatted as a date only, in the default style and locale. Any
                    // other value uses its toString().
                    if(valueObj instanceof java.util.Calendar) {
                        detailElement.setAttribute(strings[6], 
                            DateFormat.getDateInstance().format(((java.util.Calendar)valueObj).getTime()));
                        continue;
                    }
                    detailElement.setAttribute(strings[6], valueObj.toString());
                }           
            }           
        }
    }
    
    /**
     * Generates the Printtask legend.
     * @param printTask The print task
     * @param parent The element the legend is appended to
     */
    protected synchronized void generateLegend(PrintTask printTask, Element parent) {
        layerIndex = 0;
        TocModel tocModel = printTask.getWebToc();
        Element legendElement = XMLUtil.createElement(strings[2], null, parent);
        if (tocModel.isVisible()) {
            XMLUtil.createElement(strings[0], 
                strings[1], legendElement);
            Collection nodes = tocModel.getRootNodes();
            
            if (nodes != null) {
                TocNode node = null;
                for (Iterator iter = nodes.iterator(); iter.hasNext();) {
                    Object obj = iter.next();
                    if (!(obj instanceof TocNode))
                      continue;
                    node = (TocNode)obj;
                    appendLegendNode(node, legendElement, tocModel, printTask);
                }
            }
        }
    }

    /**
     * Position passed to printTask.isLayerShown. It counts, in depth-first order, only the
     * checkable nodes below the root level whose text is longer than one character.
     */
    private int layerIndex = 0;      
    /**
     * Appends the node and then its descendants as siblings inside the same legend element, so the
     * tree becomes a flat list whose level child records each entry's depth.
     */
    private void appendLegendNode(TocNode node, Element legendElement, TocModel tocModel, 
      PrintTask printTask) {
        TocNodeContent content = node.getContent();
        Collection children = node.getChildren();
        logger.finest(strings[11] + (children == null ? 0 : children.size()));

        // A node that cannot be checked counts as checked, so only an explicit uncheck hides it.
        boolean hasChildren = (children != null && children.size() > 0),
                checked = (content.isCheckable()) ? content.isChecked() : true;
        logger.finest(strings[22]+content.getText()+strings[23]+content.isDisabled()+
                 strings[21]+content.isChecked()+
                 strings[17]+content.isCheckable()+
                 strings[14]+layerIndex);
        // non-short-circuit: the task is always consulted and the layer index always advances
        boolean isShown=checked & printTask.checkTocNode(node);
        
        // Because &= does not short-circuit, a qualifying node consumes an index even when it is
        // already hidden. For example, if the first qualifying node is unchecked it still takes
        // index 0, and the next one gets 1.
        if (content.isCheckable() && node.getLevel() > 0 && content.getText() != null && content.getText().length() > 1)
          isShown &= printTask.isLayerShown(layerIndex++);
        
        // A disabled or hidden node returns before recursing, so its whole subtree is omitted and
        // none of its descendants consume layer indexes.
        if (content.isDisabled() || !isShown) return;
          
        Element toElement = 
                    XMLUtil.createElement(strings[26], null, legendElement);
        XMLUtil.createElement(strings[5], node.getKey(),
                  toElement);
        XMLUtil.createElement(strings[18], 
                              Integer.toString(node.getLevel()), toElement);
        // The expanded flag is written only for nodes with children.
        if (hasChildren)
            XMLUtil.createElement(strings[20],
                                  Boolean.toString(node.isExpanded()),
                                  toElement);
        
        // Flags describing the node's content are stored as attributes holding "true" or "false";
        // the checked flag appears only for checkable content.
        Element contentDescriptor = 
          XMLUtil.createElement(strings[13], 
              null, toElement);
        contentDescriptor.setAttribute(strings[25],
                                       Boolean.toString(content.isUrl()));
        if (content.isCheckable())
            contentDescriptor.setAttribute(strings[24],
                                           Boolean.toString(content.isChecked()));
        contentDescriptor.setAttribute(strings[12], Boolean.toString(content.isSelected()));
        contentDescriptor.setAttribute(strings[27],
                                       Boolean.toString(content.isDisabled()));
        String text = content.getText();
        if (text != null) {
            text = text.replaceAll("", strings[16]); 
            XMLUtil.createElement(strings[19], text, contentDescriptor);
        }
        
        // An image URL element is added only when the content supplies one.
        String imageUrl = content.getImageUrl();
        if (imageUrl != null)
            XMLUtil.createElement(strings[15], 
                imageUrl, contentDescriptor);

        if (!hasChildren) return;
        // The recursive call sits in the loop's update clause and the body is empty, so each child
        // is rendered in iteration order.
        for (Iterator iterator = children.iterator(); iterator.hasNext(); appendLegendNode(
                 (TocNode)iterator.next(), legendElement, tocModel, printTask)) {;}
    }

    /**
     * Each char is XORed with a key chosen by its position modulo 5, writing back into the given
     * array. The result is interned.
     */
    private static String xorDecode(char[]in) {
        int len = in.length, i = 0;

        do {
            switch (i % 5) {
            case 0:
                in[i] = (char)((int)in[i] ^ 0x59);
                break;
            case 1:
                in[i] = (char)((int)in[i] ^ 0x4a);
                break;
            case 2:
                in[i] = (char)((int)in[i] ^ 0x53);
                break;
            case 3:
                in[i] = (char)((int)in[i] ^ 0x55);
                break;
            default:
                in[i] = (char)((int)in[i] ^ 0x4c);
            }

            i++;
        } while (i < len);

        return new String(in).intern();
    }
            
    /**
     * Arrays of two or more chars are returned unchanged; otherwise the first char is XORed with
     * 0x4c before decoding.
     */
    private static char[] xorChars(String in) {
        char[]chars = in.toCharArray();
        int len = chars.length;
        
        if(len >= 2) { //only single-character strings are pre-masked
           return chars;
        }
            
        chars[0] = (char)((int)chars[0] ^ 0x4c);
        return chars;
    }
        

}
