package com.esri.arcgis.webcontrols.faces.event;

/**
 * Data passed into a DragImageTool call from the browser client.
 * This class is
 * specific to the DragImage tool request.
 * <table cellpadding=3 border=1>
 * <tr><th colspan=3>DragImageArgs
 * </th></tr><tr><td colspan=3>
 * Data passed into a DragImageTool call from the browser client.  This class is
 * specific to the DragImage tool request.
 * </td></tr><tr><td>
 * PropertyName
 * </td><td height=2 colspan=2><hr>
 * </td></tr><tr><td>
 * constructor()
 * </td><td>
 * void
 * </td><td>
 * Simple constructor.
 * </td></tr><tr><td>
 * init()
 * </td><td>
 * void
 * </td><td>
 * Initialize this action, using the request attributes
 * found in the request dictionary.
 * </td></tr><tr><td>
 * getCenter()
 * </td><td>
 * ClientPoint
 * </td><td>
 * The center of the map we are centering on.
 * </td></tr>
 * </table>
 * <br>
 */
public class DragImageArgs extends ClientActionArgs {

   // ATTRIBUTES:

   protected ClientPoint center;


   // INITIALIZATION AND DISPOSAL:

   /**
    * Simple constructor.
    */
   public DragImageArgs() { }


   // METHODS:

   /**
    * Initialize this action, using the request attributes
    * found in the request dictionary.
    * @throws Exception when illegal action used.
    */
   public void init() throws Exception {
      center = new ClientPoint(
            Integer.parseInt((String)requestParameters.get(decode3(""))),
            Integer.parseInt((String)requestParameters.get(decode3(""))));

   }

   /**
    * Get the center of the map.
    * @return ClientPoint the center of the map.
    */
   public ClientPoint getCenter() {
      return center;
   }





    // Reverses the XOR scrambling of the class's string literals.
    private static String decode3(String encoded) {
        char [] chars = encoded.toCharArray();
        for (int i = 0, m = chars.length; i < m; i++) {
            char c = chars[i];
            char key = 0;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 1;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
