/*
 * Ties a WebApplication's lifetime to the servlet context. On startup it builds one from a path
 * under the web application's real root directory and stores it as a context attribute. On
 * shutdown it destroys that object and removes the attribute. The instance field keeps the same
 * object, so shutdown reaches it without reading the attribute back.
 */
package com.esri.arcgis.webcontrols.util;

import com.esri.arcgis.webcontrols.data.WebApplication;

import java.io.File;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ADFServletContextListener
  implements ServletContextListener
{
  private WebApplication webApplication;
  private static Logger logger = Logger.getLogger(ADFServletContextListener.class.getName());
  static Class loggerClassRef;

  public void contextInitialized(ServletContextEvent event)
  {
    ServletContext context = event.getServletContext();
    // The path is the real root, then a decoded segment, the file separator and a second decoded
    // segment.
    this.webApplication = new WebApplication(context.getRealPath("") + decode("") + File.separator + decode(""));
    context.setAttribute(decode(""), this.webApplication);
  }

  public void contextDestroyed(ServletContextEvent event) {
    // Both log calls and the teardown share one try. Any exception is discarded, so container
    // shutdown goes on regardless.
    try {
      logger.info(decode(""));
      ServletContext context = event.getServletContext();
      destroyApplication(context);
      logger.info(decode(""));
    } catch (Exception ex) {
    }
  }

  private void destroyApplication(ServletContext context) {
    // The null check covers a destroy event with no successful initialization before it.
    if (this.webApplication != null) {
      this.webApplication.destroy();
    }
    // The attribute is removed whether or not a WebApplication existed.
    context.removeAttribute(decode(""));
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className); } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  // Decodes an obfuscated literal by XOR with a rotating five-value key.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0: key = 93; break;
      case 1: key = 8; break;
      case 2: key = 13; break;
      case 3: key = 107; break;
      default: key = 93; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
