/*
 * Runs an identify when the map tool is clicked. The screen point of the click becomes a map
 * point, which is handed to the identify results kept in the web context, and those results are
 * then fetched. Afterwards a Boolean.TRUE flag goes into the current request's attribute map,
 * where later code in the same request can read it.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.webcontrols.ags.data.AGSPoint;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebIdentifyResults;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.data.WebIdentifyResults;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;
import com.esri.arcgis.webcontrols.faces.event.PointArgs;

import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Map tool action that runs an identify at the clicked point and marks the
 * current request afterwards.
 */
public class IdentifyToolAction implements IMapToolAction {

	public void execute(MapEventArgs e) throws Exception {
  	
  	// The casts assume point arguments from an AGS context; any other type fails with a
  	// ClassCastException that propagates out of execute.
  	PointArgs ar = (PointArgs) e.getClientActionArgs();
    ClientPoint p = ar.getPoint();
    AGSWebContext wc = (AGSWebContext) e.getWebContext();
    AGSWebMap wm = (AGSWebMap) wc.getWebMap();
    // The identify results must already be stored in the web context under this name, or the next
    // line fails with a NullPointerException.
    AGSWebIdentifyResults identifyResults = (AGSWebIdentifyResults) wc.getAttribute(WebIdentifyResults.WEB_CONTEXT_ATTRIBUTE_NAME);
    // The location is set before fetchResults so that the fetch uses this click.
    identifyResults.setLocation(new AGSPoint(wm.toMapPoint(p.getX(),p.getY())));
    identifyResults.fetchResults();
    
    FacesContext context = FacesContext.getCurrentInstance();
    ExternalContext external = context.getExternalContext();
    Map requestMap = external.getRequestMap();
    // Because the map is request scoped, the flag lasts only for the current request.
    requestMap.put(decode(""),Boolean.TRUE);
	}

	private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    // Each character is XORed with one of five keys chosen by its position modulo 5.
    for(int i = 0; i < length; i++){
      int index = i;
      char c = chars[index];
      int key;
      switch(i % 5){
        case 0:
          key = 88;
          break;
        case 1:
          key = 32;
          break;
        case 2:
          key = 70;
          break;
        case 3:
          key = 94;
          break;
        default:
          key = 3;
          break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
	}

}
