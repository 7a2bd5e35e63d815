/*
 * Tests XMLUtil's element building, its transform with and without a style sheet, the caching of
 * compiled style sheets, and createCommonElements. mapDocument builds a map element holding an
 * extent of "0 0 100 100". stylesheet makes a text-output transform that prints a given prefix
 * followed by that extent, so the result shows which style sheet version ran.
 */
package com.esri.arcgis.webcontrols.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.faces.component.UIOutput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebSession;

public class XMLUtilTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The writer is closed before any transform reads the file, so the text is flushed.
   */
  private static void write(File file, String text) throws IOException
  {
    Writer out = new FileWriter(file);
    out.write(text);
    out.close();
  }

  private static String stylesheet(String text)
  {
    // With text output the result is the prefix followed by the extent value, for example "A "
    // gives "A 0 0 100 100".
    return "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
      + "<xsl:output method=\"text\"/><xsl:template match=\"/\">" + text + "<xsl:value-of select=\"map/extent\"/></xsl:template></xsl:stylesheet>";
  }

  private static Document mapDocument()
  {
    Document document = XMLUtil.newDocument();
    // The third argument is the element's text and the fourth its parent. With a null parent, map
    // becomes the document's element, as the serialized output shows.
    Element root = XMLUtil.createElement(document, "map", null, null);
    XMLUtil.createElement(document, "extent", "0 0 100 100", root);
    return document;
  }

  @Test
  public void elementsNestUnderTheirParentAndTransformWithoutAStylesheetWritesTheDocument()
  {
    // endsWith leaves whatever precedes the map element unchecked.
    assertTrue(XMLUtil.transform(mapDocument(), null).endsWith("<map><extent>0 0 100 100</extent></map>"));
  }

  @Test
  public void aStylesheetIsCompiledOnceAndAgainWhenItsFileChanges() throws Exception
  {
    File xsl = folder.newFile("map.xsl");
    write(xsl, stylesheet("A "));
    long modified = xsl.lastModified();
    assertEquals("A 0 0 100 100", XMLUtil.transform(mapDocument(), xsl));

    write(xsl, stylesheet("B "));
    // Resetting the modification time makes the file look unchanged, so the cached "A" style sheet
    // is still used despite the new content.
    xsl.setLastModified(modified);
    assertEquals("A 0 0 100 100", XMLUtil.transform(mapDocument(), xsl));

    // Ten seconds later is a time that file systems with coarse timestamps still tell apart, so
    // the file is compiled again and "B" appears.
    xsl.setLastModified(modified + 10000);
    assertEquals("B 0 0 100 100", XMLUtil.transform(mapDocument(), xsl));
  }

  @Test
  public void theCommonElementsStopAtTheirHiddenNamesAndLeaveReadingThePropertiesAlone() throws Exception
  {
    WebApplication application = TestApp.create(folder.getRoot(), new String[0][]);
    TestFaces faces = TestApp.request(application);
    Document document = XMLUtil.newDocument();
    try
    {
      XMLUtil.createCommonElements(document, XMLUtil.createElement(document, "map", null, null), faces, new UIOutput());
      fail("the element names are hidden");
    }
    catch (DOMException e)
    {
      // INVALID_CHARACTER_ERR is the DOM's code for an element name it cannot accept.
      assertEquals(DOMException.INVALID_CHARACTER_ERR, e.code);
    }
    finally
    {
      // finally releases the faces even when fail throws.
      faces.release();
    }
    // The WebSession is stored in the session before the exception, so the session attribute
    // outlives the failed call.
    assertNotNull(faces.sessionMap.get(WebSession.SESSION_ATTRIBUTE_NAME));

    write(new File(folder.getRoot(), "three.txt"), "one\ntwo\nthree\n");
    // read with true returns the file's text with its line breaks, giving "one\ntwo\nthree\n" for
    // three lines.
    assertEquals("one\ntwo\nthree\n", application.properties.read("three.txt", true));
  }
}
