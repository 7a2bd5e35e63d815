package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerProxy;

/**
 * Extends the functionality of the AGSResource class to contain a server object
 * representative of an AGS Map resource.
 * <p>
 * Use getServer() to obtain the IMapServer object from an instance of this class;
 * use AGSResource.getServerObject() to obtain the base server object from an instance of
 * this class.
 * <p>
 * @see com.esri.arcgis.carto.IMapServer
 */
public class AGSMapResource extends  AGSResource
{
   private IMapServer mapServer;
   public static final String MAP_SERVER_CONFIG_TYPE = "";
   
   public AGSMapResource(String url) 
   {
      super(url, decode(""));
      return;
   }

   public IMapServer getServer()
   {
      return this.mapServer;
   }
   
   public void activate()
   {
      super.activate();
      try {
         this.mapServer = new IMapServerProxy(this.getServerObject());
      } catch (Exception e) {
         throw new IllegalStateException(decode("") + e);
      }
      return;
   }

   public void passivate()
   {
      super.passivate();
      this.mapServer = null;
      return;   }
   
    
   private static String decode(String s) {
       char chars[] = s.toCharArray();
       for (int x = 0, n = chars.length;
            x < n;
            x++)
           chars[x] =
                   (char)(chars[x] ^ (x % 5 == 4 ? 'L' : x % 5 == 0 ? '\f' : x % 5 == 2 ? '\027' : x % 5 == 1 ? '5' : 'U'));
       return new String(chars);
   }

}
