package com.esri.arcgis.webcontrols.faces.event;

import java.io.Serializable;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data passed into a Tool call by the browser client.  The static methods of this<br>
 * class are used to register mappings between Tool events and the classes that<br>
 * process the event.
 * Concrete subclass <code>ClientActionArgs</code> instances are created from parsing
 * the Java <code>Map</code> for the HTML tool name that initiated the event.<br>
 * <p>
 *   <table cellpadding=3 border=1>
 * <tr><th colspan=3>ClientActionArgs
 * </th></tr><tr><td colspan=3>
 * Data passed into a Tool call by the browser client.  The static methods
 * of this class register the mappings.
 * </td></tr><tr><td>
 * PropertyName
 * </td><td height=2 colspan=2><hr>
 * </td></tr><tr><td>
 * getClientActionArgs(HTML tool, Map)
 * </td><td>
 * ClientActionArgs
 * </td><td>
 * Get instance of <code>ClientActionArgs</code> subclass from <code>Map</code>.
 * If the HTML tool name is not recognized or the instance cannot be
 * initialized then this returns null.
 * </td></tr><tr><td>
 * init()
 * </td><td>
 * void
 * </td><td>
 * Initialize this action, using the request attributes
 * found in the request dictionary.
 * </td></tr><tr><td>
 * getRequestParameters()
 * </td><td>
 * Map
 * </td><td>
 * The request parameters used to populate this instance of the
 * <code>ClientActionArgs</code>
 * </td></tr><tr><td>
 * addClientActionArgs(HTML tool, class name)
 * </td><td>
 * void
 * </td><td>
 * Add a new HTML tool name to <code>ClientActionArgs</code> class mapping.
 * </td></tr>
 * </table>
 * <br>
 */
public abstract class ClientActionArgs implements Serializable {

   // STATIC FIELDS:

   private static Logger logger =
      Logger.getLogger(
      ClientActionArgs.class.getName());

   /**
    * Built-in mappings from HTML tool names to the <code>ClientActionArgs</code>
    * subclasses that handle them.
    */
   private static final String[][] actionMappings = {
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")},
        {decode(""), decode("")}
   };

   private static Hashtable actionClasses =
      new Hashtable(actionMappings.length);

   static {
      for (int i = 0; i < actionMappings.length; i++)
         addClientActionArgs(actionMappings[i][0], actionMappings[i][1]);
   }


   // ATTRIBUTES:

   /**
    * Holds the request parameters used to populate this instance of the <code>ClientActionArgs</code>.
    */
   protected Map requestParameters;


   // STATIC METHODS:

   /**
    * Get instance of <code>ClientActionArgs</code> subclass from <code>Map</code>.
    * If the HTML tool name is not recognized or the instance cannot be
    * initialized then this returns null.
    * @param action the HTML tool name that initiated this javascript
    * call to the code on the server.
    * @param parameters the parameter list specific to the mapping table.
    * @return an instance of <code>ClientActionArgs</code>, whose type is specified
    * by the call to <code>addClientActionArgs</code>.
    */
   public static ClientActionArgs getClientActionArgs(String action, Map parameters) {

      if (action == null) return null;

      String className = (String)actionClasses.get(action);

      if (className == null) return null;

      try {
         ClientActionArgs args =
            (ClientActionArgs)Class.forName(className).newInstance();
         args.init(parameters);
         return args;
      } catch (Exception ex) {
         logger.log(Level.WARNING,
                          (new StringBuffer())
                          .append(decode("")).append(action)
                          .append(decode("")).toString(), ex);
         return null;
      }
   }

   /**
    * Add a new HTML tool name to <code>ClientActionArgs</code> class mapping.
    * @param action the string name identifying the <code>Map</code>.
    * @param className the corresponding subclass of <code>ClientActionArgs</code>.
    */
   public static void addClientActionArgs(String action, String className) {
      if (action != null && className != null) {
         try {
            if (!(Class.forName(className).newInstance() instanceof ClientActionArgs))
               throw new IllegalArgumentException((new StringBuffer())
                                                  .append(decode("")).append(className)
                                                  .append(decode("")).toString());
            String old = (String)actionClasses.get(action);
            if (old != null) logger.warning((new StringBuffer())
                                            .append(decode("")).append(old)
                                            .append(decode("")).append(className)
                                            .append(decode("")).append(action)
                                            .append("").toString());
            actionClasses.put(action, className);
         } catch (Exception ex) {
            logger.log(Level.WARNING, (new StringBuffer())
                                      .append(decode("")).append(className)
                                      .append(decode(""))
                                      .toString(), ex);
         }
      } else logger.log(Level.WARNING, decode(""));
   }


   // METHODS:


   /**
    * Initialize this action, using the request parameters
    * found in the request dictionary.  It is never expected this method
    * will be called directly.  <code>getClientActionArgs</code> instead should be called.
    * @param requestParameters the parameter list specific to the mapping table.
    * @throws Exception when illegal action used.
    */
   public final void init(Map requestParameters) throws Exception {

      this.requestParameters = requestParameters;

      if (this.requestParameters == null)
         this.requestParameters = Collections.EMPTY_MAP;

      init();
   }

   /**
    * Initialize this action, using the request attributes
    * found in the request dictionary.
    * This method is explicitly defined by subclasses, since
    * the attributes will differ for each subclass's needs.
    * @throws Exception when illegal action used.
    */
   public abstract void init() throws Exception;

   /**
    * The request parameters used to populate this instance of the <code>ClientActionArgs</code>.
    * @return the request parameter <code>Map</code>
    */
   public Map getRequestParameters() {
      return requestParameters;
   }


     // Loads a class by name, turning a missing class into a NoClassDefFoundError.
     static Class loadClass(String className) {
          try {
              return Class.forName(className);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
      }

      static Class cachedClass1;
      static Class cachedClass2;
      static Class cachedClass3;
      static Class cachedClass4;
      static Class cachedClass5;
      static Class cachedClass6;
      static Class cachedClass7;
      static Class cachedClass8;
      static Class cachedClass9;

      // Reverses the XOR scrambling of the class's string literals.
      private static String decode(String encoded) {
          char [] chars = encoded.toCharArray();
          for (int i = 0, m = chars.length; i < m; i++) {
              char c = chars[i];
              char key;
              switch (i % 5) {
                  case 0:
                      key = 35;
                      break;
                  case 1:
                      key = 7;
                      break;
                  case 2:
                      key = 52;
                      break;
                  case 3:
                      key = 34;
                      break;
                  default:
                      key = 19;
              }
              chars[i] = (char)(c ^ key);
          }
          return new String(chars);
      }
}
