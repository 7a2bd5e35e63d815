package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Shape;

/**
 * Base interface for all Web-renderable shapes.
 *
 */
public interface Geometry extends Shape
{
}
