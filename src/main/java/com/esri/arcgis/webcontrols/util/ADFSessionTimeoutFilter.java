/*
 * Handles requests whose HTTP session has lost its WebSession. A post-back request, meaning one
 * carrying a certain parameter, that has no WebSession is forwarded to a configured page; other
 * requests continue down the chain. When a WebSession exists, the rest of the chain runs while
 * holding its monitor, so requests that share that object pass through one at a time. Optional
 * init parameters set the forward page and a character encoding applied to every request and
 * response.
 */
package com.esri.arcgis.webcontrols.util;

import com.esri.arcgis.webcontrols.data.WebSession;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ADFSessionTimeoutFilter
  implements Filter
{
  private String redirectPage;
  public static final String REDIRECT_PAGE_PARAMETER_NAME = "";
  public static final String ADF_POST_BACK_PARAMETER_NAME = "";
  private static Logger logger = Logger.getLogger(ADFSessionTimeoutFilter.class.getName());
  public static final String CHARACTER_ENCODING_PARAMETER_NAME = "";
  private String characterEncoding;
  static Class loggerClassRef;

  public void init(FilterConfig config)
    throws ServletException
  {
    // A missing init parameter leaves its field null. A null encoding turns off the encoding step
    // in doFilter.
    this.redirectPage = config.getInitParameter(decode(""));
    this.characterEncoding = config.getInitParameter(decode(""));
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException
  {
    if (this.characterEncoding != null) {
      response.setContentType(decode("") + this.characterEncoding);
      // The request encoding must be set before any parameter is read, which is why this comes
      // before getParameter below.
      request.setCharacterEncoding(this.characterEncoding);
    }

    // Only whether the parameter is present matters, not its value.
    boolean postBack = request.getParameter(decode("")) != null;

    // getSession() creates a session when none exists, so a first request gets a fresh session
    // with no WebSession in it.
    HttpSession session = ((HttpServletRequest)request).getSession();
    WebSession webSession = (WebSession)session.getAttribute(decode(""));
    RequestDispatcher dispatcher;
    // This reduces to webSession == null && postBack, because webSession != null cannot be true
    // here. Example: a first GET has no WebSession and no post-back parameter, so it goes to the
    // chain in the next branch.
    if ((webSession == null) && ((postBack) || (webSession != null))) {
      dispatcher = request.getRequestDispatcher(this.redirectPage);
      if (dispatcher != null) {
        dispatcher.forward(request, response);
      } else {
        // With no dispatcher, the filter logs the page name and lets the request through rather
        // than failing it.
        logger.log(Level.WARNING, decode("") + this.redirectPage + decode(""));

        chain.doFilter(request, response);
      }
    } else if (webSession == null) {
      chain.doFilter(request, response);
    } else
      synchronized (webSession) {
        chain.doFilter(request, response);
      }
  }

  public void destroy()
  {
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
      case 0: key = 112; break;
      case 1: key = 92; break;
      case 2: key = 120; break;
      case 3: key = 36; break;
      default: key = 61; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
