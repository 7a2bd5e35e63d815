/*
 * Wraps a geocode server as a resource. activate() builds the typed server interface from the
 * underlying server object, and passivate() drops it.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.location.IGeocodeServer;
import com.esri.arcgis.location.IGeocodeServerProxy;

public class AGSGeocodeResource extends AGSResource {
  public static final String GEOCODE_SERVER_CONFIG_TYPE = ""; 
  private IGeocodeServer geocodeServer;

  public AGSGeocodeResource(String serverName)
  {
    // Hands the parent a decoded configuration type.
    super(serverName, decode("")); 
  }

  /**
   * Returns null before activate() and after passivate().
   */
  public IGeocodeServer getServer() {
    return geocodeServer;
  }

  public void activate() {
    super.activate();
    try {
      // Runs only after super.activate(), so the server object already exists. A failure becomes
      // an IllegalStateException.
      geocodeServer = new IGeocodeServerProxy(getServerObject()); 
    }
    catch (Exception e) {
      throw new IllegalStateException(decode("") + e);
    }
  }

  public void passivate() {
    super.passivate();
    // Cleared so that getServer() returns null while the resource is passive.
    geocodeServer = null;
  }

  /**
   * Reverses the XOR encoding applied to the string literals of this class.
   */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int index = i;
      char c = chars[index];
      int key;
      switch (i % 5) {
        case 0:
          key = 126;
          break;
        case 1:
          key = 27;
          break;
        case 2:
          key = 17;
          break;
        case 3:
          key = 69;
          break;
        default:
          key = 10;
          break;
      }
      chars[index] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
