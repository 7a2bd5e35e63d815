package com.esri.arcgis.webcontrols.ags.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;

/**
 * The buffer of the towns selected with the selection tool on the map "Region" drawn 400 x 300 (0.5 km a
 * pixel; a click at pixel (172, 172) meets Riverton, one at (80, 80) Ashford).
 * <p>
 * The selection, the buffer and its results each ask the web context for the next by one (hidden) name, ""; a
 * context holds one attribute under it: the selection is the managed attribute, the buffer is made and
 * joins it, then takes its place for the results to join it.
 */
public class AGSBufferResultsTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private AGSWebMap webMap;
  private AGSBuffer buffer;
  private AGSBufferResults results;

  @After
  public void release()
  {
    faces.release();
  }

  /** Selects the towns clicked (the first a new selection, the others added) and joins the buffer beans. */
  private void select(boolean useXMLRecordSet, String[] clicks) throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[][] {{"", AGSSelection.class.getName()}},
        useXMLRecordSet));
    ContextControl context = TestApp.openContext(faces);
    WebContext webContext = context.getWebContext();
    webMap = (AGSWebMap) webContext.getWebMap();
    webMap.setWidth(400);
    webMap.setHeight(300);
    webMap.setFocusMapName("Region");
    AGSSelection selection = (AGSSelection) webContext.getAttribute("");
    selection.setSelectedLayerId(0);
    for (int i = 0; i < clicks.length; i++)
    {
      selection.setSelectionOption(i == 0 ? "" : "add");
      TestApp.click(faces, context, "Selection", clicks[i]);
    }
    buffer = new AGSBuffer();
    buffer.init(webContext);
    webContext.setAttribute("", buffer);
    results = new AGSBufferResults();
    results.init(webContext);
    buffer.setBufferUnits(10); // kilometers
    buffer.setSpatialRel(1); // intersects
  }

  private List values()
  {
    List values = new ArrayList();
    for (Iterator i = results.getResultRows().iterator(); i.hasNext();)
    {
      values.add(((AGSBufferResult) i.next()).getValue());
    }
    return values;
  }

  private static String details(Collection details)
  {
    List pairs = new ArrayList();
    for (Iterator i = details.iterator(); i.hasNext();)
    {
      String[] pair = (String[]) i.next();
      pairs.add(pair[0] + "=" + pair[1]);
    }
    return pairs.toString();
  }

  @Test
  public void theBufferOfTheSelectionGivesTheFeaturesItMeetsSelectedAndTheirDetails() throws Exception
  {
    select(true, new String[] {"172"});
    buffer.setBufferDistance(35);
    buffer.setBufferLayerId(1); // Lakes: Silver Lake 24.6 km from Riverton, Long Water 33.6, the others farther
    results.doBuffer();

    assertEquals("[Silver Lake, Long Water]", values().toString());
    assertEquals(2, webMap.getFocusMapDescription().getLayerDescriptions().getElement(1).getSelectionFeatures().count());
    AGSBufferResult silverLake = (AGSBufferResult) results.getResultRows().iterator().next();
    silverLake.doDetails();
    assertEquals("[Name=Silver Lake, Address=1 Lakeside Road, SquareKm=96.0]", details(silverLake.getDetails()));
    AGSBufferResult longWater = (AGSBufferResult) results.getResultRows().toArray()[1];
    longWater.doDetails(); // its SquareKm has no value
    assertEquals("[Name=Long Water, Address=3 Shore Lane, SquareKm=]", details(longWater.getDetails()));

    results.doClearBuffer();
    assertEquals(0, results.getCount());
    assertNull(webMap.getFocusMapDescription().getLayerDescriptions().getElement(1).getSelectionFeatures());
  }

  @Test
  public void theCursorRowsAreTheSameAsTheXMLRecordSetRows() throws Exception
  {
    select(false, new String[] {"172"});
    buffer.setBufferDistance(35);
    buffer.setBufferLayerId(1);
    results.doBuffer();
    assertEquals("[Silver Lake, Long Water]", values().toString());
  }

  @Test
  public void everySelectedFeatureIsBuffered() throws Exception
  {
    select(true, new String[] {"172", "80"});
    buffer.setBufferDistance(5);
    buffer.setBufferLayerId(0); // Towns: each selected town lies in its own buffer
    results.doBuffer();
    assertEquals("[Riverton, Ashford]", values().toString());
  }

  @Test
  public void aResultDisplayZoomsTo95HundredthsOfItsLayersMinimumScaleAsAFindResultDoes() throws Exception
  {
    select(true, new String[] {"172"});
    buffer.setBufferDistance(35);
    buffer.setBufferLayerId(1); // Lakes: minimum scale 1:10,000,000, no maximum scale
    results.doBuffer();
    AGSBufferResult silverLake = (AGSBufferResult) results.getResultRows().iterator().next();
    silverLake.doDisplay();

    assertEquals(0.95 * 10000000, webMap.getFocusMapScale(), 1);
    IEnvelope extent = webMap.getFocusMapExtent();
    assertEquals(56, extent.getXMin() + extent.getWidth() / 2, 1e-6); // the lake's centre
    assertEquals(74, extent.getYMin() + extent.getHeight() / 2, 1e-6);
  }
}
