/*
 * Writes a URL prefix into the page when the tag starts. The prefix is built from the current
 * request's scheme, server name, port and context path, joined by decoded literal pieces. The tag
 * has no body to process. Any failure while building or writing is logged as a warning instead of
 * breaking the page.
 */
package com.esri.arcgis.webcontrols.faces.taglib.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class HTMLBaseTag extends TagSupport
{
  private static Logger logger = Logger.getLogger(HTMLBaseTag.class.getName());
  static Class loggerClassRef;

  public int doStartTag()
    throws JspException
  {
    try
    {
      HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
      // The parts come in the order scheme, server name, port, context path, with decoded literals
      // between some of them. The port is written even when it is the scheme's default, so port 80
      // appears in the text.
      this.pageContext.getOut().write(decode("") + request.getScheme() + decode("") + request.getServerName() + "" + request.getServerPort() + request.getContextPath() + "" + decode(""));
    }
    catch (Exception ex) {
      // A failed cast or write lands here. The tag still returns SKIP_BODY, so the rest of the
      // page renders.
      logger.log(Level.WARNING, decode(""), ex);
    }
    return SKIP_BODY;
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
    // The key is chosen by i % 5, so the five values repeat along the string; index 7 takes the
    // case for 2.
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0: key = 15; break;
      case 1: key = 53; break;
      case 2: key = 33; break;
      case 3: key = 43; break;
      default: key = 51; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
