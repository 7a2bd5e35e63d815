/*
 * Drives ADFServletContextListener, ADFSessionTimeoutFilter and ADFMimeDataServlet through proxy
 * servlet objects from ServletFakes. The helpers answers and request build nested fakes:
 * map-backed getX, setX and removeX calls read and write plain maps, so the test can inspect what
 * the code under test stored. All fakes in one test log into the same calls list, and calls(name)
 * counts entries there, so a count covers every call made so far in that test, not just the latest
 * request.
 */
package com.esri.arcgis.webcontrols.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebSession;

/**
 * The listener, filter and servlet as the servlet container drives them.
 */
public class HostTest
{
  /**
   * Serves as the application root for TestApp.create and as the web folder returned by
   * getRealPath for the listener.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * JUnit makes a new test instance per test, so fakes.calls starts empty in each one.
   */
  private ServletFakes fakes = new ServletFakes();

  /**
   * A key without a get, set or remove prefix, such as "Attribute", backs getAttribute,
   * setAttribute and removeAttribute with value as a map. A full method name such as
   * "getOutputStream" gives a fixed answer instead.
   */
  private static Map answers(String name, Object value)
  {
    Map answers = new HashMap();
    answers.put(name, value);
    return answers;
  }

  /** A request with the given parameters, in a session with the given attributes. */
  private HttpServletRequest request(Map parameters, Map sessionAttributes)
  {
    // getParameter reads parameters, and getSession returns one session fake whose getAttribute
    // reads sessionAttributes. getRequestDispatcher returns a dispatcher fake whose forward is
    // only recorded.
    Map answers = answers("Parameter", parameters);
    answers.put("getSession", fakes.fake(HttpSession.class, answers("Attribute", sessionAttributes)));
    answers.put("getRequestDispatcher", fakes.fake(RequestDispatcher.class, new HashMap()));
    return (HttpServletRequest) fakes.fake(HttpServletRequest.class, answers);
  }

  /**
   * Matches the method name followed by a space, so "forward" counts forward calls only and not
   * other names that start with those letters. For example, after one forwarded request
   * calls("forward") is 1.
   */
  private int calls(String name)
  {
    int count = 0;
    for (Iterator iter = fakes.calls.iterator(); iter.hasNext(); )
    {
      if (((String) iter.next()).startsWith(name + " "))
        count++;
    }
    return count;
  }

  @Test
  public void theListenerStartsTheApplicationFromItsFolderAndStopsItWithItsSessions() throws Exception
  {
    File root = folder.getRoot();
    new File(root, "tools").mkdir();
    // Both copies use paths relative to the working directory, so the test must run from the
    // project root.
    Files.copy(new File("src/main/webapp/tools/default.xml").toPath(), new File(root, "tools/default.xml").toPath());
    Files.copy(new File("src/main/webapp/managed_context_attributes.xml").toPath(), new File(root, "managed_context_attributes.xml").toPath());
    Map attributes = new HashMap();
    Map answers = answers("Attribute", attributes);
    // getRealPath("") answers the temporary folder; any other path answers null.
    answers.put("RealPath", Collections.singletonMap("", root.getPath()));
    ServletContextEvent event = new ServletContextEvent((ServletContext) fakes.fake(ServletContext.class, answers));
    ADFServletContextListener listener = new ADFServletContextListener();

    listener.contextInitialized(event);
    // The listener stores the application through setAttribute, which the fake writes into
    // attributes, so it can be read back here.
    WebApplication application = (WebApplication) attributes.get(WebApplication.APPLICATION_ATTRIBUTE_NAME);
    assertEquals("default", application.getDefaultToolItemCollection().getName());
    assertNotNull(application.getDefaultToolItemCollection().getToolItem("ZoomIn").getToolAction());
    assertNotNull(application.getManagedContextAttribute("esriWebScaleBar"));

    // a page request's session, as the controls create it
    TestFaces faces = new TestFaces(new HashMap(), attributes);
    WebSession session = WebUtil.getWebSession(faces);
    faces.release();
    assertEquals(1, application.getActiveWebSessions().size());

    // Destroying the context must empty the active sessions, clear each session's web contexts and
    // remove the application attribute.
    listener.contextDestroyed(event);
    assertTrue(application.getActiveWebSessions().isEmpty());
    assertNull(session.getWebContexts());
    assertFalse(attributes.containsKey(WebApplication.APPLICATION_ATTRIBUTE_NAME));
  }

  @Test
  public void aPostBackWithNoWebSessionIsForwardedToTheRedirectPage() throws Exception
  {
    ADFSessionTimeoutFilter filter = new ADFSessionTimeoutFilter();
    // The filter reads its redirect page from its init parameters, here /index.faces.
    filter.init((FilterConfig) fakes.fake(FilterConfig.class, answers("InitParameter", Collections.singletonMap("", "/index.faces"))));
    Map postBack = Collections.singletonMap(ADFSessionTimeoutFilter.ADF_POST_BACK_PARAMETER_NAME, "1");
    FilterChain chain = (FilterChain) fakes.fake(FilterChain.class, new HashMap());

    // The session holds no attributes, so there is no WebSession: the filter forwards to
    // /index.faces and does not call the chain.
    filter.doFilter(request(postBack, new HashMap()), (HttpServletResponse) fakes.fake(HttpServletResponse.class, new HashMap()), chain);
    assertTrue(fakes.calls.contains("getRequestDispatcher [/index.faces]"));
    assertEquals(1, calls("forward"));
    assertEquals(0, calls("doFilter"));

    // the session holds its WebSession: the page runs, once
    WebApplication application = TestApp.create(folder.getRoot(), new String[0][]);
    // The filter, chain and fakes are the same as before, so the counts carry over. forward
    // staying at 1 means no second forward, and doFilter going to 1 means the chain ran.
    Map session = Collections.singletonMap(WebSession.SESSION_ATTRIBUTE_NAME, new WebSession(application, "s"));
    filter.doFilter(request(postBack, session), (HttpServletResponse) fakes.fake(HttpServletResponse.class, new HashMap()), chain);
    assertEquals(1, calls("forward"));
    assertEquals(1, calls("doFilter"));
  }

  @Test
  public void withNoRedirectPageTheRequestRunsThePage() throws Exception
  {
    // the shipped web.xml gives no init parameter: the container has no dispatcher for a null page
    ADFSessionTimeoutFilter filter = new ADFSessionTimeoutFilter();
    // With an empty answers map, every getInitParameter call returns null.
    filter.init((FilterConfig) fakes.fake(FilterConfig.class, new HashMap()));
    Map answers = answers("Parameter", Collections.singletonMap(ADFSessionTimeoutFilter.ADF_POST_BACK_PARAMETER_NAME, "1"));
    // The session again has no attributes, as in the forwarded case above; only the missing
    // redirect page differs, and the chain must still run.
    answers.put("getSession", fakes.fake(HttpSession.class, answers("Attribute", new HashMap())));

    filter.doFilter((HttpServletRequest) fakes.fake(HttpServletRequest.class, answers), (HttpServletResponse) fakes.fake(HttpServletResponse.class, new HashMap()), (FilterChain) fakes.fake(FilterChain.class, new HashMap()));
    assertEquals(1, calls("doFilter"));
  }

  @Test
  public void theMimeServletWritesTheImageBytesThatTheSessionHolds() throws Exception
  {
    WebApplication application = TestApp.create(folder.getRoot(), new String[0][]);
    TestFaces faces = TestApp.request(application);
    WebSession session = WebUtil.getWebSession(faces);
    faces.release();
    // Any bytes would do, since the servlet must return them unchanged.
    byte[] image = {(byte) 0x89, 'P', 'N', 'G'};
    try
    {
      // getMimeURL stores the bytes in the session under map1 before it throws, which is what the
      // servlet then serves.
      WebUtil.getMimeURL("map1", image, session);
      fail("the URL's encoding name is hidden");
    }
    catch (UnsupportedEncodingException e)
    {
      // the bytes are stored before the URL is built
    }

    ByteArrayOutputStream body = new ByteArrayOutputStream();
    // A fixed getOutputStream answer makes the servlet's writes land in body.
    HttpServletResponse response = (HttpServletResponse) fakes.fake(HttpServletResponse.class, answers("getOutputStream", ServletFakes.outputStream(body)));
    // faces.sessionMap is the session the controls filled, so the session fake's getAttribute
    // finds the WebSession.
    new ADFMimeDataServlet().doGet(request(Collections.singletonMap(ADFMimeDataServlet.ID, "map1"), faces.sessionMap), response);
    assertArrayEquals(image, body.toByteArray());

    // an expired session holds no WebSession: not found
    new ADFMimeDataServlet().doGet(request(Collections.singletonMap(ADFMimeDataServlet.ID, "map1"), new HashMap()), response);
    assertTrue(fakes.calls.contains("sendError [404]"));
    // body keeps its earlier length because the 404 response writes nothing into the shared output
    // stream.
    assertEquals(image.length, body.size());
  }
}
