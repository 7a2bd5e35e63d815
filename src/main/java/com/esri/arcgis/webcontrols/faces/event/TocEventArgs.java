package com.esri.arcgis.webcontrols.faces.event;

import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.WebContext;

import java.io.Serializable;
import java.util.Collection;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Event arguments of a table of contents: the node of the event, the
 * operation on it and the nodes whose checked state the client sent.
 */
public class TocEventArgs extends EventArgs {

    /**
     * Event type of a click on a node.
     */
    public static final int CLICK = 1;

    /**
     * Event type of expanding or collapsing a node.
     */
    public static final int EXPAND_COLLAPSE = 0;

    // INITIALIZATION AND DISPOSAL

    /**
     * Create table of contents event arguments.
     * @param c the component for this event.
     * @param fc FacesContext for this event.
     * @param wc WebContext for this event.
     * @param node the node of this event, or null.
     * @param eventType <code>CLICK</code>, <code>EXPAND_COLLAPSE</code> or another operation code (-1 for none).
     * @param checkedNodes the <code>CheckedTocNode</code>s of this event, or null.
     * @throws IllegalArgumentException if <code>WebContext</code> is null.
     */
    public TocEventArgs(UIComponent c, FacesContext fc, WebContext wc,
                        TocNode node, int eventType, Collection checkedNodes) {
        super(c, fc, wc);
        this.node = node;
        this.eventType = eventType;
        this.checkedNodes = checkedNodes;
    }

    /**
     * The node of this event.
     */
    protected TocNode node;

    /**
     * The operation on the node.
     */
    protected int eventType;

    /**
     * The <code>CheckedTocNode</code>s of this event.
     */
    protected Collection checkedNodes;

    /**
     * Gets the node of this event.
     * @return the node, or null.
     */
    public TocNode getNode() {
        return node;
    }

    /**
     * Gets the operation on the node.
     * @return <code>CLICK</code>, <code>EXPAND_COLLAPSE</code> or another operation code.
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * Gets the nodes whose checked state came with this event.
     * @return a <code>Collection</code> of <code>CheckedTocNode</code>, or null.
     */
    public Collection getCheckedNodes() {
        return checkedNodes;
    }

    /**
     * A node with the checked state the client sent for it.
     */
    public static class CheckedTocNode implements Serializable {

        private TocNode node;
        private boolean checked;

        /**
         * Create a checked node.
         * @param node the node.
         * @param checked its checked state.
         */
        public CheckedTocNode(TocNode node, boolean checked) {
            this.node = node;
            this.checked = checked;
        }

        /**
         * Gets the node.
         * @return the node.
         */
        public TocNode getNode() {
            return node;
        }

        /**
         * Gets the checked state sent for the node.
         * @return true if the node is checked.
         */
        public boolean isChecked() {
            return checked;
        }
    }
}
