/*
 * Builds an overview control through its tag, renders it, and checks the image and the rectangle
 * drawn for the map's extent. It then decodes a click on the overview. The map must be recentred
 * on that point at the same size, and the rectangle must follow. The scale is 12000 / 240 = 50 map
 * units a pixel, with y counted down from the image's top.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.faces.component.UIComponent;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.data.ImageRectangle;
import com.esri.arcgis.webcontrols.data.WebOverview;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.OverviewControl;
import com.esri.arcgis.webcontrols.faces.taglib.OverviewTag;

/** The overview and its data: Town's full extent, 12000 x 9000, on 240 x 180 pixels. */
public class OverviewRendererTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;

  /** The tag's setProperties, which UIComponentTag keeps protected. */
  private static class Tag extends OverviewTag
  {
    void apply(UIComponent component)
    {
      setProperties(component);
    }
  }

  @After
  public void release()
  {
    faces.release();
  }

  private static void assertRectangle(int x1, int y1, int x2, int y2, ImageRectangle rectangle)
  {
    assertEquals(x1, rectangle.getX1());
    assertEquals(y1, rectangle.getY1());
    assertEquals(x2, rectangle.getX2());
    assertEquals(y2, rectangle.getY2());
  }

  @Test
  public void aClickOnTheOverviewRecentresTheMapAndItsRectangleFollows() throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[0][]));
    ContextControl context = TestApp.openContext(faces);
    AGSWebMap map = (AGSWebMap) context.getWebContext().getWebMap();
    IEnvelope extent = map.getFocusMapExtent();
    // At 50 units a pixel, x runs from 1000 / 50 = 20 to 3000 / 50 = 60. y runs from 180 - 2500 /
    // 50 = 130 to 180 - 1000 / 50 = 160, giving the rectangle checked below.
    extent.putCoords(1000, 1000, 3000, 2500);
    map.setFocusMapExtent(extent);
    // the style sheet's folder name is hidden (""), so a page names a file of the application folder
    new File(folder.getRoot(), "overview.xsl").createNewFile();
    Tag tag = new Tag();
    tag.setXslFile("overview.xsl");
    tag.setWidth(240);
    tag.setHeight(180);
    tag.setUseMIMEData(false);
    OverviewControl control = new OverviewControl();
    control.setId("ov");
    context.getChildren().add(control);
    // Copies the tag's style sheet, size and MIME flag onto the control, as a page would.
    tag.apply(control);
    new OverviewRenderer().encodeEnd(faces, control);

    WebOverview overview = control.getWebOverview();
    // With MIME data off, the image is read through its URL.
    BufferedImage image = ImageIO.read(new URL(overview.getImageUrl()));
    assertEquals(240, image.getWidth());
    assertRectangle(20, 130, 60, 160, overview.getImageRectangle());

    // x and y both come from the parameter "": the pixel (60, 60) is the point (3000, 6000)
    faces.requestParameters.put("ov", "ov");
    // Recentring keeps the 2000 x 1500 size, so xmin = 3000 - 1000 = 2000 and ymin = 6000 - 750 =
    // 5250.
    faces.requestParameters.put("", "60");
    new OverviewRenderer().decode(faces, control);
    // The click event queued by decode is run here.
    faces.invokeApplication();

    extent = map.getFocusMapExtent();
    assertEquals(2000, extent.getXMin(), 1e-6);
    assertEquals(5250, extent.getYMin(), 1e-6);
    assertEquals(2000, extent.getWidth(), 1e-6);
    // The new extent 2000..4000 x 5250..6750 gives x 40 to 80 and y 180 - 135 = 45 to 180 - 105 =
    // 75.
    assertRectangle(40, 45, 80, 75, overview.getImageRectangle());
  }
}
