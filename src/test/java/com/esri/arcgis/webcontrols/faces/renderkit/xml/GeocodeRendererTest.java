package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.faces.event.ActionEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSGeocodeResource;
import com.esri.arcgis.webcontrols.ags.data.AGSGeocodeResult;
import com.esri.arcgis.webcontrols.ags.data.AGSGeocodeResults;
import com.esri.arcgis.webcontrols.ags.data.AGSSelection;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebGeocode;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.GeocodeControl;

/**
 * A geocode request: the address fields come from the parameters named by the control id and the field name.
 * <p>
 * A web context gets its geocode object only from a resource of the geocode type, whose name is hidden (a type
 * of "" opens a map): the test gives the context the geocode object that that branch of its init would.
 */
public class GeocodeRendererTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private ContextControl context;
  private AGSWebContext webContext;
  private AGSGeocodeResults results;

  @After
  public void release()
  {
    faces.release();
  }

  private void open(boolean useXMLRecordSet) throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[][] {{"", AGSSelection.class.getName()}},
        useXMLRecordSet));
    context = TestApp.openContext(faces);
    webContext = (AGSWebContext) context.getWebContext();
    webContext.setWebGeocode(new AGSWebGeocode(webContext, new AGSGeocodeResource("@localhost")));
    results = ((AGSWebGeocode) webContext.getWebGeocode(true)).getResults();
  }

  private GeocodeControl geocode(String street, String city, String zip) throws Exception
  {
    GeocodeControl control = new GeocodeControl();
    control.setId("g");
    context.getChildren().add(control);
    faces.requestParameters.clear();
    faces.requestParameters.put("g", "g");
    faces.requestParameters.put("gStreet", street);
    faces.requestParameters.put("gCity", city);
    faces.requestParameters.put("gZip", zip);
    GeocodeRenderer renderer = new GeocodeRenderer();
    renderer.encodeBegin(faces, control);
    renderer.decode(faces, control);
    faces.invokeApplication();
    return control;
  }

  @Test
  public void aGeocodeAfterASelectionSendsEveryAddressField() throws Exception
  {
    open(true);
    ((AGSSelection) webContext.getAttribute("")).setSelectedLayerId(2);
    TestApp.click(faces, context, "Selection", "100");

    geocode("14 Elm Street", "Riverton", "40101");

    assertEquals(true, results.isResultsFetched());
    // the address is the field values joined by a (hidden, "") separator
    assertEquals("14 Elm StreetRiverton40101", results.getAddressString());
    assertEquals("[Street, City, Zip, Score]", results.getAddressFields().toString());
  }

  @Test
  public void aCandidateOfTheCursorDisplaysAtItsLocationOnTheRecentredMap() throws Exception
  {
    open(false);
    AGSWebMap webMap = (AGSWebMap) webContext.getWebMap();
    webMap.setWidth(400);
    webMap.setHeight(300);
    GeocodeControl control = geocode("14 Elm Street", "Riverton", "40101");

    assertEquals(1, results.getCount());
    AGSGeocodeResult result = (AGSGeocodeResult) results.getResultRows().iterator().next();
    assertEquals("100", result.getValue("Score"));
    assertEquals(1500, result.getLocation().x, 1e-6);
    assertEquals(7200, result.getLocation().y, 1e-6);

    result.processDisplay(new ActionEvent(control));
    assertNotNull(webMap.getFocusMapDescription().getCustomGraphics());
    IEnvelope extent = webMap.getFocusMapExtent();
    assertEquals(1500, extent.getXMin() + extent.getWidth() / 2, 1e-6);
    assertEquals(7200, extent.getYMin() + extent.getHeight() / 2, 1e-6);
    assertEquals(1200, extent.getWidth(), 1e-6); // a tenth of the full extent
  }
}
