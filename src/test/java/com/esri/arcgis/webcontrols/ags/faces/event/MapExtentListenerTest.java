/*
 * Builds a context control with no managed attributes and puts a button with id "button" inside
 * it. Each test sets the focus map's extent, presses the button with one listener and an optional
 * setting, and checks the resulting extent. The assertions show a full extent of 0, 0, 12000 x
 * 9000.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import static org.junit.Assert.assertEquals;

import javax.faces.component.UICommand;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSExtent;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;

/**
 * The map extent listeners as a page attaches them to a button inside the context control;
 * the button's settings are its attributes, all named "" while their names are hidden.
 */
public class MapExtentListenerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;
  private ContextControl context;
  private AGSWebMap map;
  private UICommand button;

  @Before
  public void open() throws Exception
  {
    // An empty definition array: no managed context attributes.
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[0][]));
    context = TestApp.openContext(faces);
    map = (AGSWebMap) context.getWebContext().getWebMap(true);
    button = new UICommand();
    button.setId("button");
    context.getChildren().add(button);
  }

  @After
  public void release()
  {
    faces.release();
  }

  /**
   * The order matters: the setting is stored, the listener is added, the event is queued, the
   * application phase delivers it, and then the listener is removed so a later press runs only its
   * own listener; a null setting leaves any earlier "" attribute in place.
   */
  private void press(ActionListener listener, Object setting)
  {
    if (setting != null)
    {
      button.getAttributes().put("", setting);
    }
    button.addActionListener(listener);
    button.queueEvent(new ActionEvent(button));
    faces.invokeApplication();
    button.removeActionListener(listener);
  }

  /**
   * Changes the envelope the map hands out and sets it back; it is returned so the caller can keep
   * it, as the reference-extent test does.
   */
  private IEnvelope setExtent(double xmin, double ymin, double xmax, double ymax)
  {
    IEnvelope extent = map.getFocusMapExtent();
    extent.putCoords(xmin, ymin, xmax, ymax);
    map.setFocusMapExtent(extent);
    return extent;
  }

  /**
   * Checks width and height rather than maximum coordinates.
   */
  private void assertExtent(double xmin, double ymin, double width, double height)
  {
    IEnvelope extent = map.getFocusMapExtent();
    assertEquals(xmin, extent.getXMin(), 1e-6);
    assertEquals(ymin, extent.getYMin(), 1e-6);
    assertEquals(width, extent.getWidth(), 1e-6);
    assertEquals(height, extent.getHeight(), 1e-6);
  }

  @Test
  public void zoomFullExtentShowsTheFullExtent()
  {
    // Starting from a small extent shows the listener ignores the current one.
    setExtent(1000, 1000, 4000, 3000);
    press(new ZoomFullExtentListener(), null);

    assertExtent(0, 0, 12000, 9000);
  }

  @Test
  public void aFixedZoomScalesTheExtentAroundItsCentreUpToTheFullExtent()
  {
    // Centre (5000, 4250), size 6000 x 4500; the factor 0.5 gives 3000 x 2250, so xmin = 5000 -
    // 1500 = 3500 and ymin = 4250 - 1125 = 3125.
    setExtent(2000, 2000, 8000, 6500);
    press(new FixedZoomListener(), "0.5");
    assertExtent(3500, 3125, 3000, 2250);

    // From 3000 x 2250, a factor of 5 would give 15000 x 11250, larger than the full extent, so
    // the full extent is shown instead.
    press(new FixedZoomListener(), "5");
    assertExtent(0, 0, 12000, 9000);
  }

  @Test
  public void aZoomRelativeToTheReferenceExtentStartsFromIt()
  {
    // the reference extent is kept in the context attribute named ""
    context.getWebContext().setAttribute("", new AGSExtent(setExtent(2000, 2000, 8000, 6500)));
    // The current extent is the full one, so the expected result depends only on the reference:
    // 6000 x 4500 about (5000, 4250) halved gives the same extent as the fixed zoom.
    setExtent(0, 0, 12000, 9000);
    press(new ZoomRelativeToFullExtentListener(), "0.5");

    assertExtent(3500, 3125, 3000, 2250);
  }

  @Test
  public void theDirectionalPanStopsAtItsDirectionWhichSharesTheFactorsHiddenName()
  {
    setExtent(2000, 2000, 8000, 6500);
    press(new DirectionalPanListener(), "north");

    // it stored its default factor where it then reads the direction
    assertEquals(new Double(DirectionalPanListener.DEFAULT_FACTOR), button.getAttributes().get(""));
    // The same extent that was set at the start: the pan did not move the map.
    assertExtent(2000, 2000, 6000, 4500);
  }
}
