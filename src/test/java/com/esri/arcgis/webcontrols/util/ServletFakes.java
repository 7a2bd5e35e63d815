/*
 * Builds servlet and JSP objects for tests without a container. fake covers interfaces with one
 * InvocationHandler that resolves each call in a fixed order: Object methods first, then
 * map-backed getX, setX and removeX, then a fixed answer by full method name, then a primitive
 * default. outputStream and pageContext cover abstract classes, which Proxy cannot implement, with
 * anonymous subclasses that pass through only what the tests use. Every proxy made by one instance
 * appends to the same calls list, so that list grows for the life of the instance.
 */
package com.esri.arcgis.webcontrols.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

/**
 * Servlet API objects for tests, made with java.lang.reflect.Proxy. A fake answers a call getX(key)
 * from the map answers.get("X") and keeps setX(key, value) / removeX(key) in that map; any other call
 * answers answers.get(name), or else null, false or 0. Every call on a fake is recorded in calls.
 */
public class ServletFakes
{
  /** Every call made on the fakes, as "name [args]". */
  public final List calls = new ArrayList();

  /**
   * type must be an interface, or Proxy.newProxyInstance throws IllegalArgumentException. answers
   * is read on every call and not copied, so later changes to the map are seen, and map-backed
   * setX calls write into the caller's own maps.
   */
  public Object fake(Class type, final Map answers)
  {
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        String name = method.getName();
        // A proxy sends equals, hashCode and toString through the handler too. They are answered
        // here by identity and the type name, and they are not recorded.
        if (method.getDeclaringClass() == Object.class)
          return name.equals("equals") ? Boolean.valueOf(proxy == args[0]) : name.equals("hashCode") ? (Object) Integer.valueOf(System.identityHashCode(proxy)) : type.getName();
        // args is null for methods without parameters, which are logged as "name []".
        calls.add(name + " " + (args == null ? Collections.EMPTY_LIST : Arrays.asList(args)));
        // Strips one leading get, set or remove, so getAttribute looks up "Attribute" and
        // getServerPort looks up "ServerPort". Other names, such as forward, look up their own
        // full name here.
        Object values = answers.get(name.replaceFirst("^(get|set|remove)", ""));
        // Only a map value combined with arguments is map-backed. A set call must have exactly two
        // arguments; any other set call, such as setDateHeader when "DateHeader" is absent, falls
        // through to the fixed answer.
        if (values instanceof Map && args != null)
        {
          if (name.startsWith("get"))
            return ((Map) values).get(args[0]);
          if (name.startsWith("set") && args.length == 2)
            return ((Map) values).put(args[0], args[1]);
          if (name.startsWith("remove"))
            return ((Map) values).remove(args[0]);
        }
        // This lookup uses the full method name, so a fixed answer key like "getScheme" never
        // collides with a map-backed key like "Attribute".
        Object answer = answers.get(name);
        Class returnType = method.getReturnType();
        // Returning null for a primitive return type would make the proxy throw
        // NullPointerException. The element of a new one-element array gives that type's default
        // instead, 0 for int or false for boolean.
        if (answer == null && returnType.isPrimitive() && returnType != void.class)
          return Array.get(Array.newInstance(returnType, 1), 0);
        return answer;
      }
    });
  }

  /** A servlet output stream writing to out. */
  public static ServletOutputStream outputStream(final OutputStream out)
  {
    // Only write(int) is implemented; OutputStream's array writes fall back to it one byte at a
    // time.
    return new ServletOutputStream()
    {
      public void write(int b) throws IOException
      {
        out.write(b);
      }
    };
  }

  /** The page context of a JSP page (an abstract class, so not a proxy) with the given request, response and out. */
  public static PageContext pageContext(final ServletRequest request, final ServletResponse response, final Writer out)
  {
    // Only write(char[], int, int) reaches out. Writer.write(String) ends in that method, but
    // every print, println and newLine is dropped, so the tests see only text that a tag writes.
    final JspWriter jspWriter = new JspWriter(0, false)
    {
      public void write(char[] buf, int off, int len) throws IOException { out.write(buf, off, len); }
      public void newLine() { }
      public void print(boolean b) { }
      public void print(char c) { }
      public void print(int i) { }
      public void print(long l) { }
      public void print(float f) { }
      public void print(double d) { }
      public void print(char[] s) { }
      public void print(String s) { }
      public void print(Object obj) { }
      public void println() { }
      public void println(boolean x) { }
      public void println(char x) { }
      public void println(int x) { }
      public void println(long x) { }
      public void println(float x) { }
      public void println(double x) { }
      public void println(char[] x) { }
      public void println(String x) { }
      public void println(Object x) { }
      public void clear() { }
      public void clearBuffer() { }
      public void flush() { }
      public void close() { }
      public int getRemaining() { return 0; }
    };
    // Only getRequest, getResponse and getOut return something. Every other member is a no-op or
    // returns null, so a tag that asks for the session or an attribute gets null.
    return new PageContext()
    {
      public ServletRequest getRequest() { return request; }
      public ServletResponse getResponse() { return response; }
      public JspWriter getOut() { return jspWriter; }
      public void initialize(Servlet servlet, ServletRequest req, ServletResponse res, String errorPageURL, boolean needsSession, int bufferSize, boolean autoFlush) { }
      public void release() { }
      public HttpSession getSession() { return null; }
      public Object getPage() { return null; }
      public Exception getException() { return null; }
      public ServletConfig getServletConfig() { return null; }
      public ServletContext getServletContext() { return null; }
      public void forward(String relativeUrlPath) { }
      public void include(String relativeUrlPath) { }
      public void include(String relativeUrlPath, boolean flush) { }
      public void handlePageException(Exception e) { }
      public void handlePageException(Throwable t) { }
      public void setAttribute(String name, Object value) { }
      public void setAttribute(String name, Object value, int scope) { }
      public Object getAttribute(String name) { return null; }
      public Object getAttribute(String name, int scope) { return null; }
      public Object findAttribute(String name) { return null; }
      public void removeAttribute(String name) { }
      public void removeAttribute(String name, int scope) { }
      public int getAttributesScope(String name) { return 0; }
      // Returns an empty enumeration rather than null, so callers can iterate without a null
      // check.
      public Enumeration getAttributeNamesInScope(int scope) { return Collections.enumeration(Collections.EMPTY_LIST); }
      public ExpressionEvaluator getExpressionEvaluator() { return null; }
      public VariableResolver getVariableResolver() { return null; }
      public ELContext getELContext() { return null; }
    };
  }
}
