package com.esri.arcgis.webcontrols.faces.event;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A named set of <code>ToolItem</code>s read from a tool item collection file:
 * <pre>
 * &lt;tool-item-collection name="default"&gt;
 *   &lt;client-action name="DragRectangle" class="com.esri.arcgis.webcontrols.faces.event.DragRectangleArgs"/&gt;
 *   &lt;tool-item key="ZoomIn" client-action="DragRectangle" tool-action="com.esri.arcgis.webcontrols.ags.faces.event.ZoomInToolAction"/&gt;
 * &lt;/tool-item-collection&gt;
 * </pre>
 * Each <code>client-action</code> is registered with
 * <code>ClientActionArgs.addClientActionArgs</code> as the file is read.
 */
public class ToolItemCollection implements Serializable {

   // ATTRIBUTES:

   private String name;
   private Hashtable toolItems = new Hashtable();


   // INITIALIZATION AND DISPOSAL:

   /**
    * Read a tool item collection file.
    * @param file the tool item collection file.
    * @throws Exception if the file cannot be read or parsed.
    */
   public ToolItemCollection(File file) throws Exception {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(file).getDocumentElement();
      name = root.getAttribute("name");

      NodeList clientActions = root.getElementsByTagName("client-action");
      for (int i = 0; i < clientActions.getLength(); i++) {
         Element clientAction = (Element)clientActions.item(i);
         ClientActionArgs.addClientActionArgs(clientAction.getAttribute("name"),
                                              clientAction.getAttribute("class"));
      }

      NodeList items = root.getElementsByTagName("tool-item");
      for (int i = 0; i < items.getLength(); i++) {
         Element item = (Element)items.item(i);
         ToolItem toolItem = new ToolItem(item.getAttribute("key"),
                                          item.getAttribute("client-action"),
                                          item.getAttribute("tool-action"));
         toolItems.put(toolItem.getKey(), toolItem);
      }
   }


   // METHODS:

   /**
    * Get the name of this collection.
    * @return String the name.
    */
   public String getName() {
      return name;
   }

   /**
    * Get the tool with the given key.
    * @param key the key of the tool.
    * @return ToolItem the tool, or null if this collection has none with that key.
    */
   public ToolItem getToolItem(String key) {
      return (ToolItem)toolItems.get(key);
   }
}
