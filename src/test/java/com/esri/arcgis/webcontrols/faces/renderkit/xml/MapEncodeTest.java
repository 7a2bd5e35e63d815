/*
 * Renders a map control inside an opened context and checks the map it leaves behind. The border
 * is taken off each side of the image and added to the control's left. A border of half the size
 * or more, or a negative one, is dropped instead. In MIME mode the image bytes are stored in the
 * session under the map's MIME id, and asking for the image URL throws.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.data.WebMap;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.MapControl;
import com.esri.arcgis.webcontrols.util.WebUtil;

/**
 * The map control's rendering: encodeEnd copies the control's settings into the context's map,
 * then stops at the first hidden element name (logged; nothing is written). The map image is
 * then had from the map as a page would.
 */
public class MapEncodeTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private MapControl control;

  /**
   * Each test starts from a visible control at left 5, added under the context so that rendering
   * finds the context's map.
   */
  @Before
  public void open() throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[0][]));
    ContextControl context = TestApp.openContext(faces);
    control = new MapControl();
    control.setId("map");
    control.setVisible(true);
    control.setLeft(5);
    context.getChildren().add(control);
  }

  @After
  public void release()
  {
    faces.release();
  }

  /**
   * Sets the size and border, renders, and returns the map that encodeEnd filled from them.
   */
  private WebMap encode(int width, int height, int border) throws Exception
  {
    control.setWidth(width);
    control.setHeight(height);
    control.setBorderWidth(border);
    new MapRenderer().encodeEnd(faces, control);
    return control.getWebMap();
  }

  private static void assertPng(int width, int height, BufferedImage image)
  {
    assertEquals(width, image.getWidth());
    assertEquals(height, image.getHeight());
  }

  @Test
  public void theMapImageIsAPngOfTheControlsSizeInsideItsBorder() throws Exception
  {
    WebMap map = encode(340, 260, 10);

    // Left 5 plus border 10 gives 15, and the image is 340 - 2 * 10 by 260 - 2 * 10, or 320 x 240.
    assertEquals(15, control.getLeft());
    assertPng(320, 240, ImageIO.read(new URL(map.getImageUrl())));
  }

  @Test
  public void aBorderOfHalfTheSizeOrMoreOrNegativeIsDropped() throws Exception
  {
    // 150 is half of 300, so the border is dropped: the map keeps the full 400 x 300 and the
    // border becomes 0.
    WebMap map = encode(400, 300, 150);
    assertEquals(400, map.getWidth());
    assertEquals(300, map.getHeight());
    assertEquals(0, control.getBorderWidth());

    map.setInit(false);
    encode(400, 300, -2);
    assertEquals(400, map.getWidth());
    // The negative border is dropped too, so the left stays at 5.
    assertEquals(5, control.getLeft());
  }

  @Test
  public void inMimeModeTheImageIsKeptInTheSessionBeforeItsUrlStopsAtTheHiddenEncoding() throws Exception
  {
    control.setUseMIMEData(true);
    WebMap map = encode(200, 100, 0);
    try
    {
      map.getImageUrl();
      fail();
    }
    catch (IllegalStateException expected)
    {
    }

    // The bytes were stored before the URL call failed, so they can be read back directly from the
    // session.
    byte[] image = WebUtil.getWebSession(faces).getMimeData(WebUtil.getMimeId(map));
    assertPng(200, 100, ImageIO.read(new ByteArrayInputStream(image)));
  }
}
