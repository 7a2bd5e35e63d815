package com.esri.arcgis.webcontrols.ags.data;

import static org.junit.Assert.assertEquals;

import javax.faces.component.UICommand;
import javax.faces.event.ActionEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.faces.event.PageLayoutZoomFullSizeListener;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;

/**
 * The extent histories, managed context attributes: their name is hidden, so each is defined
 * here under the name "".
 */
public class ExtentStackTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;

  @After
  public void release()
  {
    faces.release();
  }

  private ContextControl open(Class stack) throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[][] {{"", stack.getName()}}));
    return TestApp.openContext(faces);
  }

  private static void assertExtent(double xmin, double width, IEnvelope extent)
  {
    assertEquals(xmin, extent.getXMin(), 1e-6);
    assertEquals(width, extent.getWidth(), 1e-6);
  }

  @Test
  public void previousAndNextWalkTheMapsExtents() throws Exception
  {
    ContextControl context = open(AGSExtentStack.class);
    AGSWebMap map = (AGSWebMap) context.getWebContext().getWebMap(true);
    map.setWidth(400);
    map.setHeight(300);
    AGSExtentStack stack = (AGSExtentStack) context.getWebContext().getAttribute("");
    TestApp.click(faces, context, "ZoomIn", "100"); // around (3000, 6000): 0..6000
    TestApp.click(faces, context, "Pan", "300"); // 15 units a pixel: centred on 4500

    stack.doPrevious();
    assertExtent(0, 6000, map.getFocusMapExtent());
    stack.doPrevious();
    assertExtent(0, 12000, map.getFocusMapExtent());
    stack.doNext();
    assertExtent(0, 6000, map.getFocusMapExtent());
    stack.doNext();
    assertExtent(1500, 6000, map.getFocusMapExtent());

    // a new extent after going back drops the extents ahead of it
    stack.doPrevious();
    TestApp.click(faces, context, "ZoomIn", "100");
    stack.doPrevious();
    assertExtent(0, 6000, map.getFocusMapExtent());
  }

  @Test
  public void previousAndNextWalkThePageExtents() throws Exception
  {
    ContextControl context = open(AGSPageLayoutExtentStack.class);
    AGSWebPageLayout page = (AGSWebPageLayout) context.getWebContext().getWebPageLayout(true);
    // in MIME mode the layout's update on each refresh stops at the hidden encoding of its MIME URL
    page.setUseMIMEData(false);
    AGSPageLayoutExtentStack stack = (AGSPageLayoutExtentStack) context.getWebContext().getAttribute("");
    IEnvelope start = page.getPageExtent();

    UICommand fullSize = new UICommand();
    context.getChildren().add(fullSize);
    fullSize.addActionListener(new PageLayoutZoomFullSizeListener());
    fullSize.queueEvent(new ActionEvent(fullSize));
    faces.invokeApplication();
    IEnvelope zoomed = page.getPageExtent();
    assertEquals(400.0 / 96, zoomed.getWidth(), 1e-6); // the page at full size on the 400 pixel wide image

    stack.doPrevious();
    assertExtent(start.getXMin(), start.getWidth(), page.getPageExtent());
    stack.doNext();
    assertExtent(zoomed.getXMin(), zoomed.getWidth(), page.getPageExtent());
  }
}
