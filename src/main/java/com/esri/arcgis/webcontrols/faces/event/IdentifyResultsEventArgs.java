package com.esri.arcgis.webcontrols.faces.event;

import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.WebContext;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Event arguments of the identify results: the node event of a
 * <code>TocEventArgs</code>, the identify option asked for and
 * whether the results are to be hidden.
 */
public class IdentifyResultsEventArgs extends TocEventArgs {

    // INITIALIZATION AND DISPOSAL

    /**
     * Create identify results event arguments.
     * @param c the component for this event.
     * @param fc FacesContext for this event.
     * @param wc WebContext for this event.
     * @param node the node of this event, or null.
     * @param eventType the operation on the node, as in <code>TocEventArgs</code>.
     * @param identifyOption the identify option asked for, or <code>Integer.MIN_VALUE</code> for none.
     * @param activeLayerId the active layer id, -1 for none.
     * @param hideResults true to hide the results.
     * @throws IllegalArgumentException if <code>WebContext</code> is null.
     */
    public IdentifyResultsEventArgs(UIComponent c, FacesContext fc, WebContext wc, TocNode node,
                                    int eventType, int identifyOption, int activeLayerId, boolean hideResults) {
        super(c, fc, wc, node, eventType, null);
        this.identifyOption = identifyOption;
        this.hideResults = hideResults;
    }

    /**
     * The identify option asked for.
     */
    protected int identifyOption;

    /**
     * Whether the results are to be hidden.
     */
    protected boolean hideResults;

    /**
     * Gets the identify option asked for.
     * @return the identify option, or <code>Integer.MIN_VALUE</code> if none was asked for.
     */
    public int getIdentifyOption() {
        return identifyOption;
    }

    /**
     * Gets whether the results are to be hidden.
     * @return true to hide the results.
     */
    public boolean isHideResults() {
        return hideResults;
    }
}
