package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSGeocodeResource;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebGeocode;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.GeocodeControl;

/**
 * Geocoding stops where the program asks for hidden names. A web context gets its geocode object only
 * from a resource of the geocode type, whose name is hidden (a type of "" opens a map); the geocode
 * object reads its minimum scores from locator properties named "", which the service doesn't have.
 */
public class GeocodeRendererTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private ContextControl context;

  @Before
  public void open() throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[0][]));
    context = TestApp.openContext(faces);
  }

  @After
  public void release()
  {
    faces.release();
  }

  @Test
  public void aGeocodeRequestOnAMapContextFindsNoGeocodeService()
  {
    GeocodeControl control = new GeocodeControl();
    control.setId("g");
    context.getChildren().add(control);
    faces.requestParameters.put("g", "g");
    faces.requestParameters.put("gStreet", "14 Elm Street");
    try
    {
      new GeocodeRenderer().decode(faces, control);
      fail();
    }
    catch (IllegalStateException expected)
    {
    }
  }

  @Test
  public void theGeocodeObjectStopsAtTheLocatorsHiddenScoreProperties()
  {
    try
    {
      new AGSWebGeocode((AGSWebContext) context.getWebContext(), new AGSGeocodeResource("@localhost"));
      fail();
    }
    catch (IllegalArgumentException expected)
    {
      assertTrue(expected.getMessage(), expected.getMessage().indexOf("NullPointerException") >= 0);
    }
  }
}
