/*
 * Static helpers that let JSF components reach per-user and per-application state. Component
 * lookups walk up the component tree to the nearest enclosing ContextControl. Session lookups read
 * the external context's session map and, on the first call for a user, build a WebSession from
 * the WebApplication in the application map, a client label and the user agent header, then store
 * it for reuse. getMimeURL puts bytes on that session under an id, such as one from getMimeId, and
 * returns a URL carrying the encoded id.
 */
package com.esri.arcgis.webcontrols.util;

import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebMap;
import com.esri.arcgis.webcontrols.data.WebNorthArrow;
import com.esri.arcgis.webcontrols.data.WebOverview;
import com.esri.arcgis.webcontrols.data.WebPageLayout;
import com.esri.arcgis.webcontrols.data.WebScaleBar;
import com.esri.arcgis.webcontrols.data.WebSession;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;

public class WebUtil
{
  private static Logger log = Logger.getLogger(WebUtil.class.getName());
  /**
   * Starts with the fully qualified class name, so this request attribute is kept apart from keys
   * used by other classes.
   */
  private static final String commonResourcesKey = new StringBuffer().append(WebUtil.class.getName()).append(decodeString("")).toString();
  private static final String emptyValue = "";
  public static final String COMPONENT_FAMILY_PREFIX = "";
  public static final String COMPONENT_TYPE_PREFIX = "";
  public static final String VALIDATOR_PREFIX = "";

  /**
   * The search starts at the component's parent, so the component itself is never returned even if
   * it is a ContextControl; null input throws NullPointerException, and reaching the root with no
   * match throws IllegalStateException.
   */
  public static ContextControl findParentContextControl(UIComponent component)
  {
    if (component == null)
      throw new NullPointerException(decodeString(""));
    UIComponent parent = component;
    while ((parent = parent.getParent()) != null)
    {
      if ((parent instanceof ContextControl))
        return (ContextControl)parent;
    }
    throw new IllegalStateException(decodeString(""));
  }

  public static WebContext getWebContext(UIComponent component)
  {
    return findParentContextControl(component).getWebContext();
  }

  /**
   * Returns null when nothing is stored under key, and throws ClassCastException when the stored
   * value is not a WebContext.
   */
  public static WebContext getWebContext(FacesContext context, String key)
  {
    return (WebContext)context.getExternalContext().getSessionMap().get(key);
  }

  public static WebSession getWebSession(FacesContext context)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    // The session map acts as the cache, so later calls in the same user session return the same
    // WebSession instance.
    WebSession session = (WebSession)sessionMap.get(decodeString(""));
    if (session != null)
      return session;
    if (session == null)
    {
      sessionMap = context.getExternalContext().getSessionMap();
      Object rawSession = context.getExternalContext().getSession(false);
      // Uses the servlet session id when the container session is an HttpSession; otherwise the id
      // is a prefix followed by the session object's hash code.
      session = new WebSession(getWebApplication(context), rawSession instanceof HttpSession ? ((HttpSession)rawSession).getId() : new StringBuffer().append(decodeString("")).append(rawSession.hashCode()).toString());
      session.setClient(getClient(context));
      session.setUserAgent((String)context.getExternalContext().getRequestHeaderMap().get(decodeString("")));
      sessionMap.put(decodeString(""), session);
      String remoteInfo = "";
      Object request = context.getExternalContext().getRequest();
      // Remote address and host are added only for servlet requests; for any other request type
      // remoteInfo stays empty in the log line.
      if ((request instanceof ServletRequest))
        remoteInfo = new StringBuffer().append(decodeString("")).append(((ServletRequest)request).getRemoteAddr()).append("").append(((ServletRequest)request).getRemoteHost()).append("").toString();
      log.info(new StringBuffer().append(decodeString("")).append(remoteInfo).append(decodeString("")).append(new Date()).toString());
    }
    return session;
  }

  public static WebApplication getWebApplication(FacesContext context)
  {
    return (WebApplication)context.getExternalContext().getApplicationMap().get(decodeString(""));
  }

  /**
   * The header is lowercased before the three substring tests, and the first match returns its
   * fixed label. With no match the raw header is returned unchanged, and with no header the result
   * is null.
   */
  public static String getClient(FacesContext context)
  {
    String header = (String)context.getExternalContext().getRequestHeaderMap().get(decodeString(""));
    if (header == null)
      return null;
    String lowerCase = header.toLowerCase();
    if (lowerCase.indexOf(decodeString("")) != -1)
      return decodeString("");
    if (lowerCase.indexOf(decodeString("")) != -1)
      return decodeString("");
    if (lowerCase.indexOf(decodeString("")) != -1)
      return decodeString("");
    return header;
  }

  /**
   * The request map lasts for one request, so the first call in a request stores the marker and
   * returns false, and every later call in that request returns true; with two components rendered
   * in one request, the first gets false and the second gets true.
   */
  public static boolean isCommonResourcesRegistered(FacesContext context)
  {
    boolean registered = decodeString("").equals(context.getExternalContext().getRequestMap().get(commonResourcesKey));
    if (!registered)
      context.getExternalContext().getRequestMap().put(commonResourcesKey, decodeString(""));
    return registered;
  }

  /**
   * The data is stored on the session before the URL is built. The id is URL-encoded with a named
   * charset, and any failure there is passed on through the throws Exception clause.
   */
  public static String getMimeURL(String mimeId, byte[] data, WebSession session)
    throws Exception
  {
    session.setMimeData(mimeId, data);
    return new StringBuffer().append(decodeString("")).append(URLEncoder.encode(mimeId, decodeString(""))).toString();
  }

  /**
   * The first matching type picks the prefix, and an object of none of these types keeps the
   * default. The id is prefix plus hashCode, so a WebMap with hash code 1234 gets the map prefix
   * followed by 1234. Objects with the same prefix and hash code share an id, and a null object
   * throws NullPointerException.
   */
  public static String getMimeId(Object object)
  {
    String prefix = decodeString("");
    if ((object instanceof WebMap))
      prefix = decodeString("");
    else if ((object instanceof WebPageLayout))
      prefix = decodeString("");
    else if ((object instanceof WebOverview))
      prefix = decodeString("");
    else if ((object instanceof TocNodeContent))
      prefix = decodeString("");
    else if ((object instanceof WebScaleBar))
      prefix = decodeString("");
    else if ((object instanceof WebNorthArrow))
      prefix = decodeString("");
    return new StringBuffer().append(prefix).append(object.hashCode()).toString();
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
   * block but a missing class surfaces as an Error.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Reverses the XOR masking applied to the string literals.
  private static String decodeString(String encoded)
  {
    // The key cycles through five characters by index, so indexes 0 and 5 use the same key; the
    // output is always as long as the input.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      char ch = chars[i];
      int key;
      switch (i % 5)
      {
      case 0:
        key = '@';
        break;
      case 1:
        key = 'B';
        break;
      case 2:
        key = 'P';
        break;
      case 3:
        key = '4';
        break;
      default:
        key = 'e';
      }
      chars[i] = (char)(ch ^ key);
    }
    return new String(chars);
  }

  static Class webUtilClass;
}
