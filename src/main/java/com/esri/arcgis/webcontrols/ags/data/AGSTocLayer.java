/*
 * Wraps one layer of a named map as a checkable TOC node. The constructor copies the layer's id,
 * name and scale range from IMapLayerInfo. After that, the checked state is read from and written
 * to the layer description held by the AGSWebContext, so checking the node toggles layer
 * visibility and requests a LAYER_VISIBILITY_TOGGLED refresh. The node is disabled while the map's
 * current scale lies outside the layer's scale range.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AGSTocLayer extends TocNodeContent {

    /**
     * Creates a TocNodeContent object representing layers in the toc
     * @param info
     * @param map
     */
    public AGSTocLayer(IMapLayerInfo info, String map, AGSWebMap webMap)
    {
        // All null checks run before info is read, so bad arguments raise
        // IllegalArgumentException, while exceptions from the info getters are rewrapped as
        // IllegalStateException with the cause appended to the message.
        if (null == webMap)
            throw new IllegalArgumentException(decode(""));
        if (null == map)
            throw new IllegalArgumentException(decode(""));
        if (null == info)
            throw new IllegalArgumentException(decode(""));
        try
        {
            layerId = info.getID();
            layerName = info.getName();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(decode("") + e);
        }
        this.webMap = webMap;
        this.mapName = map;
        try
        {
            maxScale = info.getMaxScale();
            minScale = info.getMinScale();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(decode("") + map + decode("") + e);
        }
        // A zero bound means no limit on that side. If both bounds are zero, the layer is flagged
        // as having no range. A single zero is replaced so the test in isInScaleRange always
        // passes on that side: maxScale acts as the lower bound and becomes Double.MIN_VALUE, and
        // minScale acts as the upper bound and becomes Double.MAX_VALUE. Example: maxScale 0 and
        // minScale 50000 give a range of MIN_VALUE to 50000, so scale 25000 is in range and scale
        // 100000 is not.
        if (0.0D == maxScale && 0.0D == minScale)
            hasNoScaleRange = true;
        if (0.0D == maxScale)
            maxScale = Double.MIN_VALUE;
        if (0.0D == minScale)
            minScale = Double.MAX_VALUE;
    }

    public void handleNodeEvent(TocEventArgs args)
    {
    }

    public void handleCheckedEvent(boolean checked, TocEventArgs args)
        throws Exception
    {
        // When the requested state already matches the current visibility, the method returns
        // early, so the layer description is left alone and no refresh is requested.
        if (isChecked() == checked)
        {
            return;
        }
        AGSWebContext webContext = (AGSWebContext)webMap.getWebContext();
        webContext.getLayerDescription(mapName, layerId).setVisible(checked);
        webContext.refresh(AGSRefreshId.LAYER_VISIBILITY_TOGGLED);
    }

    public String getText()
    {
        return layerName;
    }

    public boolean isCheckable()
    {
        return true;
    }

    public boolean isChecked()
    {
        // If the layer description lookup throws, the error is logged and false is returned, so
        // the node shows as unchecked.
        try
        {
            AGSWebContext webContext = (AGSWebContext)webMap.getWebContext();
            return webContext.getLayerDescription(mapName, layerId).isVisible();
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, decode(""), e);
        }
        return false;
    }

    public boolean isDisabled()
    {
        return !isInScaleRange();
    }

    /**
     * Example: with maxScale 1000 and minScale 50000, a map scale of 20000 passes 1000 <= 20000 <=
     * 50000 and returns true. If reading the scale fails, the error is logged and true is
     * returned, so the node stays enabled.
     */
    private boolean isInScaleRange()
    {
        if (hasNoScaleRange)
            return true;
        try
        {
            double scale = webMap.getMapScale(mapName);
            return maxScale <= scale && scale <= minScale;
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, decode(""), e);
        }
        return true;
    }
    private String layerName;
    private int layerId;
    private AGSWebMap webMap;
    private String mapName;
    private double maxScale;
    private double minScale;
    private boolean hasNoScaleRange = false;
    private static Logger logger;
    static Class loggerClass;

    static 
    {
        logger = Logger.getLogger(AGSTocLayer.class.getName());
    }

    static Class classForName(String s) { try { return Class.forName(s); } catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); } }

    // XOR-decodes an embedded string
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 25;
                break;
            case 1:
                key = 107;
                break;
            case 2:
                key = 52;
                break;
            case 3:
                key = 46;
                break;
            default:
                key = 43;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }

}
