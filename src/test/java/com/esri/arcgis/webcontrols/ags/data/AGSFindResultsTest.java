/*
 * Opens an application whose only managed context attribute, named "", is an AGSFindResults. It
 * sizes the map to 400 x 300 and runs a find for "Summit" before each test. The tests then check
 * the rows, what displaying one result does to the extent and the selection, and that a blank
 * search clears the results.
 */
package com.esri.arcgis.webcontrols.ags.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.geodatabase.FIDSet;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.data.WebContext;

/** Find on the map "Town", the find results being the managed context attribute asked for by its (hidden) name. */
public class AGSFindResultsTest
{
  /**
   * A new folder for each test, passed to TestApp.create as the application's root.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private AGSWebMap webMap;
  private AGSFindResults find;

  @Before
  public void open() throws Exception
  {
    // The pair defines the attribute name "" and the class that is created for it on first use.
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[][] {{"", AGSFindResults.class.getName()}}));
    WebContext webContext = TestApp.openContext(faces).getWebContext();
    webMap = (AGSWebMap) webContext.getWebMap();
    webMap.setWidth(400);
    webMap.setHeight(300);
    webMap.getFocusMapScale(); // the map is shown (and its size known to the server) before a result is chosen
    // The first getAttribute creates the find bean for this context.
    find = (AGSFindResults) webContext.getAttribute("");
    find.setSearchString("Summit");
    find.doFind();
  }

  /**
   * Clears the current faces instance set when the request was made.
   */
  @After
  public void release()
  {
    faces.release();
  }

  @Test
  public void aFindGivesARowForEveryLayerAndStringFieldHoldingTheText()
  {
    List rows = new ArrayList();
    for (Iterator i = find.getResultRows().iterator(); i.hasNext();)
    {
      AGSFindResult result = (AGSFindResult) i.next();
      // Each row becomes "layer.field=value", kept in the order getResultRows gives.
      rows.add(result.getLayerName() + "." + result.getField() + "=" + result.getValue());
    }
    assertEquals("[Schools.Address=21 Summit Lane, Parks.Name=Summit Woods, Parks.Address=Summit Lane,"
        + " Districts.Address=9 Summit Lane]", rows.toString());
  }

  @Test
  public void aResultDisplayZoomsToAndSelectsOnlyItsFeature()
  {
    ILayerDescriptions layers = webMap.getFocusMapDescription().getLayerDescriptions();
    // A selection of feature 2 on layer 2 before the display, so the test can check that the
    // display removes it.
    FIDSet earlier = new FIDSet();
    earlier.add(2);
    layers.getElement(2).setSelectionFeatures(earlier);
    // The second row, Parks.Name=Summit Woods in the expected list of the first test; for Parks,
    // (1000 + 50000) / 2 = 25500 is the scale asserted below.
    AGSFindResult summitWoods = (AGSFindResult) find.getResultRows().toArray()[1];
    summitWoods.doDisplay();

    // Parks are drawn between 1:1,000 and 1:50,000: the display takes the middle scale about the park's centre
    assertEquals(25500, webMap.getFocusMapScale(), 1);
    IEnvelope extent = webMap.getFocusMapExtent();
    assertEquals(8800, extent.getXMin() + extent.getWidth() / 2, 1e-6);
    assertEquals(8300, extent.getYMin() + extent.getHeight() / 2, 1e-6);
    assertEquals(1, layers.getElement(1).getSelectionFeatures().count());
    // FIDSet.find reports through a one-element array whether the id is in the set; 4 is the
    // park's feature id.
    boolean[] found = new boolean[1];
    layers.getElement(1).getSelectionFeatures().find(4, found);
    assertEquals(true, found[0]);
    // The earlier selection is not just emptied: the layer's selection set is null.
    assertNull(layers.getElement(2).getSelectionFeatures());

    summitWoods.doDetails();
    // Each detail is a {field, value} pair, and the Name field comes first.
    String[] first = (String[]) summitWoods.getDetails().iterator().next();
    assertEquals("Name=Summit Woods", first[0] + "=" + first[1]);
    assertEquals(3, summitWoods.getDetails().size()); // Hectares, which has no value, shows empty
  }

  @Test
  public void aBlankTextClearsTheResultsWithoutAskingTheServer()
  {
    // Only spaces still counts as blank.
    find.setSearchString("  ");
    find.doFind();
    assertEquals(0, find.getCount());
    // The bean records that no results were fetched, which shows the server was not asked.
    assertFalse(find.isResultsFetched());
  }
}
