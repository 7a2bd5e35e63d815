/*
 * Decodes a click on a map control with the zoom-in tool, then runs the application phase. The
 * focus map's extent must end up half as wide and half as high, around the clicked point.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.MapControl;

public class MapRendererTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;

  @After
  public void release()
  {
    faces.release();
  }

  @Test
  public void aClickWithTheZoomInToolHalvesTheExtentAroundThePoint() throws Exception
  {
    // The application is kept so that its default tool item collection can be handed to the
    // control.
    WebApplication application = TestApp.create(folder.getRoot(), new String[0][]);
    faces = TestApp.request(application);
    ContextControl context = TestApp.openContext(faces);
    // the tool key is read from the parameter named by the component id: the id names the tool
    MapControl map = new MapControl();
    map.setId("ZoomIn");
    map.setToolItemCollection(application.getDefaultToolItemCollection());
    context.getChildren().add(map);
    AGSWebMap webMap = (AGSWebMap) context.getWebContext().getWebMap();
    // The 400 x 300 pixel size is what converts the clicked pixel into map coordinates.
    webMap.setWidth(400);
    webMap.setHeight(300);
    IEnvelope before = webMap.getFocusMapExtent();

    faces.requestParameters.put("ZoomIn", "ZoomIn");
    // The same value, 100, serves as both the x and the y pixel.
    faces.requestParameters.put("", "100");
    new MapRenderer().decode(faces, map);
    // decode only queues the tool's event, and invokeApplication runs it; before that the extent
    // is unchanged.
    faces.invokeApplication();

    IEnvelope after = webMap.getFocusMapExtent();
    assertEquals(before.getWidth() / 2, after.getWidth(), 1e-6);
    assertEquals(before.getHeight() / 2, after.getHeight(), 1e-6);
    // Pixel x 100 of 400 is a quarter across, so the new centre lies at the old xmin plus a
    // quarter of the old width.
    assertEquals(before.getXMin() + before.getWidth() / 4, after.getXMin() + after.getWidth() / 2, 1e-6);
  }
}
