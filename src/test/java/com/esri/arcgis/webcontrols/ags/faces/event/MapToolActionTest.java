package com.esri.arcgis.webcontrols.ags.faces.event;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;

/**
 * Map tool clicks through the map renderer: the click's pixel is the value of the parameter
 * named "" (both coordinates). The map image is 400 x 300 pixels, so the full extent of the
 * Town map, 12000 x 9000, is drawn at 30 units a pixel.
 */
public class MapToolActionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private ContextControl context;
  private AGSWebMap map;

  @Before
  public void open() throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[0][]));
    context = TestApp.openContext(faces);
    map = (AGSWebMap) context.getWebContext().getWebMap(true);
    map.setWidth(400);
    map.setHeight(300);
  }

  @After
  public void release()
  {
    faces.release();
  }

  private void setExtent(double xmin, double ymin, double xmax, double ymax)
  {
    IEnvelope extent = map.getFocusMapExtent();
    extent.putCoords(xmin, ymin, xmax, ymax);
    map.setFocusMapExtent(extent);
  }

  private void assertExtent(double xmin, double ymin, double xmax, double ymax)
  {
    IEnvelope extent = map.getFocusMapExtent();
    assertEquals(xmin, extent.getXMin(), 1e-6);
    assertEquals(ymin, extent.getYMin(), 1e-6);
    assertEquals(xmax - xmin, extent.getWidth(), 1e-6);
    assertEquals(ymax - ymin, extent.getHeight(), 1e-6);
  }

  @Test
  public void aZoomOutClickDoublesTheExtentAroundThePointEvenAfterAPageMapZoomOut() throws Exception
  {
    // the page-map zoom-out used to set a flag that made the next zoom-out click zoom out twice
    ((AGSWebPageLayout) context.getWebContext().getWebPageLayout(true)).getImageRectangles();
    setExtent(3000, 3000, 9000, 7500);
    TestApp.click(faces, context, "PageMapZoomOut", "0");
    assertEquals(12000, map.getFocusMapExtent().getWidth(), 1e-6);

    setExtent(3000, 3000, 9000, 7500);
    TestApp.click(faces, context, "ZoomOut", "100"); // 15 units a pixel: the point (4500, 6000)

    assertExtent(-1500, 1500, 10500, 10500);
  }

  @Test
  public void aZoomOutBeyondTheFullExtentGivesTheFullExtent() throws Exception
  {
    setExtent(2000, 1000, 10000, 7000);
    TestApp.click(faces, context, "ZoomOut", "100");

    assertExtent(0, 0, 12000, 9000);
  }

  @Test
  public void aPanClickRecentresTheMapOnThePoint() throws Exception
  {
    TestApp.click(faces, context, "Pan", "100"); // the point (3000, 6000)

    assertExtent(-3000, 1500, 9000, 10500);
  }
}
