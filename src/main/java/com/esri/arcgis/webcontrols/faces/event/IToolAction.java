package com.esri.arcgis.webcontrols.faces.event;

import java.io.Serializable;

/**
 * Base interface for tool actions. Tools implement one of its
 * subinterfaces, <code>IMapToolAction</code> or
 * <code>IPageLayoutToolAction</code>.
 */
public interface IToolAction extends Serializable { }
