package com.esri.arcgis.webcontrols.faces.event;

import java.io.Serializable;

/**
 * A tool of a <code>ToolItemCollection</code>: the key the client posts for it,
 * its client action and the class of the tool action that runs it.
 */
public class ToolItem implements Serializable {

   // ATTRIBUTES:

   private String key;
   private String clientAction;
   private String toolActionClassName;


   // INITIALIZATION AND DISPOSAL:

   /**
    * Create a tool item.
    * @param key the key of the tool.
    * @param clientAction the client action, as registered with <code>ClientActionArgs</code>.
    * @param toolActionClassName the class name of the <code>IToolAction</code>.
    */
   public ToolItem(String key, String clientAction, String toolActionClassName) {
      this.key = key;
      this.clientAction = clientAction;
      this.toolActionClassName = toolActionClassName;
   }


   // METHODS:

   /**
    * Get the key of the tool.
    * @return String the key.
    */
   public String getKey() {
      return key;
   }

   /**
    * Get the client action of the tool.
    * @return String the client action.
    */
   public String getClientAction() {
      return clientAction;
   }

   /**
    * Create the tool action of this tool.
    * @return IToolAction a new instance of the tool action class.
    * @throws IllegalStateException if the class cannot be instantiated as an <code>IToolAction</code>.
    */
   public IToolAction getToolAction() {
      try {
         return (IToolAction)Class.forName(toolActionClassName).newInstance();
      } catch (Exception ex) {
         throw new IllegalStateException("Cannot create the tool action " + toolActionClassName
                                         + " of the tool " + key, ex);
      }
   }
}
