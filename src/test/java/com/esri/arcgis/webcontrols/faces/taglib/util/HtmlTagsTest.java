/*
 * Runs the no-cache and base tags against ServletFakes proxies. Each test hands the tag a page
 * context holding one fake, a response or a request, and asserts that doStartTag returns
 * SKIP_BODY. It then checks either the calls recorded on the fake or the text the tag wrote.
 */
package com.esri.arcgis.webcontrols.faces.taglib.util;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

import com.esri.arcgis.webcontrols.util.ServletFakes;

/**
 * The HTML helper tags on a page's request and response.
 */
public class HtmlTagsTest
{
  private ServletFakes fakes = new ServletFakes();

  @Test
  public void theNoCacheTagSetsItsHeadersOnThePageResponse() throws Exception
  {
    // With an empty answers map every response call returns null, or nothing for void methods, and
    // is only recorded, so fakes.calls holds exactly the tag's calls in order.
    HttpServletResponse response = (HttpServletResponse) fakes.fake(HttpServletResponse.class, new HashMap());
    NoCacheTag tag = new NoCacheTag();
    tag.setPageContext(ServletFakes.pageContext(null, response, new StringWriter()));

    assertEquals(Tag.SKIP_BODY, tag.doStartTag());
    // the header names and values are hidden
    assertEquals(Arrays.asList(new String[] {"setHeader [, ]", "setHeader [, ]", "setDateHeader [, -1]"}), fakes.calls);
  }

  @Test
  public void theBaseTagWritesTheAddressOfTheApplication() throws Exception
  {
    Map answers = new HashMap();
    answers.put("getScheme", "http");
    answers.put("getServerName", "localhost");
    // getServerPort returns an int, so the answer is boxed; the fake returns it unchanged for the
    // proxy to unbox.
    answers.put("getServerPort", Integer.valueOf(8080));
    answers.put("getContextPath", "/webcontrols");
    StringWriter out = new StringWriter();
    HTMLBaseTag tag = new HTMLBaseTag();
    // The response is null because this tag only reads the request and writes to out.
    tag.setPageContext(ServletFakes.pageContext((HttpServletRequest) fakes.fake(HttpServletRequest.class, answers), null, out));

    assertEquals(Tag.SKIP_BODY, tag.doStartTag());
    // the markup around and between the parts is hidden
    assertEquals("httplocalhost8080/webcontrols", out.toString());
  }
}
