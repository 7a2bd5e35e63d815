/*
 * Serves binary data held in the user's web session. On GET it reads a WebSession from a session
 * attribute, looks up bytes by an id taken from a request parameter, and writes them with a fixed
 * content type. A missing web session or an unknown id gets a 404 response instead.
 */
package com.esri.arcgis.webcontrols.util;

import com.esri.arcgis.webcontrols.data.WebSession;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ADFMimeDataServlet extends HttpServlet
{
  public static final String ID = "";
  private static final String sessionAttributeKey = "";

  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    // getSession() creates a session if none exists, so the attribute lookup below never runs on a
    // null session.
    request.getSession();
    WebSession webSession = (WebSession)request.getSession().getAttribute(decode(""));
    String mimeId = request.getParameter(decode(""));

    // Checking webSession for null first keeps getMimeData from being called when the session has
    // no WebSession attribute.
    byte[] mimeData = (webSession == null) ? null : webSession.getMimeData(mimeId);
    if (mimeData == null) {
      // no web session (it expired) or no bytes under the id
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }

    // The content type is set before the output stream is taken and written, since headers cannot
    // change once the body is committed.
    response.setContentType(decode(""));
    ServletOutputStream os = response.getOutputStream();
    os.write(mimeData);
    os.flush();
    os.close();
  }

  // Decodes an obfuscated literal by XOR with a rotating five-value key.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0: key = 44; break;
      case 1: key = 80; break;
      case 2: key = 127; break;
      case 3: key = 26; break;
      default: key = 75; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
