/*
 * Resets the focus map to the full extent its map server reports, in answer to a JSF action event,
 * and refreshes the map so the change is drawn. An exception at any step is logged as a warning
 * rather than thrown on to the caller.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class ZoomFullExtentListener implements ActionListener {

    static Class loggerClass;
    private static Logger logger=Logger.getLogger(ZoomFullExtentListener.class.getName());

    public void processAction(ActionEvent event) throws AbortProcessingException {
        try {
            AGSWebMap webMap = (AGSWebMap) WebUtil.getWebContext(event.getComponent()).getWebMap();
            // The full extent is read from the focus map's server info each time, not from a
            // stored value.
            webMap.setFocusMapExtent(webMap.getFocusMapServerInfo().getFullExtent());
            webMap.getWebContext().refresh(AGSRefreshId.MAP_OPERATION);
        } catch (Exception e) {
            logger.log(Level.WARNING, decodeString(""), e);
        }

    }

    /**
     * Loads a class by name, turning the checked ClassNotFoundException into a
     * NoClassDefFoundError that carries the same message.
     */
    static Class loadClass(String r) {

        try {
            return Class.forName(r);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }

    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String s){char[] a = s.toCharArray();for (int x=0;x<a.length;x++){switch(x%5){case 0:a[x] = (char)(a[x]^0x57);break;case 1:a[x] = (char)(a[x]^0x11);break;case 2:a[x] = (char)(a[x]^0x18);break;case 3:a[x] = (char)(a[x]^0x02);break;default:a[x] = (char)(a[x]^0x46);break;}}return new String(a);}
}
