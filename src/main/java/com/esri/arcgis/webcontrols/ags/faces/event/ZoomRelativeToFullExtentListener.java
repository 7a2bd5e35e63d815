/*
 * Moves the focus map to an extent stored in the web context and then hands the event to
 * FixedZoomListener's processAction. When the context attribute is missing, the map extent is left
 * as it is and the superclass still runs. An exception from either step, including the superclass
 * call, is logged as a warning and not rethrown.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.ags.data.AGSExtent;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

public class ZoomRelativeToFullExtentListener extends FixedZoomListener {
    
    static Class loggerClass;
    private static Logger logger = Logger.getLogger(ZoomRelativeToFullExtentListener.class.getName());
    

    public void processAction(ActionEvent event) throws AbortProcessingException {
        
        try {
            AGSWebContext webContext = (AGSWebContext) WebUtil.getWebContext(event.getComponent());
            // The stored extent is an AGSExtent read by attribute name; null means none has been
            // stored, and the extent step is skipped.
            AGSExtent fullExtent = (AGSExtent) webContext.getAttribute(decodeString(""));
            if (fullExtent != null) {
                AGSWebMap webMap = (AGSWebMap) webContext.getWebMap();
                IEnvelope mapExtent = webMap.getFocusMapExtent();
                // The stored x1, y1, x2, y2 corners are copied into the current focus extent
                // envelope, which is then set back on the map.
                mapExtent.putCoords(fullExtent.x1, fullExtent.y1, fullExtent.x2, fullExtent.y2);
                webMap.setFocusMapExtent(mapExtent);
            }

            // The superclass runs after the extent is set, so it acts on the stored extent rather
            // than on the previous view.
            super.processAction(event);
            return;
        } catch (Exception e) {
            logger.log(Level.WARNING, decodeString(""), e);
            return;
        }

    }

    /**
     * Loads a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError with the
     * same message.
     */
    static Class loadClass(String r) {

        try {
            return Class.forName(r);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String s){char[] a = s.toCharArray();for (int x=0;x<a.length;x++){switch(x%5){case 0:a[x] = (char)(a[x]^0x70);break;case 1:a[x] = (char)(a[x]^0x1a);break;case 2:a[x] = (char)(a[x]^0x2f);break;case 3:a[x] = (char)(a[x]^0x70);break;default:a[x] = (char)(a[x]^0x58);break;}}return new String(a);}
}
