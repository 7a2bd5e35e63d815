package com.esri.arcgis.webcontrols.ags.faces.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geodatabase.IEnumIDs;
import com.esri.arcgis.geodatabase.IFIDSet;
import com.esri.arcgis.geodatabase.IFIDSet2Proxy;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSSelection;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;

/**
 * The selection tool on the map "Town" drawn 400 x 300 (30 m a pixel): a click at pixel (n, n), widened by
 * 2 pixels, selects the features of the selected layer under it.
 */
public class SelectionToolActionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private ContextControl context;
  private AGSWebMap webMap;
  private AGSSelection selection;

  @Before
  public void open() throws Exception
  {
    // the selection bean is the managed context attribute the tool asks for by its (hidden) name
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[][] {{"", AGSSelection.class.getName()}}));
    context = TestApp.openContext(faces);
    webMap = (AGSWebMap) context.getWebContext().getWebMap();
    webMap.setWidth(400);
    webMap.setHeight(300);
    selection = (AGSSelection) context.getWebContext().getAttribute("");
  }

  @After
  public void release()
  {
    faces.release();
  }

  /** The sorted selected feature ids of a layer, or null if it has no selection. */
  private int[] selected(int layerId)
  {
    IFIDSet fids = webMap.getFocusMapDescription().getLayerDescriptions().getElement(layerId).getSelectionFeatures();
    if (fids == null)
    {
      return null;
    }
    IEnumIDs ids = new IFIDSet2Proxy(fids).getIDs();
    ids.reset();
    int[] result = new int[fids.count()];
    for (int i = 0; i < result.length; i++)
    {
      result[i] = ids.next();
    }
    Arrays.sort(result);
    return result;
  }

  @Test
  public void aClickSelectsTheFeaturesUnderItAndANewSelectionClearsEveryOtherLayer()
  {
    selection.setSelectedLayerId(2);
    TestApp.click(faces, context, "Selection", "100"); // (3000, 6000): district "North West"
    assertArrayEquals(new int[] {1}, selected(2));

    selection.setSelectedLayerId(1);
    TestApp.click(faces, context, "Selection", "172"); // (5160, 3840) +- 60 m: "Central Park"
    assertArrayEquals(new int[] {1}, selected(1));
    assertNull(selected(2));
    assertEquals(1, selection.getSelectionCount());
  }

  @Test
  public void anotherOptionAddsTheFeaturesToTheSelection()
  {
    selection.setSelectedLayerId(2);
    TestApp.click(faces, context, "Selection", "100");
    // the option names are hidden (""): "" is a new selection, any other option adds
    selection.setSelectionOption("add");
    TestApp.click(faces, context, "Selection", "200"); // (6000, 3000): district "South"
    assertArrayEquals(new int[] {1, 5}, selected(2));
  }
}
