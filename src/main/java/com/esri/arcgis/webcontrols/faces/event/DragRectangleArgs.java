package com.esri.arcgis.webcontrols.faces.event;

/**
 * Data passed into a rectangle-dragging tool call from the browser client.
 * <table cellpadding=3 border=1>
 * <tr><th colspan=3>DragRectangleArgs
 * </th></tr><tr><td colspan=3>
 * Data passed into a rectangle-dragging tool call from the browser client.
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
 * getHeight()
 * </td><td>
 * int
 * </td><td>
 * The height of the dragged rectangle computed from the top left
 * and bottom right corners of the drawn rectangle.
 * </td></tr><tr><td>
 * getWidth()
 * </td><td>
 * int
 * </td><td>
 * The width of the dragged rectangle computed from the top left
 * and bottom right corners of the drawn rectangle.
 * </td></tr><tr><td>
 * getLowerRight()
 * </td><td>
 * ClientPoint
 * </td><td>
 * The lower right corner of the drawn rectangle.
 * </td></tr><tr><td>
 * getUpperLeft
 * </td><td>
 * ClientPoint
 * </td><td>
 * The upper left corner of the drawn rectangle.
 * </td></tr>
 * </table>
 * <br>
 */
public class DragRectangleArgs extends ClientActionArgs {

   // ATTRIBUTES:

   protected ClientPoint upperLeft;
   protected ClientPoint lowerRight;


   // INITIALIZATION AND DISPOSAL:

   /**
    * Simple constructor.
    */
   public DragRectangleArgs() { }


   // METHODS:

   /**
    * Initialize this action, using the request attributes
    * found in the request dictionary.
    * @throws Exception when illegal action used.
    */
   public void init() throws Exception {
      upperLeft = new ClientPoint(
            Integer.parseInt((String)requestParameters.get(decode4(""))),
            Integer.parseInt((String)requestParameters.get(decode4(""))));

      lowerRight = new ClientPoint(
            Integer.parseInt((String)requestParameters.get(decode4(""))),
            Integer.parseInt((String)requestParameters.get(decode4(""))));
   }

   /**
    * Get the upper left corner of the drawn rectangle.
    * @return ClientPoint the upper left corner of the drawn rectangle.
    */
   public ClientPoint getUpperLeft() {
      return upperLeft;
   }

   /**
    * Get the lower right corner of the drawn rectangle.
    * @return ClientPoint the lower right corner of the drawn rectangle.
    */
   public ClientPoint getLowerRight() {
      return lowerRight;
   }

   /**
    * Get the width of the drawn rectangle computed from the top left
    * and bottom right corners of the drawn rectangle.
    * @return int the width of the drawn rectangle in pixels.
    */
   public int getWidth() {
      return Math.abs(upperLeft.getX() - lowerRight.getX());
   }

   /**
    * Get the height of the drawn rectangle computed from the top left
    * and bottom right corners of the drawn rectangle.
    * @return int the height of the drawn rectangle in pixels.
    */
   public int getHeight() {
      return Math.abs(upperLeft.getY() - lowerRight.getY());
   }




    // Reverses the XOR scrambling of the class's string literals.
    private static String decode4(String encoded) {
        char [] chars = encoded.toCharArray();
        for (int i = 0, m = chars.length; i < m; i++) {
            char c = chars[i];
            char key = 0;
            switch (i % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 30;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
