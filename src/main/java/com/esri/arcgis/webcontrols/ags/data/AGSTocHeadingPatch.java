/*
 * A TOC node that only shows fixed heading text; its node event handler is empty, so clicking it
 * changes no map or TOC state.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;

public class AGSTocHeadingPatch extends TocNodeContent {

    public AGSTocHeadingPatch(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public void handleNodeEvent(TocEventArgs args)
        throws Exception
    {
    }
    private String text;
}
