package com.esri.adf.web.faces.event;

/**
 * A set of String constants identifying the intrinsinc client actions.
 *
 */
public interface ClientActions
{
   /**
   * The client action that drags a point.
   */
  final String MAP_POINT = "EsriMapPoint";

  /**
   * The client action that drags a line.
   */
  final String MAP_LINE = "EsriMapLine";

  /**
   * The client action that sketches a rectangular drag region.
   */
  final String MAP_RECTANGLE = "EsriMapRectangle";

  /**
   * The client action that sketches a circle.
   */
  final String MAP_CIRCLE = "EsriMapCircle";

  /**
  * The client action that sketches an oval.
  */
  final String MAP_OVAL = "EsriMapOval";

  /**
   * The client action that sketches a poly line.
   */
  final String MAP_POLYLINE = "EsriMapPolyline";

  /**
   * The client action that sketches a polygon.
   */
  final String MAP_POLYGON = "EsriMapPolygon";

  /**
   * The client action that pans the image.
   */
  final String MAP_PAN = "EsriMapPan";
  
  /**
   * The client action that pans the image by dragging.
   */
  final String MAP_CONTINUOUS_PAN = "EsriMapContinuousPan";
}
