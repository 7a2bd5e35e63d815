package com.esri.arcgis.webcontrols.faces.event;

/**
 * Data passed into a PointTool call by the browser client.
 * This class is specific to the Point tool request: one clicked point.
 * <br>
 */
public class PointArgs extends ClientActionArgs {

   // ATTRIBUTES:

   protected ClientPoint point;


   // INITIALIZATION AND DISPOSAL:

   /**
    * Simple constructor.
    */
   public PointArgs() { }


   // METHODS:

   /**
    * Initialize this action, using the request attributes
    * found in the request dictionary.
    * @throws Exception when illegal action used.
    */
   public void init() throws Exception {
      point = new ClientPoint(
            Integer.parseInt((String)requestParameters.get(decode5(""))),
            Integer.parseInt((String)requestParameters.get(decode5(""))));
   }

   /**
    * Get the clicked point.
    * @return ClientPoint the clicked point.
    */
   public ClientPoint getPoint() {
      return point;
   }





    // Reverses the XOR scrambling of the class's string literals.
    private static String decode5(String encoded) {
        char [] chars = encoded.toCharArray();
        for (int i = 0, m = chars.length; i < m; i++) {
            char c = chars[i];
            char key = 0;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 60;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
