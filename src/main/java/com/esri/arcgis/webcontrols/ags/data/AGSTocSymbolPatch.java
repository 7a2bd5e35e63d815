/*
 * A TOC legend entry made of a label and a symbol image URL. The URL is resolved once, in the
 * constructor. When the TOC serves mime data, the image bytes are registered through WebUtil under
 * an id derived from this object and the current web session, and the generated URL is kept.
 * Otherwise the image result's own URL is used.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IImageResult;
import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AGSTocSymbolPatch extends TocNodeContent {

    public AGSTocSymbolPatch(String label, IImageResult imageResult, AGSWebToc toc)
    {
        this.label = label;
        // Any exception during resolution is logged as a warning and swallowed. This includes a
        // NullPointerException from a null toc or imageResult. imageUrl then stays null, and
        // getImageUrl returns null.
        try
        {
            imageUrl = toc.isMimeData() ? WebUtil.getMimeURL(WebUtil.getMimeId(this), imageResult.getMimeData(), toc.getWebMap().getWebContext().getWebSession()) : imageResult.getURL();
        }
        catch (Exception ex)
        {
            logger.log(Level.WARNING, decode(""), ex);
        }
    }

    public String getText()
    {
        return label;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void handleNodeEvent(TocEventArgs args)
        throws Exception
    {
    }
    private String label;
    private String imageUrl;
    private static Logger logger;
    static Class loggerClass;

    static 
    {
        logger = Logger.getLogger(AGSTocSymbolPatch.class.getName());
    }

    static Class classForName(String s) { try { return Class.forName(s); } catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); } }

    // XOR-decodes an embedded string
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // Each character is XORed with a key chosen by its position modulo 5. For example,
            // position 3 gives key 91, and position 8 gives 8 % 5 = 3 and key 91 again.
            switch (i % 5)
            {
            case 0:
                key = 120;
                break;
            case 1:
                key = 20;
                break;
            case 2:
                key = 74;
                break;
            case 3:
                key = 91;
                break;
            default:
                key = 86;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }

}
