/*
 * Sets three response headers when the tag starts: two named headers with decoded values and one
 * date header. Nothing is written to the body, and the tag body is skipped.
 */
package com.esri.arcgis.webcontrols.faces.taglib.util;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class NoCacheTag extends TagSupport
{
  public int doStartTag()
    throws JspException
  {
    // This method catches nothing, so a response that is not HTTP throws ClassCastException out of
    // the tag.
    HttpServletResponse response = (HttpServletResponse)this.pageContext.getResponse();
    response.setHeader(decode(""), decode(""));
    response.setHeader(decode(""), decode(""));
    // A date value of -1 is one millisecond before the epoch, a time that has already passed.
    response.setDateHeader(decode(""), -1L);
    return SKIP_BODY;
  }

  // Decodes an obfuscated literal by XOR with a rotating five-value key.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0: key = 123; break;
      case 1: key = 82; break;
      case 2: key = 100; break;
      case 3: key = 10; break;
      default: key = 121; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
