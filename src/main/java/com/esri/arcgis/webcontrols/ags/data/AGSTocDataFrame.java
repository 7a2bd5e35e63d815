/*
 * Represents one data frame of an AGSWebMap as a table-of-contents node. Clicking the node makes
 * its frame the map's focus map and requests a DATA_FRAME_CHANGED refresh. Unless the TOC expands
 * all data frames, it then collapses every data-frame node before fully expanding the clicked one.
 * The focus map name also decides how the node renders: the frame whose name equals it is shown
 * selected and not as a link, and every other frame is shown as a link.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.data.WebToc;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;

import java.util.Iterator;

public class AGSTocDataFrame extends TocNodeContent {

    /**
     * Creates a NodeContent object representing data frame in the toc
     * @param dataFrameName Name of the map the node represents
     */
    public AGSTocDataFrame(String dataFrameName, AGSWebMap map)
    {
        // Both arguments are checked before any field is set, so every constructed instance has a
        // non-null map and name, which isUrl relies on when it calls equals.
        if (null == map)
            throw new IllegalArgumentException(decode(""));
        if (null == dataFrameName)
            throw new IllegalArgumentException(decode(""));
        webMap = map;
        this.dataFrameName = dataFrameName;
    }

    public void handleNodeEvent(TocEventArgs args)
    {
        // The focus map is changed before the refresh is requested.
        webMap.setFocusMapName(dataFrameName);
        webMap.getWebContext().refresh(AGSRefreshId.DATA_FRAME_CHANGED);
        WebToc toc = args.getWebContext().getWebToc();
        // Entries of getDataFrames that are not TocNode instances are skipped.
        if (!toc.isExpandAllDataFrames())
            for (Iterator iter = toc.getDataFrames().iterator(); iter.hasNext();)
            {
                Object node = iter.next();
                if (node instanceof TocNode)
                {
                    ((TocNode)node).setExpanded(false);
                }
            }

        // This runs after the collapse loop, so the clicked node ends up expanded to the TOC's
        // expand level even though it was just collapsed with the other data frames.
        args.getNode().setAllExpanded(true, toc.getExpandLevel());
    }

    public String getText()
    {
        return dataFrameName;
    }

    public boolean isUrl()
    {
        // if the data frame is in focus than not a url
        return !dataFrameName.equals(webMap.getFocusMapName());
    }

    /**
     * This is the exact negation of isUrl, so a frame is selected precisely when its name equals
     * the map's focus map name.
     */
    public boolean isSelected()
    {
        return !isUrl();
    }

    // XOR-decodes an embedded string
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // Each character is XORed with a key picked by its position modulo 5, so the five keys
            // repeat in a cycle. For example, position 7 gives 7 % 5 = 2 and key 19. XOR undoes
            // itself, so applying the same cycle twice restores the input.
            switch (i % 5)
            {
            case 0:
                key = 6;
                break;
            case 1:
                key = 23;
                break;
            case 2:
                key = 19;
                break;
            case 3:
                key = 118;
                break;
            default:
                key = 91;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
    private String dataFrameName;
    private AGSWebMap webMap;
}
