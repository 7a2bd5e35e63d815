package com.esri.arcgis.webcontrols.data;

import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;

import java.io.Serializable;

public abstract class TocNodeContent implements Serializable {

	/**
	 * @return The text shown for the node.
	 */
	public abstract String getText();

	/**
	 * Handles a click on the node.
	 * @param args Event arguments.
	 */
	public abstract void handleNodeEvent(TocEventArgs args) throws Exception;

	/**
	 * Handles a change of the checked state of the node; does nothing by default.
	 * @param checked The checked state sent by the client.
	 * @param args Event arguments.
	 */
	public void handleCheckedEvent(boolean checked, TocEventArgs args) throws Exception {
	}

	/**
	 * @return Whether the node is shown as a link.
	 */
	public boolean isUrl() {
		return false;
	}

	/**
	 * @return Whether the node is selected.
	 */
	public boolean isSelected() {
		return false;
	}

	/**
	 * @return Whether the node has a check box.
	 */
	public boolean isCheckable() {
		return false;
	}

	/**
	 * @return Whether the check box of the node is checked.
	 */
	public boolean isChecked() {
		return false;
	}

	/**
	 * @return Whether the node is disabled.
	 */
	public boolean isDisabled() {
		return false;
	}

	/**
	 * @return The URL of the image shown for the node, or null.
	 */
	public String getImageUrl() {
		return null;
	}
}
