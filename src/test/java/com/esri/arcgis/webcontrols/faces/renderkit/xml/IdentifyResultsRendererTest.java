package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSWebIdentifyResult;
import com.esri.arcgis.webcontrols.ags.data.AGSWebIdentifyResults;
import com.esri.arcgis.webcontrols.data.WebIdentifyResults;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.IdentifyResultsControl;

/**
 * The identify tool and the identify results. The results are the managed context
 * attribute the tool and the control read by its name, esriWebIdentifyResults.
 */
public class IdentifyResultsRendererTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private ContextControl context;
  private AGSWebIdentifyResults results;

  @Before
  public void identify() throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(),
        new String[][] {{WebIdentifyResults.WEB_CONTEXT_ATTRIBUTE_NAME, AGSWebIdentifyResults.class.getName()}}));
    context = TestApp.openContext(faces);
    AGSWebMap webMap = (AGSWebMap) context.getWebContext().getWebMap();
    webMap.setWidth(400);
    webMap.setHeight(300);
    // 30 map units a pixel: the pixel (100, 100) is the point (6100, 4700), Central High School in North
    IEnvelope extent = webMap.getFocusMapExtent();
    extent.putCoords(3100, -1300, 15100, 7700);
    webMap.setFocusMapExtent(extent);

    TestApp.click(faces, context, "Identify", "100");
    results = (AGSWebIdentifyResults) context.getWebContext().getAttribute(WebIdentifyResults.WEB_CONTEXT_ATTRIBUTE_NAME);
  }

  @After
  public void release()
  {
    faces.release();
  }

  private Set layerNames()
  {
    Set names = new HashSet();
    for (Iterator i = results.getLayers().iterator(); i.hasNext();)
    {
      names.add(((TocNode) i.next()).getContent().getText());
    }
    return names;
  }

  @Test
  public void anIdentifyClickListsTheFeaturesAtThePointByLayer() throws Exception
  {
    assertEquals(6100, results.getLocation().x, 1e-6);
    assertEquals(4700, results.getLocation().y, 1e-6);
    assertTrue(results.isVisible());
    // Central High School's Pupils has no value: it is listed all the same
    assertEquals(new HashSet(Arrays.asList(new String[] {"Schools", "Districts"})), layerNames());
    // the first result is selected and its layer expanded; its properties leave the shape out
    AGSWebIdentifyResult selected = (AGSWebIdentifyResult) results.getSelectedResult();
    TocNode layer = (TocNode) results.getLayers().iterator().next();
    assertTrue(layer.isExpanded());
    assertEquals(selected.getName(), ((TocNode) layer.getChildren().iterator().next()).getContent().getText());
    List properties = new ArrayList();
    for (Iterator i = selected.getProperties().iterator(); i.hasNext();)
    {
      properties.addAll(Arrays.asList((String[]) i.next()));
    }
    assertEquals(Arrays.asList(new String[] {"ObjectID", "2", "Name", "North", "Address", "10 Church Street",
        "Population", "10100"}), properties);
    assertEquals(Boolean.TRUE, faces.requestMap.get(""));
  }

  @Test
  public void theResultsNodesOptionsAndHidingFollowTheControlsEvents() throws Exception
  {
    IdentifyResultsControl control = new IdentifyResultsControl();
    control.setId("ir");
    context.getChildren().add(control);

    // the node key and the operation are both the parameter "": "0" collapses the first layer
    faces.requestParameters.clear();
    faces.requestParameters.put("ir", "ir");
    faces.requestParameters.put("", "0");
    new IdentifyResultsRenderer().decode(faces, control);
    faces.invokeApplication();
    assertFalse(results.findNode("0").isExpanded());

    // the option, a click on a result and hiding can't come from a request while their names are
    // hidden: the control's own call
    TocNode second = results.findNode("1_0");
    control.setEventArgs(faces, "1_0", 1, Integer.MIN_VALUE, -1, false);
    faces.invokeApplication();
    assertTrue(second.getContent().isSelected());
    assertFalse(results.findNode("0_0").getContent().isSelected());

    control.setEventArgs(faces, null, -1, 2, -1, false);
    faces.invokeApplication();
    assertEquals(Collections.singleton("Districts"), layerNames());

    control.setEventArgs(faces, null, -1, Integer.MIN_VALUE, -1, true);
    faces.invokeApplication();
    assertFalse(results.isVisible());
  }
}
