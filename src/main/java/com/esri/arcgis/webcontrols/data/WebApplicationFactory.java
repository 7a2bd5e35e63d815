package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

/**
 * Factory supplying the default web context and the lifecycle
 * of a WebApplication.
 */
public interface WebApplicationFactory extends Serializable 
{
  /**
   * Return an instance of a WebContext.
   *
   * @return An instance of a WebContext.
   */
  public WebContext getDefaultWebContext();

  /**
   * Return an instance of a WebApplicationLifecycle.
   *
   * @return An instance of a WebApplicationLifecycle.
   *         May return null if no lifecycle is used.
   */
  public WebApplicationLifecycle getWebApplicationLifecycle();

}
