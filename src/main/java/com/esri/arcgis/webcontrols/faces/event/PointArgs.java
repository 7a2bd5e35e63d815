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
            Integer.parseInt((String)requestParameters.get("")),
            Integer.parseInt((String)requestParameters.get("")));
   }

   /**
    * Get the clicked point.
    * @return ClientPoint the clicked point.
    */
   public ClientPoint getPoint() {
      return point;
   }

}
