package com.esri.arcgis.webcontrols.faces.event;

import java.io.Serializable;

/**
 * A point on the image, in pixels from its top left corner,
 * passed in a tool call by the browser client.
 * <br>
 */
public class ClientPoint implements Serializable {

   // ATTRIBUTES:

   private final int x;
   private final int y;


   // INITIALIZATION AND DISPOSAL:

   /**
    * Create a point.
    * @param x the x pixel coordinate.
    * @param y the y pixel coordinate.
    */
   public ClientPoint(int x, int y) {
      this.x = x;
      this.y = y;
   }


   // METHODS:

   /**
    * Get the x pixel coordinate.
    * @return int the x pixel coordinate.
    */
   public int getX() {
      return x;
   }

   /**
    * Get the y pixel coordinate.
    * @return int the y pixel coordinate.
    */
   public int getY() {
      return y;
   }
}
