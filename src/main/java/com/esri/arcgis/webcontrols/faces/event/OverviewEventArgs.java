package com.esri.arcgis.webcontrols.faces.event;

import com.esri.arcgis.webcontrols.data.WebContext;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Event arguments of a click on the overview: the clicked pixel,
 * which becomes the new center of the map.
 */
public class OverviewEventArgs extends EventArgs {

    // INITIALIZATION AND DISPOSAL

    /**
     * Create overview event arguments.
     * @param c the component for this event.
     * @param fc FacesContext for this event.
     * @param wc WebContext for this event.
     * @param centerX the x pixel clicked on the overview image.
     * @param centerY the y pixel clicked on the overview image.
     * @throws IllegalArgumentException if <code>WebContext</code> is null.
     */
    public OverviewEventArgs(UIComponent c, FacesContext fc, WebContext wc, int centerX, int centerY) {
        super(c, fc, wc);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * The x pixel clicked on the overview image.
     */
    protected int centerX;

    /**
     * The y pixel clicked on the overview image.
     */
    protected int centerY;

    /**
     * Gets the x pixel clicked on the overview image.
     * @return the x pixel of the new center.
     */
    public int getCenterX() {
        return centerX;
    }

    /**
     * Gets the y pixel clicked on the overview image.
     * @return the y pixel of the new center.
     */
    public int getCenterY() {
        return centerY;
    }
}
