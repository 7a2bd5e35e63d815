package com.esri.arcgis.webcontrols.faces.event;

import java.util.StringTokenizer;

/**
 * Data passed into a CircleTool call by the browser client.
 * <br>
 */
public class CircleArgs extends ClientActionArgs {

   // ATTRIBUTES:

   protected ClientPoint center;
   protected double radius;


   // INITIALIZATION AND DISPOSAL:

   /**
    * Simple constructor.
    */
   public CircleArgs() { }


   // METHODS:

   /**
    * Initialize this action, using the request parameters
    * found in the request dictionary.
    * This method is explicitly defined by subclasses, since
    * the parameters will differ for each subclass's needs.
    * @throws Exception when the parameters cannot be parsed.
    */
   public void init() throws Exception {
      String request = (String)
            requestParameters.get(decode2(""));
      StringTokenizer tokenizer = new StringTokenizer(request, "");
      center = new ClientPoint(Integer.parseInt(tokenizer.nextToken().trim()),
                               Integer.parseInt(tokenizer.nextToken().trim()));
      radius = Double.parseDouble(tokenizer.nextToken().trim());
   }

   /**
    * Get the center point.
    * @return ClientPoint the center point.
    */
   public ClientPoint getCenter() {
      return center;
   }

   /**
    * Get the radius.
    * @return double the radius.
    */
   public double getRadius() {
      return radius;
   }





    // Reverses the XOR scrambling of the class's string literals.
    private static String decode2(String encoded) {
        char [] chars = encoded.toCharArray();
        for (int i = 0, m = chars.length; i < m; i++) {
            char c = chars[i];
            char key = 0;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 121;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
