package com.esri.arcgis.webcontrols.data;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The definition of a managed context attribute: the class of the object that a WebContext
 * creates when the attribute is first asked for.
 * <p>
 * The definitions are read from a file such as
 * <pre>
 * &lt;managed-context-attributes&gt;
 *   &lt;attribute name="esriWebScaleBar" class="com.esri.arcgis.webcontrols.ags.data.AGSWebScaleBar"/&gt;
 * &lt;/managed-context-attributes&gt;
 * </pre>
 */
public class ManagedContextAttribute implements Serializable {

	private String className;

	/**
	 * @param className Class of the attribute; it has a public no-argument constructor.
	 */
	public ManagedContextAttribute(String className) {
		this.className = className;
	}

	/**
	 * Creates a new object of the attribute class.
	 * @return The new object.
	 * @throws IllegalStateException if the object cannot be created.
	 */
	public Object newInstance() {
		try {
			return Class.forName(className).newInstance();
		} catch(Exception e) {
			throw new IllegalStateException("Cannot create managed context attribute " + className + ": " + e);
		}
	}

	/**
	 * Reads the managed context attribute definitions from a file.
	 * @param file The definitions file.
	 * @return The definitions keyed by attribute name.
	 * @throws Exception if the file cannot be read.
	 */
	public static Map loadAttributes(File file) throws Exception {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
			.getElementsByTagName("attribute");
		Map attributes = new Hashtable();
		for(int i = 0; i < nodes.getLength(); i++) {
			Element attribute = (Element)nodes.item(i);
			attributes.put(attribute.getAttribute("name"), new ManagedContextAttribute(attribute.getAttribute("class")));
		}
		return attributes;
	}
}
