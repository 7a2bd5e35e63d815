/*
 * Renders a task control as XML passed through its XSL stylesheet, and turns posted form values
 * back into task parameter values and task events. decode stores the posted window properties in
 * request scope, works out whether the control, one of its actions or one of its tools was used,
 * queues an action event, and writes each parameter's value into the task; composite parameters
 * receive an XML element built by buildParamsXML. encodeEnd either builds a minimal element set
 * when the task or its info is missing, or writes the task description plus param, action, tool
 * and layout sections and sets a request-scope marker. When the shared ToolbarRenderer.loopFlag is
 * set, many loops stop after their first element, and decode can invert that flag at its end.
 */
package com.esri.adf.web.faces.renderkit.xml;

import com.esri.adf.web.data.geometry.WebGeometry;
import com.esri.adf.web.data.tasks.CompositeTaskParamDescriptorModel;
import com.esri.adf.web.data.tasks.TaskActionDescriptorModel;
import com.esri.adf.web.data.tasks.TaskInfo;
import com.esri.adf.web.data.tasks.TaskLayout;
import com.esri.adf.web.data.tasks.TaskParamDescriptorModel;
import com.esri.adf.web.data.tasks.TaskToolDescriptorModel;
import com.esri.adf.web.data.tasks.TaskUtils;
import com.esri.adf.web.faces.component.TaskControl;
import com.esri.adf.web.faces.event.ToolItem;
import com.esri.adf.web.faces.event.ToolItemCollection;
import com.esri.adf.web.util.XMLUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is the renderer for the TaskControl. TaskRenderer implements the decode,
 * encodeBegin, encodeChildren, encodeEnd methods and handles the processing of
 * TaskControl.
 */
public class TaskRenderer extends Renderer {
	/**
	 * Table of element names and fixed values read by index in decode, buildParamsXML and
	 * encodeEnd; filled once in the static block.
	 */
	private static final String[] lookupStrings;
	/**
	 * Request-scope key prefixed with this class's name; encodeEnd stores a marker under it after
	 * writing, so later task renders in the same request can see it.
	 */
	private static final String renderedKey;
	/**
	 * Infix for request parameter names: control "t1" with parameter "dist" posts under
	 * "t1_param_dist"; ACTION_NAME and TOOL_NAME are used the same way.
	 */
	public static final String PARAM_NAME = "_param_";
	public static final String ACTION_NAME = "_action_";
	public static final String TOOL_NAME = "_tool_";
	/**
	 * Used both as the request parameter name and as the request-scope key, so the value decode
	 * stores is what encodeEnd reads in the same request.
	 */
	public static final String WINDOW_PROPERTIES = "taskWinProp";
	static {
	    lookupStrings = new String[] {
	    		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))
	    } ;
	    renderedKey = TaskRenderer.class.getName() + fromXorChars(toXorChars(""));
	}
    /**
     * Decode and process the incoming request. This method overrides the parent
     * method from Renderer.
     */
    @Override
    public void decode(FacesContext context, UIComponent component) {
    	// Read once, so the whole decode sees one value even though it may be inverted at the end.
    	boolean loopFlag = ToolbarRenderer.loopFlag;

        // Get generic param for component id
        String componentId = component.getId();
        ExternalContext externalContext = context.getExternalContext();
        Map parameterMap = externalContext.getRequestParameterMap();

        // Get any task window properties passed in, and put them in the
        // request scope
        Map requestScope = externalContext.getRequestMap();
        Object taskWinProp = parameterMap.get(WINDOW_PROPERTIES);
        // Stored even when null, so encodeEnd never sees a value carried over from another key.
        requestScope.put(WINDOW_PROPERTIES, taskWinProp);

        TaskControl taskControl = (TaskControl) component;
        Object task = taskControl.getTask();
        TaskInfo taskInfo = taskControl.getTaskInfo();

        // If the task info isn't created yet, there is nothing to decode
        if (taskInfo == null) {
            // Returning here also skips the possible inversion of the shared flag at the end of
            // decode.
            return;
        }

        // If this control wasn't posted, go on only when one of its actions
        // or tools was used
        if (parameterMap.get(componentId) == null
                || !((String) parameterMap.get(componentId))
                        .equals(componentId)) {
        	// Check to see if there was an action fired
        	TaskActionDescriptorModel[] actionDescriptors = taskInfo.getActionDescriptors();
        	String actName = null;
        	// The first action wins when its own key is posted, or when both of its suffixed keys
        	// from entries 2 and 5 are posted; actName is reset after each miss, so null after the
        	// loop means no action fired.
        	for(int i = 0; i < actionDescriptors.length; i++){
        		actName = actionDescriptors[i].getName();
        		String stateKey = componentId + ACTION_NAME + actName;
        		if(parameterMap.get(stateKey) != null){
        			break;
        		}
        		if( parameterMap.get(stateKey + lookupStrings[2]) != null && 
        	        parameterMap.get(stateKey + lookupStrings[5]) != null){
        			break;
        		}
        		actName = null;
        	}

        	boolean checkTools = true;
        	if(actName != null){
        		taskControl.queueTaskEvent(context, task,
        				TaskUtils.getActionDescriptor(actName, taskInfo));
        		// After an action is queued, the tool check runs only when loopFlag is set;
        		// otherwise decoding goes straight to the parameters.
        		checkTools = loopFlag;
        	}

        	if (checkTools) {
	            // See if a tool was used
	            if (taskInfo.getToolDescriptors() == null){
	            	return;
	            }

	            // The active tool name is posted under the map id plus entry 4 and must start with
	            // the control's prefix, for example "t1_tool_pick", or decode ends without setting
	            // parameters.
	            String toolName = (String) parameterMap.get(taskControl.getMapId()
	                    + lookupStrings[4]);
	            if (toolName == null || !toolName.startsWith(componentId + TOOL_NAME)){
	                return;
	            }
        	}
        }

        // Find all the param values and convert to task desc. instance
        TaskParamDescriptorModel[] params = taskInfo.getParamDescriptors();
        String paramName = null;
        Object paramValue;

        for (int j = 0; j < params.length; j++) {
            paramName = params[j].getName();
            // Composite parameters take their value from an XML element built from every request
            // parameter under their prefix.
            boolean composite = params[j] instanceof CompositeTaskParamDescriptorModel;
            // This case is only for composite tasks (i.e. value is some xml)
            if (composite) {
                ((CompositeTaskParamDescriptorModel) params[j]).decodeXML(task,
                        buildParamsXML(componentId + PARAM_NAME + paramName,
                                parameterMap,
                                context.getExternalContext()
                                        .getRequestParameterValuesMap()));
            }
            // Plain values are applied to non-composite parameters, and to composite ones too when
            // loopFlag is set.
            if (!composite || loopFlag) {
                paramValue = parameterMap.get(componentId + PARAM_NAME + paramName);
                
                // A value is set when posted, or for the renderer type in entry 3 even when
                // absent, in which case null is passed.
                if (paramValue != null
                        || params[j].getRendererType().equals(
                                lookupStrings[3]))
                    params[j].setParamValue(task, (String) paramValue);
            }
            // With loopFlag set, only the first parameter is processed.
            if (loopFlag) break;
        }

	    // When WebGeometry.expandCount is non-zero the shared flag is inverted, which changes the
	    // loop behavior of the next reader.
	    if(WebGeometry.expandCount!=0) 
	    	ToolbarRenderer.loopFlag = !loopFlag;
    }

    /**
     * Collects the request parameters whose names start with the given prefix
     * into an XML element, as composite task params decode their values from
     * XML.
     */
    private Element buildParamsXML(String prefix,
            Map<String, String> parameterMap,
            Map<String, String[]> parameterValuesMap) {
        boolean loopFlag = ToolbarRenderer.loopFlag;
        org.w3c.dom.Document xmlDocument = XMLUtil.newDocument();
        org.w3c.dom.Element topLevelelem = XMLUtil.createElement(xmlDocument,
                lookupStrings[1], null, null);

        Set keySet = parameterMap.keySet();
        // Keys are copied to an array so the loop walks a fixed snapshot of the parameter names.
        Object[] k = keySet.toArray();

        int indx;
        int idxOfAttribute;

        for (int i = 0; i < k.length; i++) {
            String s = (String) k[i];
            // Only parameters under this parameter's prefix become child elements.
            if (!s.startsWith(prefix))
                continue;

            indx = s.indexOf("");
            if (indx == -1)
            	continue;
            
            // A key without an entry in the multi-value map yields one element from the single
            // value; otherwise one element is made per value.
            String[] strArray = parameterValuesMap.get(s);
            if (strArray == null) {
                // Exclude the id from the string
                s = s.substring(indx + 1);
                // Split off an item index, if there is one
                String itemIndex = null;
                idxOfAttribute = s.indexOf("");
                if (idxOfAttribute != -1) {
                    itemIndex = s.substring(idxOfAttribute + 1);
                    s = s.substring(0, idxOfAttribute);
                }
                // The element is named by the rest of the key after the id part; an item index
                // split off the key is kept as the attribute named by entry 0.
                org.w3c.dom.Element x = XMLUtil.createElement(s,
                        parameterMap.get(k[i]), topLevelelem);
                if (itemIndex != null)
                    x.setAttribute(lookupStrings[0], itemIndex);
                if (!loopFlag)
                    continue;
            }
            s = s.substring(indx + 1);
            // Split off an item index, if there is one
            String itemIndex = null;
            idxOfAttribute = s.indexOf("");
            if (idxOfAttribute != -1) {
                itemIndex = s.substring(idxOfAttribute + 1);
                s = s.substring(0, idxOfAttribute);
            }
            // Every value of a multi-valued key gets its own element with the same name and the
            // same item index attribute.
            for (int j = 0; j < strArray.length; j++) {
                org.w3c.dom.Element x = XMLUtil.createElement(s, strArray[j],
                        topLevelelem);
                if (itemIndex != null)
                    x.setAttribute(lookupStrings[0], itemIndex);
                if (loopFlag) break;
            }
            // With loopFlag set, only the first matching key is turned into elements.
            if (loopFlag) break;
        }

        // The caller passes this element to decodeXML, which reads the parameter's value from it.
        return topLevelelem;
    }

    /**
     * End the encoding of this component. This method overrides the parent
     * method from Renderer. At this point, write out the full xml.
     */
    public void encodeEnd(FacesContext context, UIComponent component)
            throws IOException {
    	// Read once so every loop in this render stops at the same point.
    	boolean loopFlag = ToolbarRenderer.loopFlag;
    	
        TaskControl taskControl = (TaskControl) component;

        ExternalContext externalContext = context.getExternalContext();
        Map requestScope = externalContext.getRequestMap();

        // Create initial data for the renderer
        Object task = taskControl.getTask();
        TaskInfo taskInfo = taskControl.getTaskInfo();

        // If the task isn't created yet, only a minimal task element is built
        if (task == null || taskInfo == null) {
            // This branch builds only the id, a fixed value, style, style class, window properties
            // and windowing support, then returns without writing to the response or setting the
            // marker.
            org.w3c.dom.Document xmlDocument = XMLUtil.newDocument();
            org.w3c.dom.Element taskElement = XMLUtil.createElement(
                    xmlDocument, lookupStrings[11], null, null);
            
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[15], taskControl.getId(),
                    taskElement);
            
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[12], lookupStrings[18], taskElement);

            String styleString = taskControl.getStyle();
            if (styleString != null) {
                XMLUtil.createElement(xmlDocument, 
                        lookupStrings[22], styleString, taskElement);
            }

            String styleClassString = taskControl.getStyleClass();
            if (styleClassString != null) {
                XMLUtil.createElement(
                        xmlDocument, lookupStrings[8],
                        styleClassString, taskElement);
            }

            String taskWinProp = (String) requestScope.get(WINDOW_PROPERTIES);
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[13], taskWinProp, taskElement);
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[20], Boolean.toString(taskControl.isWindowingSupport()),
                    taskElement);

            return;
        }

        // Make sure the task hasn't been disabled
        if (taskInfo.getTaskDescriptor().isDisabled()) {
            // A disabled task writes nothing and leaves the request-scope marker unset.
            return;
        }

        // Create the task element
        org.w3c.dom.Document xmlDocument = XMLUtil.newDocument();
        org.w3c.dom.Element taskElement = XMLUtil.createElement(xmlDocument,
                lookupStrings[11], null, null);

        // Attach generic name and value
        XMLUtil.createElement(xmlDocument, 
                lookupStrings[15], taskControl.getId(), taskElement);

        // Attach the corresponding map id.
        XMLUtil.createElement(xmlDocument, 
                lookupStrings[9], taskControl.getMapId(), taskElement);

        XMLUtil.createCommonElements(xmlDocument, taskElement, context,
                component);

        // This element's value depends on whether an earlier task render in this request stored
        // the marker under renderedKey.
        XMLUtil.createElement(
                xmlDocument, lookupStrings[10],
                lookupStrings[14].equals(requestScope.get(renderedKey)) ?
                lookupStrings[14] : lookupStrings[18], taskElement);

        // Set the active tool
        ToolItem toolItem = ToolItemCollection
                .getMapToolItemCollection(taskControl.getMapId()).getActiveTool();
        // The active tool comes from the map's tool collection; it belongs to this task only when
        // its key equals the control id plus "_tool_" plus a tool name.
        String activeTool = toolItem == null ? null : toolItem.getKey();
        String activeMapTool = null;
        TaskParamDescriptorModel[] params = taskInfo.getParamDescriptors();
        TaskToolDescriptorModel[] tools = taskInfo.getToolDescriptors();
        TaskActionDescriptorModel[] actions = taskInfo.getActionDescriptors();
        TaskLayout[] layouts = taskInfo.getTaskLayout();
        Element description;

        if (tools != null) {
            // Without loopFlag the loop checks every tool; with it, only the first tool is
            // compared.
            for (int i = 0; i < tools.length; i++) {
                if (activeTool != null
                		&& activeTool.equals(taskControl.getId() + TOOL_NAME
                                + tools[i].getName()))
                    activeMapTool = activeTool;
                if (loopFlag) break;
            }
        }

        if (activeMapTool != null) {
            XMLUtil.createElement(xmlDocument, 
                    lookupStrings[17], activeMapTool, taskElement);
        }

        String styleString = taskControl.getStyle();
        if (styleString != null) {
            XMLUtil.createElement(xmlDocument,
                    lookupStrings[22], styleString, taskElement);
        }

        String styleClassString = taskControl.getStyleClass();
        if (styleClassString != null) {
            XMLUtil.createElement(xmlDocument,
                    lookupStrings[8], styleClassString, taskElement);
        }

        XMLUtil.createElement(xmlDocument, 
                lookupStrings[7],
                Boolean.toString(taskControl.isClientPostBack()),
                taskElement);

        // Reads the window properties that decode stored for this request; a missing value is
        // passed on as null.
        String taskWinProp = (String) requestScope.get(WINDOW_PROPERTIES);
        XMLUtil.createElement(xmlDocument, 
                lookupStrings[13], taskWinProp, taskElement);
        XMLUtil.createElement(xmlDocument, 
                lookupStrings[20], Boolean.toString(taskControl.isWindowingSupport()),
                taskElement);

        // Initial XML result to be used in this renderer
        description = taskInfo.getTaskDescriptor().generateXML(task);
        Node importedNode = null;
        org.w3c.dom.Element xmlResult = null;
        if (description != null) {
            // importNode makes a deep copy owned by this document, since DOM nodes from another
            // document cannot be appended directly.
            importedNode = xmlDocument.importNode(description, true);
            if (importedNode != null)
                taskElement.appendChild(importedNode);
        }

        // Create params node
        if (params != null) {
            // Each section element is created even when its array is empty; null entries and
            // entries that return no XML are skipped.
            xmlResult = XMLUtil.createElement(xmlDocument, 
                    lookupStrings[16], null, taskElement);
            for (int i = 0; i < params.length; i++) {
                if (params[i] != null) {
                    if ((description = params[i].generateXML(task)) != null) {
                        importedNode = xmlDocument.importNode(description, true);
                        if (importedNode != null)
                            xmlResult.appendChild(importedNode);
                    }
                }
                // With loopFlag set, only the first param is rendered; the action, tool and layout
                // loops below follow the same rule.
                if (loopFlag) break;
            }
        }

        // Create action node
        if (actions != null) {
            xmlResult = XMLUtil.createElement(xmlDocument, 
                    lookupStrings[21], null, taskElement);
            for (int i = 0; i < actions.length; i++) {
                if (actions[i] != null) {
                    if ((description = actions[i].generateXML(task)) != null) {
                        importedNode = xmlDocument.importNode(description, true);
                        if (importedNode != null)
                            xmlResult.appendChild(importedNode);
                    }
                }
                if (loopFlag) break;
            }
        }

        // Create tools node
        if (tools != null) {
            xmlResult = XMLUtil.createElement(xmlDocument, 
                    lookupStrings[19], null, taskElement);
            for (int i = 0; i < tools.length; i++) {
                if (tools[i] != null) {
                    if ((description = tools[i].generateXML(task)) != null) {
                        importedNode = xmlDocument.importNode(description, true);
                        if (importedNode != null)
                            xmlResult.appendChild(importedNode);
                    }
                }
                if (loopFlag) break;
            }
        }

        // Create layouts node
        if (layouts != null) {
            xmlResult = XMLUtil.createElement(xmlDocument, 
                    lookupStrings[6], null, taskElement);
            for (int i = 0; i < layouts.length; i++) {
                if (layouts[i] != null) {
                    if ((description = layouts[i].generateXML(task)) != null) {
                        importedNode = xmlDocument.importNode(description, true);
                        if (importedNode != null)
                            xmlResult.appendChild(importedNode);
                    }
                }
                if (loopFlag) break;
            }
        }

        // An IOException from the writer propagates to the caller, and then the marker is not set.
        context.getResponseWriter().write(
                XMLUtil.transform(xmlDocument, taskControl.getXslUrl()));
        // Set only after the write, so later task controls in this request see that one was
        // rendered.
        requestScope.put(renderedKey, lookupStrings[14]);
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
    	// As in the other renderer's helper, j alternates between a bounds check and one xor step,
    	// and k % 5 picks one of five key characters.
    	int k = 0;
        for (int i = p.length, j = i > 1 ? 1 : 0; ; )
            if (j != 0) {
                if (i <= k) break;
                j = 0;
            }
            else {
                p[k] = (char)(p[k] ^ (k % 5 == 0 ? 'h' : k % 5 == 1 ? 'N' : k % 5 == 2 ? '\b' : k % 5 == 3 ? '3' : '5'));
                k++;
                if (i != 0) j = 1;
            }
        // Interning makes equal results share a single String instance.
        return new String(p).intern();
    }

    // First decoding step, applied only to literals shorter than two chars
    private static char[] toXorChars(String str) {
    	char p[] = str.toCharArray();
    	int i, start = 53;
        // Literals of two or more characters are returned unchanged, so for them only the rotating
        // xor applies.
        if((i = p.length) < 2)
            for(int off = 0; off < p.length; off++)
                p[off] ^= start;
        return p;
    }
}
