/*
 * Supplies the AGS-specific web context and lifecycle. Each getDefaultWebContext call builds a new
 * AGSWebContext, while the single AGSWebApplicationLifecycle created in the constructor is
 * returned on every call.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.webcontrols.data.WebApplicationFactory;
import com.esri.arcgis.webcontrols.data.WebApplicationLifecycle;
import com.esri.arcgis.webcontrols.data.WebContext;

public class AGSWebApplicationFactory implements WebApplicationFactory {

    public AGSWebApplicationFactory()
    {
        lifecycle = new AGSWebApplicationLifecycle();
    }

    public WebContext getDefaultWebContext()
    {
        return new AGSWebContext();
    }

    public WebApplicationLifecycle getWebApplicationLifecycle()
    {
        return lifecycle;
    }
    private WebApplicationLifecycle lifecycle;
}
