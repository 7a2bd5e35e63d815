/*
 * A JSF command button that can attach itself to a MapControl as a tool item and run a server
 * method expression, either as a map tool or as a plain command. registerMapToolItem finds the map
 * by mapId inside a form of the view root. Only when both server and client actions are set does
 * it add a ToolItem whose attributes carry the id and both actions, and execute(MapEvent) later
 * reads those attributes back and invokes the server action with the event. execute(FacesContext)
 * covers the other case, running a no-argument server action when no client action is set. Its
 * properties survive requests through saveState and restoreState.
 */
package com.esri.adf.web.faces.component;

import com.esri.adf.web.faces.event.ClientActionArgs;
import com.esri.adf.web.faces.event.LineArgs;
import com.esri.adf.web.faces.event.MapEvent;
import com.esri.adf.web.faces.event.MapToolAction;
import com.esri.adf.web.faces.event.PointArgs;
import com.esri.adf.web.faces.event.PolygonArgs;
import com.esri.adf.web.faces.event.PolylineArgs;
import com.esri.adf.web.faces.event.ToolItem;
import com.esri.adf.web.faces.event.ToolItemCollection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import javax.faces.application.Application;
import javax.faces.component.UICommand;
import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;

/**
 * The ButtonControl class is a UICommand component that registers itself as a
 * tool item of a MapControl. The button can execute a particular client-side
 * action and/or a server-side action.
 */
public class ButtonControl extends UICommand implements MapToolAction,
		Serializable
{
	private static final long serialVersionUID = 1L;
	private static final Logger logger;
	private String mapId = null;
	private String defaultImage = null;
	private String hoverImage = null;
	private String selectedImage = null;
	private String clientAction = null;
	private String serverAction = null;
	private String styleClass = null;
	private String style = null;
	private boolean disabled = false;
	private String value = null;
	private String type = null;
	private String toolTip = null;
	private String onclick = null;

	public static final String COMPONENT_FAMILY = "";
	public static final String COMPONENT_TYPE = "";

	/**
	 * idAttributeKey, clientActionKey and serverActionKey are the attribute-map keys written in
	 * registerMapToolItem and read in execute(MapEvent); both methods must use the same constants
	 * or the lookups return null.
	 */
	private static final String idAttributeKey;
	private static final String clientActionKey;
	private static final String serverActionKey;
	/**
	 * Thirteen entries filled in the static block; index 0 is passed to the ToolItem constructor
	 * and indexes 1 to 12 are compared with binding names in setValueBinding.
	 */
	private static final String[] strings;

	public String getFamily()
	{
		return COMPONENT_FAMILY;
	}

	public String getMapId()
	{
		return mapId;
	}

	public void setMapId(String mapId)
	{
		this.mapId = mapId;
	}

	public String getDefaultImage()
	{
		return defaultImage;
	}

	public void setDefaultImage(String defaultImage)
	{
		this.defaultImage = defaultImage;
	}

	public String getStyleClass()
	{
		return styleClass;
	}

	public void setStyleClass(String styleClass)
	{
		this.styleClass = styleClass;
	}

	public boolean isDisabled()
	{
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	public String getHoverImage()
	{
		return hoverImage;
	}

	public void setHoverImage(String hoverImage)
	{
		this.hoverImage = hoverImage;
	}

	public String getSelectedImage()
	{
		return selectedImage;
	}

	public void setSelectedImage(String selectedImage)
	{
		this.selectedImage = selectedImage;
	}

	public String getClientAction()
	{
		return clientAction;
	}

	public void setClientAction(String clientAction)
	{
		this.clientAction = clientAction;
	}

	public String getServerAction()
	{
		return serverAction;
	}

	public void setServerAction(String serverAction)
	{
		this.serverAction = serverAction;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	public String getToolTip()
	{
		return toolTip;
	}

	public void setToolTip(String toolTip)
	{
		this.toolTip = toolTip;
	}

	public String getOnclick()
	{
		return onclick;
	}

	public void setOnclick(String onclick)
	{
		this.onclick = onclick;
	}

	/**
	 * Reads the array in the slot order written by saveState, with slot 0 handed to UICommand; a
	 * new property must take the same index in both methods or values shift into the wrong fields.
	 * Slot 8 must hold a Boolean because it is unboxed.
	 */
	public void restoreState(FacesContext context, Object state)
	{
		Object[] values = (Object[]) state;
		super.restoreState(context, values[0]);
		clientAction = (String) values[1];
		defaultImage = (String) values[2];
		hoverImage = (String) values[3];
		selectedImage = (String) values[4];
		onclick = (String) values[5];
		mapId = (String) values[6];
		serverAction = (String) values[7];
		disabled = ((Boolean) values[8]).booleanValue();
		styleClass = (String) values[9];
		value = (String) values[10];
		type = (String) values[11];
		style = (String) values[12];
		toolTip = (String) values[13];
	}

	/**
	 * Puts the superclass state in slot 0 and this component's fields in slots 1 to 13, boxing
	 * disabled so it fits in the Object array.
	 */
	public Object saveState(FacesContext context)
	{
		Object values[] = new Object[16];
		values[0] = super.saveState(context);
		values[1] = clientAction;
		values[2] = defaultImage;
		values[3] = hoverImage;
		values[4] = selectedImage;
		values[5] = onclick;
		values[6] = mapId;
		values[7] = serverAction;
		values[8] = Boolean.valueOf(disabled);
		values[9] = styleClass;
		values[10] = value;
		values[11] = type;
		values[12] = style;
		values[13] = toolTip;
		return values;
	}

	/**
	 * Does nothing when the event has no tool item or the item has no attributes. The server
	 * action comes from the attributes stored at registration, not from this instance's field. It
	 * is trimmed and bound as a method taking one MapEvent, so the target method must have that
	 * signature.
	 */
	public void execute(MapEvent event) throws Exception
	{
		ToolItem toolItem = event.getToolItem();
		if (toolItem != null)
		{
			Map attributes = toolItem.getAttributes();
			if (attributes != null)
			{
				FacesContext context = FacesContext.getCurrentInstance();
				Application application = context.getApplication();
				String serverAction = (String) attributes.get(serverActionKey);
				// Both attributes are required, matching the condition under which
				// registerMapToolItem stored them.
				if ((serverAction != null) && (attributes.get(clientActionKey) != null))
				{
					MethodBinding methodBinding = application.createMethodBinding(serverAction.trim(),
							new Class[]
							{ MapEvent.class });
					methodBinding.invoke(context, new Object[]
					{ event });
				}
			}
		}
	}

	/**
	 * Looks for the map by mapId only inside UIForm children of the view root and stops at the
	 * first form that contains it; if no map is found it returns without registering anything.
	 */
	public void registerMapToolItem(FacesContext context)
	{
		boolean flowFlag = MapControl.flowFlag;
		Object component;
		MapControl mapControl = null;
		UIComponent uc = context.getViewRoot();
		Iterator children = uc.getChildren().iterator();
		while (children.hasNext())
		{
			component = children.next();
			if (component instanceof UIForm)
			{
				// The lookup result is cast to MapControl, so a component with that id but another
				// type throws ClassCastException.
				mapControl = (MapControl) ((UIForm) component).findComponent(getMapId());
				if (mapControl != null)
				{
					break;
				}
			}
			// stops after the first child when the flag is set
			if (flowFlag)
			{
				break;
			}
		}
		if (mapControl == null)
		{
			return;
		}
		// A map without its own collection uses the one looked up by the map's id.
		ToolItemCollection toolItemCollection = mapControl.getToolItemCollection();
		if (toolItemCollection == null)
		{
			toolItemCollection = ToolItemCollection.getMapToolItemCollection(mapControl.getId());
		}

		// An existing item with this button's id is left untouched, so repeated calls add the item
		// at most once per collection.
		ToolItem toolItem = (ToolItem) toolItemCollection.getToolItem(getId());
		if (toolItem == null)
		{
			HashMap attributes = new HashMap();
			attributes.put(idAttributeKey, getId());

			String serverAction = getServerAction();
			// Without both actions nothing is added; a button with only a server action is instead
			// handled by execute(FacesContext).
			if ((serverAction != null) && (getClientAction() != null))
			{
				attributes.put(serverActionKey, serverAction);
				attributes.put(clientActionKey, getClientAction());
				// The item names this class and carries the client action and the attribute map
				// that execute(MapEvent) reads back.
				toolItem = new ToolItem(getId(), ButtonControl.class.getCanonicalName(), null, getClientAction(),
						true, strings[0], attributes);
				toolItemCollection.add(toolItem);
			}
		}
	}

	/**
	 * Runs the server action as a no-argument method expression, but only when there is no client
	 * action. Example: serverAction set and clientAction null invokes it here; with both set it
	 * returns at once and the action goes through execute(MapEvent) instead.
	 */
	public void execute(FacesContext context)
	{
		if ((clientAction != null) || (serverAction == null))
		{
			return;
		}
		Application application = context.getApplication();
		MethodBinding methodBinding = application.createMethodBinding(serverAction.trim(), new Class[0]);
		methodBinding.invoke(context, new Object[0]);
	}

	/**
	 * Stores the binding with UICommand first, then evaluates it once against the current context
	 * and copies the result into the matching field, so later changes to the bound value are not
	 * seen until the binding is set again. The name is compared with each entry of strings, and
	 * every check runs on its own.
	 */
	public void setValueBinding(String name, ValueBinding binding)
	{
		super.setValueBinding(name, binding);
		if (binding == null)
		{
			// The null binding has already been passed to super before this throws.
			throw new NullPointerException(getId() + "" + name); //$NON-NLS-1$
		}
		Object object = binding.getValue(getFacesContext());
		if (object == null)
		{
			// A null result is only logged; the matching setter still runs with null, except that
			// disabled becomes false and value becomes an empty string.
			logger.warning(getId() + "" + name + "" + binding.getExpressionString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (strings[4].equals(name))
		{
			// A non-null bound value must be a Boolean or the cast throws.
			setDisabled((object == null) ? false : ((Boolean) object).booleanValue());
		}
		if (strings[3].equals(name))
		{
			setStyle((String) object);
		}
		if (strings[10].equals(name))
		{
			setStyleClass((String) object);
		}
		if (strings[5].equals(name))
		{
			setType((String) object);
		}
		if (strings[2].equals(name))
		{
			// Any non-null result is converted with toString, so non-string values are accepted
			// here, unlike the other string properties, which are cast.
			setValue((object == null) ? "" : object.toString());
		}
		if (strings[9].equals(name))
		{
			setSelectedImage((String) object);
		}
		if (strings[1].equals(name))
		{
			setHoverImage((String) object);
		}
		if (strings[7].equals(name))
		{
			setDefaultImage((String) object);
		}
		if (strings[8].equals(name))
		{
			setMapId((String) object);
		}
		if (strings[12].equals(name))
		{
			setToolTip((String) object);
		}
		if (strings[6].equals(name))
		{
			setOnclick((String) object);
		}
		if (strings[11].equals(name))
		{
			setClientAction((String) object);
			return;
		}
	}

	/**
	 * Fills the attribute keys and strings before any instance exists, then registers the point,
	 * line, polyline and polygon argument classes with ClientActionArgs under keys computed the
	 * same way.
	 */
	static
	{
		String[] temp = new String[13];

		clientActionKey = decodeString(decodeChars(""));
		idAttributeKey = decodeString(decodeChars(""));
		serverActionKey = decodeString(decodeChars(""));
		temp[0] = decodeString(decodeChars(""));
		temp[1] = decodeString(decodeChars(""));
		temp[2] = decodeString(decodeChars(""));
		temp[3] = decodeString(decodeChars(""));
		temp[4] = decodeString(decodeChars(""));
		temp[5] = decodeString(decodeChars(""));
		temp[6] = decodeString(decodeChars(""));
		temp[7] = decodeString(decodeChars(""));
		temp[8] = decodeString(decodeChars(""));
		temp[9] = decodeString(decodeChars(""));
		temp[10] = decodeString(decodeChars(""));
		temp[11] = decodeString(decodeChars(""));
		temp[12] = decodeString(decodeChars(""));

		strings = temp;
		logger = Logger.getLogger(ButtonControl.class.getName());
		ClientActionArgs.addClientActionArgs(decodeString(decodeChars("")), PointArgs.class.getName());
		ClientActionArgs.addClientActionArgs(decodeString(decodeChars("")), LineArgs.class.getName());
		ClientActionArgs.addClientActionArgs(decodeString(decodeChars("")), PolylineArgs.class
				.getName());
		ClientActionArgs.addClientActionArgs(decodeString(decodeChars("")), PolygonArgs.class
				.getName());
	}

	// First decoding step: single-character strings get their only character flipped.
	private static char[] decodeChars(String encoded)
	{
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x70;
		}
		return chars;
	}

	// Second decoding step: each character is XORed with a repeating five-character key.
	private static String decodeString(char[] decode)
	{
		for (int j = 0; j < decode.length; j++)
		{
			int key;
			switch (j % 5)
			{
			case 0:
				key = 'A';
				break;
			case 1:
				key = '6';
				break;
			case 2:
				key = 'R';
				break;
			case 3:
				key = 'm';
				break;
			default:
				key = 'p';
				break;
			}
			decode[j] = (char) (decode[j] ^ key);
		}
		// The result is interned, so each computed key is the canonical String instance.
		return new String(decode).intern();
	}
	
}
