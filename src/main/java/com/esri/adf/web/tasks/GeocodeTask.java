package com.esri.adf.web.tasks;

import com.esri.adf.web.ADFException;
import com.esri.adf.web.data.AddressCandidate;
import com.esri.adf.web.data.GISResource;
import com.esri.adf.web.data.GeocodeFunctionality;
import com.esri.adf.web.data.WebApplication;
import com.esri.adf.web.data.WebContext;
import com.esri.adf.web.data.WebContextInitialize;
import com.esri.adf.web.data.WebGeocode;
import com.esri.adf.web.data.query.LayerDefinition;
import com.esri.adf.web.data.renderer.WebRenderer;
import com.esri.adf.web.data.results.ResultDefinition;
import com.esri.adf.web.data.results.ResultNode;
import com.esri.adf.web.data.results.WebResults;
import com.esri.adf.web.data.tasks.SimpleTaskInfo;
import com.esri.adf.web.data.tasks.TaskActionDescriptor;
import com.esri.adf.web.data.tasks.TaskActionDescriptorModel;
import com.esri.adf.web.data.tasks.TaskDescriptor;
import com.esri.adf.web.data.tasks.TaskParamDescriptorModel;
import com.esri.adf.web.faces.event.TaskEvent;
import com.esri.adf.web.util.XMLUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>WebTasklet that can geocode an address and mark it on the map.
 *    Add a geocode tasklet to a WebContext using a WebContextInitialize listener.
 *    This ensures that the tasklet will have its resourceId attribute set before the GeocodeTask.init() method is called.
 * </p>
 */
public class GeocodeTask extends SimpleTaskInfo implements WebContextInitialize, Serializable {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(GeocodeTask.class.getName());
	public static final String DEFAULT_DISPLAY_NAME = WebApplication.getResourceString(decodeToString(decodeToChars("")));
	public static final String DEFAULT_FIND_BUTTON_TEXT = WebApplication.getResourceString(decodeToString(decodeToChars("")));
	public static final String DEFAULT_FIND_BUTTON_TOOL_TIP = WebApplication.getResourceString(decodeToString(decodeToChars("")));

	/** The geocode functionality. */
	GeocodeFunctionality geocodeFunctionality = null;

	/** The task param descriptors. */
	AddressFieldDescriptor[] paramDescriptors = null;

	/** The task descriptor. */
	TaskDescriptor taskDescriptor = null;

	/** The task display name. */
	String taskName = DEFAULT_DISPLAY_NAME;

	/** The id of this tasks resource. */
	private String resourceId = null;

	/** The url to the task help. */
	private String helpURL = null;

	/** The show info window. */
	private boolean showInfoWindow = false;

	/** The renderer. */
	private WebRenderer renderer = null;

	/** The highlight renderer. */
	private WebRenderer highlightRenderer = null;

	/** The find button text. */
	private String findButtonText = DEFAULT_FIND_BUTTON_TEXT;

	/** The find button tool tip. */
	private String findButtonToolTip = DEFAULT_FIND_BUTTON_TOOL_TIP;

	/** The callout template. */
	private String calloutTemplate = null;

	/* (non-Javadoc)
	 * @see com.esri.adf.web.data.WebContextInitialize#init(com.esri.adf.web.data.WebContext)
	 */
	public void init(WebContext context) {
		if (resourceId != null)
			bindResource(context.getResourceById(resourceId));
	}

	/* (non-Javadoc)
	 * @see com.esri.adf.web.data.WebContextInitialize#destroy()
	 */
	public void destroy() {
	}

	void bindResource(GISResource resource) {
		log.fine(lookupStrings[4]);

		if (resource == null) {
			log.log(Level.SEVERE, lookupStrings[6]);
			getTaskDescriptor().setDisabled(true);
			return;
		}

		WebContext wc = resource.getWebContext();
		if (wc != null)
			resourceId = wc.getResourceId(resource);

		geocodeFunctionality = (GeocodeFunctionality) resource.getFunctionality(lookupStrings[3]);

		if (geocodeFunctionality == null) {
			log.log(Level.SEVERE, lookupStrings[5] + resource);
			getTaskDescriptor().setDisabled(true);
			return;
		}

		taskDescriptor = null;
		createAddressFields();
	}

	void createAddressFields() {
		log.fine(lookupStrings[2]);

		this.paramDescriptors = null;

		String[] addressFields = geocodeFunctionality.getAddressFields();
		if (addressFields == null)
			return;

		paramDescriptors = new AddressFieldDescriptor[addressFields.length];
		for (int i = 0; i < addressFields.length; i++)
			paramDescriptors[i] = new AddressFieldDescriptor(this, addressFields[i]);
	}

	/**
	 * Finds the address candidates and adds them to the results.
	 * 
	 * @param taskEvent the task event
	 */
	public void find(TaskEvent taskEvent) {

		try {
			WebContext context = taskEvent.getWebContext();
			List<AddressCandidate> addressCandidates = find(taskEvent.getWebContext());

			WebResults webResults = context.getWebResults();
			if (webResults != null) {

				LayerDefinition layerDefinition = new LayerDefinition();
				layerDefinition.setRenderer(this.getRenderer());
				layerDefinition.setHighlightRenderer(this.getHighlightRenderer());
				
				if( this.calloutTemplate != null ) {
					layerDefinition.setCalloutTemplate(this.calloutTemplate);
				} else {
					layerDefinition.setCalloutTemplate(lookupStrings[9]);
				}

				List<LayerDefinition> layerDefinitions = new ArrayList<LayerDefinition>(1);
				layerDefinitions.add(layerDefinition);

				Map<String, String> routeActions = new LinkedHashMap<String, String>();
				routeActions.put(WebApplication.getResourceString(lookupStrings[11]),
								lookupStrings[14]);
				
				ResultDefinition rd = new ResultDefinition();
				rd.setHeader(this.taskName);
				rd.setDisplayNameMethodName(lookupStrings[15]);
				rd.setDetailsMethodName(lookupStrings[12]);
				rd.setActionMethodNames(routeActions);
				rd.setShowInfoWindow(this.isShowInfoWindow());
				rd.setGraphicsResource(context.getDefaultGraphicsResource());
				rd.setLayerDefinitions(layerDefinitions);
				rd.setRemoveMethodName(lookupStrings[13]);

				webResults.addAddressCandidates(addressCandidates, rd);
			} else {
                throw new ADFException(lookupStrings[10]);
			}
		} catch (Exception e) {
			log.severe(e.getMessage());
		}
	}

	public List<AddressCandidate> find(WebContext context) {
		if (context == null)
			throw new IllegalArgumentException(lookupStrings[0]);
		if (geocodeFunctionality == null)
			throw new ADFException(lookupStrings[1]);

		return geocodeFunctionality.findAddressCandidates();
	}

	/**
	 * Geocodes the address, adds it to the results and displays it.
	 * @param taskEvent the task event
	 */
	public void locate(TaskEvent taskEvent) {
		try {
			WebContext context = taskEvent.getWebContext();
			AddressCandidate ac = locate(context);
			if (ac != null) {
				WebResults webResults = context.getWebResults();
				if (webResults != null) {
					Map<String, String> routeActions = new LinkedHashMap<String, String>();
					routeActions.put(WebApplication.getResourceString(lookupStrings[18]),
									lookupStrings[14]);

					ResultNode resultNode = new ResultNode(ac, lookupStrings[15], lookupStrings[12], routeActions, null);
					webResults.addResultNode(resultNode);
				}
				ac.display();
			}
		} catch (Exception e) {
			log.severe(e.getMessage());
		}
	}

	public AddressCandidate locate(WebContext context) {
		if (context == null)
			throw new IllegalArgumentException(lookupStrings[0]);
		if (geocodeFunctionality == null)
			throw new ADFException(lookupStrings[1]);

		return geocodeFunctionality.geocodeAddress();
	}

	/**
	 * Clears the geocode graphics.
	 * @param taskEvent the task event
	 */
	public void clearLocations(TaskEvent taskEvent) {
		try {
			clearLocations(taskEvent.getWebContext());
		} catch (Exception e) {
			log.severe(e.getMessage());
		}
	}

	public void clearLocations(WebContext context) {
		if (context == null)
			throw new IllegalArgumentException(lookupStrings[0]);

		WebGeocode webGeocode = context.getWebGeocode();
		if (webGeocode == null)
			throw new ADFException(lookupStrings[17]);

		webGeocode.clearGraphics();
	}

	/**
	 * Gets the geocode resource.
	 * @return the geocode resource
	 */
	public GISResource getGeocodeResource() {
		return (geocodeFunctionality == null) ? null : geocodeFunctionality.getResource();
	}

	/**
	 * Gets the geocode functionality.
	 * @return the geocode functionality
	 */
	public GeocodeFunctionality getGeocodeFunctionality() {
		return geocodeFunctionality;
	}

	/**
	 * Gets the id of the resource used by this tasklet
	 * @return the resource id
	 */
	public String getResourceId() {
		return resourceId;
	}

	/**
	 * Sets the id of the resource used by this tasklet. It must be set before
	 * initialization for the resource to be bound in init().
	 * @param resourceId the resource id
	 */
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getTaskName() {
		return taskName;
	}

	/**
	 * Sets the task name.
	 * @param taskName the new task name
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * Gets the help url of the task.
	 * @return the help url
	 */
	public String getHelpURL() {
		return helpURL;
	}

	/**
	 * Sets the help url of the task.
	 * @param helpURL the help URL
	 */
	public void setHelpURL(String helpURL) {
		this.helpURL = helpURL;
	}

	/**
	 * Gets the find button tool tip.
	 * @return the find button tool tip
	 */
	public String getFindButtonToolTip() {
		return findButtonToolTip;
	}

	/**
	 * Sets the find button tool tip.
	 * @param findButtonToolTip the find button tool tip
	 */
	public void setFindButtonToolTip(String findButtonToolTip) {
		this.findButtonToolTip = findButtonToolTip;
	}

	/**
	 * Gets the find button text.
	 * @return the find button text
	 */
	public String getFindButtonText() {
		return findButtonText;
	}

	/**
	 * Sets the find button text.
	 * @param findButtonText the find button text
	 */
	public void setFindButtonText(String findButtonText) {
		this.findButtonText = findButtonText;
	}

	/**
	 * Sets whether the results are shown in an info window.
	 * @param showInfoWindow
	 */
	public void setShowInfoWindow(boolean showInfoWindow) {
		this.showInfoWindow = showInfoWindow;
	}

	/**
	 * Gets whether the results are shown in an info window.
	 * @return true if the results are shown in an info window
	 */
	public boolean isShowInfoWindow() {
		return showInfoWindow;
	}

	/**
	 * Sets the renderer to be used on results of this task.
	 *
	 * @param renderer the WebRenderer
	 */
	public void setRenderer(WebRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Gets the renderer to be used on results of this task.
	 * @return the WebRenderer
	 */
	public WebRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Sets the highlight renderer to be used on results of this task.
	 * @param highlightRenderer the highlight WebRenderer
	 */
	public void setHighlightRenderer(WebRenderer highlightRenderer) {
		this.highlightRenderer = highlightRenderer;
	}

	/**
	 * Gets the highlight renderer to be used on results of this task.
	 * @return the highlight WebRenderer
	 */
	public WebRenderer getHighlightRenderer() {
		return highlightRenderer;
	}

	/**
	 * Sets the calloutTemplate value.
	 */
	public void setCalloutTemplate(String calloutTemplate) {
		this.calloutTemplate = calloutTemplate;
	}

	/**
	 * Gets the calloutTemplate value.
	 * @return the calloutTemplate value.
	 */
	public String getCalloutTemplate() {
		return calloutTemplate;
	}


	/**
	 * Encoded string constants.
	 */
	private static final String[] lookupStrings = {
		decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars("")),decodeToString(decodeToChars(""))
	};


	@Override
	public TaskDescriptor getTaskDescriptor() {
		if (taskDescriptor == null) {
			taskDescriptor = new TaskDescriptor(this.getClass(), lookupStrings[16], taskName);
			if (getHelpURL() != null && getHelpURL().trim().length() > 0)
				taskDescriptor.setHelpUrl(getHelpURL());
		}
		return taskDescriptor;
	}

	@Override
	public TaskParamDescriptorModel[] getParamDescriptors() {
		return paramDescriptors;
	}

	@Override
	public TaskActionDescriptorModel[] getActionDescriptors() {

		TaskActionDescriptor taskAction = new TaskActionDescriptor(this.getClass(), lookupStrings[8], this.getFindButtonText());
		if (getFindButtonToolTip() != null && getFindButtonToolTip().trim().length() > 0)
			taskAction.setToolTip(getFindButtonToolTip());
		taskAction.setRendererType(lookupStrings[7]);

		return new TaskActionDescriptorModel[] {taskAction};
	}

	/**
	 * Sets the geocode resource.
	 * @param geocodeResource the new geocode resource
	 * @deprecated
	 */
	@Deprecated
	public void setGeocodeResource(GISResource geocodeResource) {
		//prevent call when in designer
		if (!Beans.isDesignTime() && geocodeResource != null)
			bindResource(geocodeResource);
	}


    private class GeocodeParamDescriptor implements TaskParamDescriptorModel, Serializable {

		private static final long serialVersionUID = 1L;
		String fieldName;

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			fieldName = in.readUTF();
		}

		private void writeObject(ObjectOutputStream out) throws IOException {
			out.defaultWriteObject();
	    	out.writeUTF(fieldName);
		}

        GeocodeParamDescriptor(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getName() {
            return fieldName;
        }

        public String getDisplayName() {
            return fieldName;
        }

        public String getRendererType() {
            return "";
        }

		public Object setParamValue(Object inputInstance, String paramValue) {
			geocodeFunctionality.setAddressFieldValue(fieldName, paramValue);
			return paramValue;
		}

		public Object getParamValue(Object instance) {
			return geocodeFunctionality.getAddressFieldValue(fieldName);
		}

		public Element generateXML(Object instance) {
			Document doc = XMLUtil.newDocument();

			Element param = XMLUtil.createElement(doc,
									"",
									null, null);

			param.setAttribute("", "");
			param.setAttribute("", fieldName);
			param.setAttribute("", "");
			param.setAttribute("", "");

			XMLUtil.createElement(doc, "", geocodeFunctionality.getAddressFieldValue(fieldName), param);
			XMLUtil.createElement(doc, "", fieldName, param);
			return param;
		}
    }

	private static char[] decodeToChars(String string) {
		char[] b = string.toCharArray();
		while (b.length < 2) {
		    if (b.length == 0)
		    	return b;
		    b[0] ^= 0x59;
		    break;
		}
		return b;
	}
	
	private static String decodeToString(char[] b) {
		for (int i = 0, v = b.length; i < v || v == 0; i++, v = b.length) {
		    switch (i % 5) {
		    case 0:  b[i] ^= 88;    break;
		    case 1:  b[i] ^= 77;    break;
		    case 2:  b[i] ^= 21;    break;
		    case 3:  b[i] ^= 126;   break;
		    default: b[i] ^= 89;   break;
		    }
		}
		return new String(b).intern();
	}
}
