package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

/**
 * This interface provides two methods that are invoked as a 
 * WebApplication is being initialized and destroyed.
 */
public interface WebApplicationLifecycle extends Serializable 
{
  /**
   * Invoked when the WebApplication is initialized.
   *
   * @param webApplication The WebApplication.
   */
  public void applicationInitialized(WebApplication webApplication);

  /**
   * Invoked when the WebApplication is destroyed.
   *
   * @param webApplication The WebApplication.
   */
  public void applicationDestroyed(WebApplication webApplication);

}
