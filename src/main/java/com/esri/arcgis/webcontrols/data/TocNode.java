package com.esri.arcgis.webcontrols.data;

import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TocNode implements Serializable {

	private TocNodeContent content;
	private String key;
	private int level;
	private boolean expanded = false;
	private ArrayList children = new ArrayList();

	/**
	 * Creates a root node.
	 * @param content Content of the node.
	 * @param index Position of the node among the roots; it is the key of the node. (e.g. 0)
	 */
	public TocNode(TocNodeContent content, int index) {
		this(content, Integer.toString(index), 0);
	}

	private TocNode(TocNodeContent content, String key, int level) {
		if(null == content)
			throw new IllegalArgumentException("TocNodeContent is null");

		this.content = content;
		this.key = key;
		this.level = level;
	}

	/**
	 * Adds a child node one level below this node. Its key is the key of this node, '_' and its
	 * position among the children. (e.g. '0_2')
	 * @param content Content of the child node.
	 * @return The child node.
	 */
	public TocNode addChild(TocNodeContent content) {
		TocNode child = new TocNode(content, key + "_" + children.size(), level + 1);
		children.add(child);
		return child;
	}

	/**
	 * @return The key of this node, unique within its tree.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return The depth of this node; 0 for a root.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @return The child nodes of this node.
	 */
	public Collection getChildren() {
		return children;
	}

	/**
	 * @return The content of this node.
	 */
	public TocNodeContent getContent() {
		return content;
	}

	/**
	 * @return Whether the children of this node are shown.
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * @param expanded True to show the children of this node.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Expands or collapses this node and its descendants.
	 * @param expanded True to expand; false to collapse.
	 * @param levels Number of levels below this node that are changed with it; -1 for all.
	 */
	public void setAllExpanded(boolean expanded, int levels) {
		this.expanded = expanded;
		if(levels == 0) return;

		Iterator iter = children.iterator();
		while(iter.hasNext())
			((TocNode)iter.next()).setAllExpanded(expanded, levels - 1);
	}

	/**
	 * Finds this node or the descendant with the given key.
	 * @param key Key of the node. (e.g. '0_2')
	 * @return The node, or null if none has that key.
	 */
	public TocNode findNode(String key) {
		if(this.key.equals(key)) return this;

		TocNode found;
		Iterator iter = children.iterator();
		while(iter.hasNext()) {
			found = ((TocNode)iter.next()).findNode(key);
			if(null != found) return found;
		}
		return null;
	}

	/**
	 * Finds the node with the given key in the trees of the given root nodes.
	 * @param roots Root nodes (TocNode objects); may be null.
	 * @param key Key of the node. (e.g. '0_2')
	 * @return The node, or null if none has that key.
	 */
	public static TocNode findNode(Collection roots, String key) {
		if(roots == null) return null;

		TocNode found;
		Iterator iter = roots.iterator();
		while(iter.hasNext()) {
			found = ((TocNode)iter.next()).findNode(key);
			if(null != found) return found;
		}
		return null;
	}

	/**
	 * Handles an event on this node: an expand/collapse toggles the node, a click goes to the content.
	 * @param args Event arguments.
	 */
	public void handleNodeEvent(TocEventArgs args) throws Exception {
		if(args.getEventType() == TocEventArgs.EXPAND_COLLAPSE)
			expanded = !expanded;
		else if(args.getEventType() == TocEventArgs.CLICK)
			content.handleNodeEvent(args);
	}

	/**
	 * Handles a change of the checked state of this node.
	 * @param checked The checked state sent by the client.
	 * @param args Event arguments.
	 */
	public void handleCheckedEvent(boolean checked, TocEventArgs args) throws Exception {
		content.handleCheckedEvent(checked, args);
	}
}
