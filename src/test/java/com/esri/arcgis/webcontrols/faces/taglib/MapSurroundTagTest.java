/*
 * Checks that the scale bar and north arrow tags, once their properties reach a control and the
 * control is rendered, produce an image of exactly the width and height set on the tag. Each test
 * first calls open, which builds an application in the temporary folder with one managed context
 * attribute, opens a context on a request, and creates the style sheet file that both tags point
 * at. The scale bar's image is fetched through its URL and must change after a zoom. The north
 * arrow's image is read from the web session's MIME data instead, since its URL stays null.
 */
package com.esri.arcgis.webcontrols.faces.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSWebNorthArrow;
import com.esri.arcgis.webcontrols.ags.data.AGSWebScaleBar;
import com.esri.arcgis.webcontrols.data.WebNorthArrow;
import com.esri.arcgis.webcontrols.data.WebScaleBar;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.NorthArrowControl;
import com.esri.arcgis.webcontrols.faces.component.ScaleBarControl;
import com.esri.arcgis.webcontrols.faces.renderkit.xml.NorthArrowRenderer;
import com.esri.arcgis.webcontrols.faces.renderkit.xml.ScaleBarRenderer;
import com.esri.arcgis.webcontrols.util.WebUtil;

/**
 * The scale bar and north arrow tags: the tag sets its control, the renderer copies the
 * control's settings into the managed context attribute (then stops at the hidden element
 * names) and the attribute's image is the server's export of the size asked. Each tag
 * checks that its style sheet file exists.
 */
public class MapSurroundTagTest
{
  /**
   * The folder's root is the application root passed to TestApp.create, and open writes
   * surround.xsl into it; JUnit deletes the folder after each test.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Both fields are set only by open, so every test must call open before anything else, and
   * release dereferences faces after each test.
   */
  private TestFaces faces;
  private ContextControl context;

  @After
  public void release()
  {
    faces.release();
  }

  /**
   * attribute is one managed context attribute given as its name followed by the class to create,
   * wrapped into a one-row table for TestApp.create. The style sheet file is created after the
   * context is open but before any test calls setProperties on a tag.
   */
  private void open(String[] attribute) throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[][] {attribute}));
    context = TestApp.openContext(faces);
    new File(folder.getRoot(), "surround.xsl").createNewFile();
  }

  /**
   * ImageIO.read returns null when no reader understands the bytes, so a broken export fails here
   * with a NullPointerException rather than with an assertion message.
   */
  private static void assertPng(int width, int height, BufferedImage image)
  {
    assertEquals(width, image.getWidth());
    assertEquals(height, image.getHeight());
  }

  @Test
  public void theScaleBarIsTheServersExportOfTheTagsSizeAndFollowsTheMap() throws Exception
  {
    // Registers AGSWebScaleBar under the scale bar's real attribute name, so rendering finds it as
    // the context's scale bar.
    open(new String[] {WebScaleBar.WEB_CONTEXT_ATTRIBUTE_NAME, AGSWebScaleBar.class.getName()});
    ScaleBarTag tag = new ScaleBarTag();
    tag.setXslFile("surround.xsl");
    tag.setWidth(250);
    tag.setHeight(30);
    // With MIME data turned off, the test expects a URL that it can fetch over HTTP rather than
    // bytes stored in the session.
    tag.setUseMIMEData(false);
    ScaleBarControl control = new ScaleBarControl();
    context.getChildren().add(control);

    // setProperties copies 250 by 30 and the style sheet name onto the control, and encodeEnd must
    // run after it, because encodeEnd is what reads them.
    tag.setProperties(control);
    new ScaleBarRenderer().encodeEnd(faces, control);

    // The URL is kept so that the export after the zoom-in click can be compared with it; an
    // unchanged URL would mean the scale bar did not follow the map.
    String url = control.getWebScaleBar().getImageUrl();
    assertPng(250, 30, ImageIO.read(new URL(url)));
    TestApp.click(faces, context, "ZoomIn", "100");
    assertFalse(url.equals(control.getWebScaleBar().getImageUrl()));
  }

  @Test
  public void theNorthArrowIsKeptInTheSessionBeforeItsUrlStopsAtTheHiddenEncoding() throws Exception
  {
    // the north arrow's attribute name is hidden: it is defined here under the name ""
    open(new String[] {"", AGSWebNorthArrow.class.getName()});
    NorthArrowTag tag = new NorthArrowTag();
    tag.setXslFile("surround.xsl");
    tag.setWidth(80);
    tag.setHeight(90);
    NorthArrowControl control = new NorthArrowControl();
    context.getChildren().add(control);

    tag.setProperties(control);
    new NorthArrowRenderer().encodeEnd(faces, control);

    WebNorthArrow arrow = control.getWebNorthArrow();
    assertNull(arrow.getImageUrl());
    // The MIME data key is the arrow's MIME id followed by the map name, Town here, and the bytes
    // must decode to an 80 by 90 image.
    byte[] image = WebUtil.getWebSession(faces).getMimeData(WebUtil.getMimeId(arrow) + "Town");
    assertPng(80, 90, ImageIO.read(new ByteArrayInputStream(image)));
  }
}
