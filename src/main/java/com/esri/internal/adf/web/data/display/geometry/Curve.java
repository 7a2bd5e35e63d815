package com.esri.internal.adf.web.data.display.geometry;

/**
 * A two-dimensional curve and/or polygonal object specified in geographic
 * coordinates.
 *
 */
public interface Curve extends Geometry
{
}
