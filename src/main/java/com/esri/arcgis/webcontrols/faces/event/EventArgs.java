package com.esri.arcgis.webcontrols.faces.event;

import com.esri.arcgis.webcontrols.data.WebContext;

import java.util.Collections;
import java.util.EventObject;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Base class supplying information shared across all events for components.
 * Derived classes will contain specific information applicable to the subclass use.
 */
public class EventArgs extends EventObject {

    // INITIALIZATION AND DISPOSAL

    /**
     * Create event arguments.
     * @param c the component for this event.
     * @param fc FacesContext for this event.
     * @param wc WebContext for this event.
     * @throws IllegalArgumentException if <code>WebContext</code> is null.
     */
    public EventArgs(UIComponent c, FacesContext fc, WebContext wc) {
        super(c);
        if (null == wc)
            throw new IllegalArgumentException(decode(""));
        this.context = wc;
        parameterMap = fc.getExternalContext().getRequestParameterMap();
        if (parameterMap == null)
            parameterMap = Collections.EMPTY_MAP;
    }

    /**
     * Gets the named parameter that came from this request.
     * This method can be used for quick and easy look up into the
     * request map.
     * @param name name of parameter to lookup within the request
     * @return the named parameter that came from this request.
     */
    public String getParameter(String name) {
        return (String)parameterMap.get(name);
    }



    /**
     * The WebContext for this <strong>EventArgs</strong>
     */
    protected WebContext context;

    /**
     * The FacesContext method <code>getRequestParameterMap</code>
     * from the <code>ExternalContext</code>
     */
    private Map parameterMap;

    /**
     * Gets the WebContext for this event.
     * @return the WebContext for this event.
     */
    public WebContext getWebContext() {
        return this.context;
    }

    // Reverses the XOR scrambling of the class's string literals.
    private static String decode(String encoded) {
        char [] chars = encoded.toCharArray();
        for (int i = 0, m = chars.length; i < m; i++) {
            char c = chars[i];
            char key = 0;
            switch (i % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 5;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
