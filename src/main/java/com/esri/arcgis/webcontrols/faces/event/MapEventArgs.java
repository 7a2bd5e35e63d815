package com.esri.arcgis.webcontrols.faces.event;

import com.esri.arcgis.webcontrols.data.WebContext;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Event arguments of a map tool: the tool action to run and the
 * data the browser client sent with the tool call.
 */
public class MapEventArgs extends EventArgs {

    // INITIALIZATION AND DISPOSAL

    /**
     * Create map event arguments.
     * @param c the component for this event.
     * @param fc FacesContext for this event.
     * @param wc WebContext for this event.
     * @param mapToolAction the tool action to run.
     * @param clientActionArgs the data sent by the client, or null if its client action is unknown.
     * @throws IllegalArgumentException if <code>WebContext</code> is null.
     */
    public MapEventArgs(UIComponent c, FacesContext fc, WebContext wc,
                        IMapToolAction mapToolAction, ClientActionArgs clientActionArgs) {
        super(c, fc, wc);
        this.mapToolAction = mapToolAction;
        this.clientActionArgs = clientActionArgs;
    }

    /**
     * The tool action to run for this event.
     */
    protected IMapToolAction mapToolAction;

    /**
     * The data sent by the client with the tool call.
     */
    protected ClientActionArgs clientActionArgs;

    /**
     * Gets the tool action to run for this event.
     * @return the map tool action.
     */
    public IMapToolAction getMapToolAction() {
        return mapToolAction;
    }

    /**
     * Gets the data sent by the client with the tool call.
     * @return the client action arguments, or null if its client action is unknown.
     */
    public ClientActionArgs getClientActionArgs() {
        return clientActionArgs;
    }
}
