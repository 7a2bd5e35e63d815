package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSPageMapZoomFullExtent;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebPageLayout;
import com.esri.arcgis.webcontrols.ags.faces.event.PageLayoutZoomFullExtentListener;
import com.esri.arcgis.webcontrols.ags.faces.event.PageLayoutZoomFullSizeListener;
import com.esri.arcgis.webcontrols.data.ImageRectangle;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.PageLayoutControl;
import com.esri.arcgis.webcontrols.faces.taglib.PageLayoutTag;

/**
 * The page layout, its tools, the data frames on the page and the layout's
 * transforms, on the stand-in's page: 11 x 8.5 inches, the frame of "Town" at 0.5 0.5 7.5 8,
 * that of "Region" (0 0 200 150) at 7.75 4.5 10.5 8.
 */
public class PageLayoutRendererTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private ContextControl context;
  private PageLayoutControl control;
  private AGSWebPageLayout page;

  /** The tag's setProperties, which UIComponentTag keeps protected. */
  private static class Tag extends PageLayoutTag
  {
    void apply(UIComponent component)
    {
      setProperties(component);
    }
  }

  @Before
  public void open() throws Exception
  {
    WebApplication application = TestApp.create(folder.getRoot(),
        new String[][] {{"", AGSPageMapZoomFullExtent.class.getName()}});
    faces = TestApp.request(application);
    context = TestApp.openContext(faces);
    // the style sheet's folder name is hidden (""), so a page names a file of the application folder
    new File(folder.getRoot(), "layout.xsl").createNewFile();
    Tag tag = new Tag();
    tag.setXslFile("layout.xsl");
    tag.setLeft(10);
    tag.setWidth(1104);
    tag.setHeight(854);
    tag.setBorderWidth(2);
    tag.setUseMIMEData(false);
    control = new PageLayoutControl();
    context.getChildren().add(control);
    tag.apply(control);
    render();
    page = (AGSWebPageLayout) control.getWebPageLayout();
  }

  @After
  public void release()
  {
    faces.release();
  }

  /** encodeEnd, then the frame rectangles it would write after the root element that its hidden name stops. */
  private void render() throws Exception
  {
    new PageLayoutRenderer().encodeEnd(faces, control);
    control.getWebPageLayout().getImageRectangles();
  }

  /** A click with the tool: the id names the tool; the point (and a page map's frame index) is the parameter "". */
  private void click(String tool, int at) throws Exception
  {
    control.setId(tool);
    faces.requestParameters.clear();
    faces.requestParameters.put(tool, tool);
    faces.requestParameters.put("", Integer.toString(at));
    new PageLayoutRenderer().decode(faces, control);
    faces.invokeApplication();
    render();
  }

  private static void assertExtent(double x, double y, double width, double height, IEnvelope extent)
  {
    assertEquals(x, extent.getXMin(), 1e-6);
    assertEquals(y, extent.getYMin(), 1e-6);
    assertEquals(width, extent.getWidth(), 1e-6);
    assertEquals(height, extent.getHeight(), 1e-6);
  }

  @Test
  public void theTagSetsThePageUpAndAZoomInClickHalvesItAroundThePoint() throws Exception
  {
    // the tag's size less its border on each side, and its left moved in by the border
    BufferedImage image = ImageIO.read(new URL(page.getImageUrl()));
    assertEquals(1100, image.getWidth());
    assertEquals(850, image.getHeight());
    assertEquals(12, control.getLeft());
    // a rectangle for every frame, not only the first
    ImageRectangle[] frames = page.getImageRectangles();
    assertEquals(2, frames.length);
    assertEquals("Town", frames[0].getDataFrameName());
    assertEquals("Region", frames[1].getDataFrameName());
    assertEquals(775, frames[1].getX1());
    assertEquals(400, frames[1].getY2());

    // 100 pixels an inch: the pixel (550, 550) is the point (5.5, 3) of the page
    click("PageLayoutZoomIn", 550);

    assertExtent(2.75, 0.875, 5.5, 4.25, page.getPageExtent());
  }

  @Test
  public void thePageLayoutToolsAndListenersMoveThePage() throws Exception
  {
    new PageLayoutZoomFullSizeListener().processAction(new ActionEvent(control));
    assertExtent(5.5 - 1100 / 96.0 / 2, 4.25 - 850 / 96.0 / 2, 1100 / 96.0, 850 / 96.0, page.getPageExtent());

    // twice the page is more than the whole page: the whole page
    click("PageLayoutZoomOut", 550);
    assertExtent(0, 0, 11, 8.5, page.getPageExtent());

    click("PageLayoutPan", 200);
    assertExtent(2 - 5.5, 6.5 - 4.25, 11, 8.5, page.getPageExtent());

    new PageLayoutZoomFullExtentListener().processAction(new ActionEvent(control));
    assertExtent(0, 0, 11, 8.5, page.getPageExtent());
  }

  @Test
  public void aPageMapClickZoomsTheFrameOfItsIndexAndTheBeanRestoresItsFullExtent() throws Exception
  {
    // the frame index and the click share the parameter "": frame 1, its pixel (1, 1);
    // Region's 200 x 150 fill its 275 x 350 pixel frame across; setting the page's size (the same) drops
    // its image description, which the click makes again
    page.setWidth(1100);
    click("PageMapZoomIn", 1);

    double r = 200 / 275.0;
    assertExtent(r - 50, 75 + 175 * r - r - 37.5, 100, 75, page.getMapExtent("Region"));
    assertExtent(0, 0, 12000, 9000, page.getMapExtent("Town"));

    AGSPageMapZoomFullExtent bean = (AGSPageMapZoomFullExtent) context.getWebContext().getAttribute("");
    assertEquals(2, bean.getDataFrames().size());
    bean.setDataFrame("Region");
    bean.doPageMapZoomFullExtent();
    assertExtent(0, 0, 200, 150, page.getMapExtent("Region"));
  }

  @Test
  public void aClickOnAFrameCutByTheImageEdgeComesToTheCentreOfItsVisiblePart() throws Exception
  {
    // 200 pixels an inch from (1, 1): Town's frame is cut at its left by 100 and at its top by 550 pixels
    IEnvelope extent = page.getPageExtent();
    extent.putCoords(1, 1, 6.5, 5.25);
    page.setPageExtent(extent);
    context.getWebContext().refresh(AGSRefreshId.PAGE_LAYOUT_OPERATION);
    // the refresh drops the frame rectangles: they are made again when asked for
    assertEquals(-100, page.getImageRectangle("Town").getX1());
    assertEquals(-550, page.getImageRectangle("Town").getY1());

    // the visible corner (0, 0) is the frame's pixel (100, 550); Town's 12000 fill its 1400 x 1500 pixels across
    click("PageMapZoomIn", 0);

    double r = 12000 / 1400.0;
    IPoint centre = page.toMapPoint(1100 / 2, 850 / 2, "Town");
    assertEquals(100 * r, centre.getX(), 1e-6);
    assertEquals(4500 + 750 * r - 550 * r, centre.getY(), 1e-6);
  }
}
