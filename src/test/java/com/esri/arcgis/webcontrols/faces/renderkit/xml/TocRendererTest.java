package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.TocControl;

/**
 * The table of contents and its nodes: a root per data frame ("0" Town, "1" Region),
 * a node per layer below it ("0_1" Parks).
 */
public class TocRendererTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private AGSWebContext webContext;
  private TocControl control;

  @Before
  public void open() throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[0][]));
    ContextControl context = TestApp.openContext(faces);
    webContext = (AGSWebContext) context.getWebContext();
    control = new TocControl();
    control.setId("toc");
    control.setVisible(true);
    context.getChildren().add(control);
    new TocRenderer().encodeEnd(faces, control);
  }

  @After
  public void release()
  {
    faces.release();
  }

  /** A request from the TOC: the node key and the operation are both the parameter "". */
  private void request(String key, String[] checkedKeys)
  {
    faces.requestParameters.put("toc", "toc");
    faces.requestParameters.put("", key);
    for (int i = 0; i < checkedKeys.length; i++)
    {
      faces.requestParameters.put("toc" + checkedKeys[i], "");
    }
    new TocRenderer().decode(faces, control);
    faces.invokeApplication();
  }

  private TocNode root(int index)
  {
    return (TocNode) new ArrayList(control.getWebToc().getDataFrames()).get(index);
  }

  @Test
  public void aClickOnADataFrameMakesItTheFocusMapAndExpandsItAlone() throws Exception
  {
    assertEquals(2, control.getWebToc().getDataFrames().size());
    assertTrue(root(0).isExpanded());
    assertEquals("Parks", root(0).findNode("0_1").getContent().getText());
    // below the layer its legend patch, with the swatch image from the server
    assertNotNull(ImageIO.read(new URL(root(0).findNode("0_1_0").getContent().getImageUrl())));

    // the key "0" is also the operation 0: expand/collapse
    request("0", new String[0]);
    assertFalse(root(0).isExpanded());

    // the key "1" is also the operation 1: click
    request("1", new String[0]);
    assertEquals("Region", ((AGSWebMap) webContext.getWebMap()).getFocusMapName());
    assertTrue(root(1).isExpanded());
    assertTrue(root(1).getContent().isSelected());
    assertFalse(root(0).getContent().isSelected());
  }

  @Test
  public void layerCheckboxesTurnTheirLayersOffAndOnInTheMapDescription() throws Exception
  {
    // unchecked can't come from a request while its value is hidden: the control's own call;
    // every checked node is handled, not only the first
    Map checked = new HashMap();
    checked.put("0_1", Boolean.FALSE);
    checked.put("0_2", Boolean.FALSE);
    control.setEventArgs(faces, null, -1, checked);
    faces.invokeApplication();
    ILayerDescriptions layers = webContext.getMapDescription("Town").getLayerDescriptions();
    assertTrue(layers.getElement(0).isVisible());
    assertFalse(layers.getElement(1).isVisible());
    assertFalse(layers.getElement(2).isVisible());

    // a parameter named by the control id and the node key, valued "", checks it
    request("", new String[] {"0_1", "0_2"});
    assertTrue(layers.getElement(1).isVisible());
    assertTrue(layers.getElement(2).isVisible());
  }

  @Test
  public void aLayerIsDisabledOutsideItsScaleRange() throws Exception
  {
    // Parks draws between 1:1000 and 1:50000; the whole of Town on 400 pixels is about 1:113000
    AGSWebMap map = (AGSWebMap) webContext.getWebMap();
    map.setWidth(400);
    assertTrue(root(0).findNode("0_1").getContent().isDisabled());
    IEnvelope extent = map.getFocusMapExtent();
    extent.putCoords(4000, 3000, 6000, 4500);
    map.setFocusMapExtent(extent);
    assertFalse(root(0).findNode("0_1").getContent().isDisabled());
    assertFalse(root(0).findNode("0_0").getContent().isDisabled());
  }
}
