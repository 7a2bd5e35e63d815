/*
 * Opens a web context through the context control and checks that it is stored in the session map
 * under "ctx" and keeps its map extent across a passivate and activate. It also checks that
 * lifecycle calls reach each attribute, that a refresh updates the map observer before the others,
 * and that managed attributes are created on first use. Each test opens its own application from
 * pairs of attribute name and class name, and the @After method releases the faces context.
 */
package com.esri.arcgis.webcontrols.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.util.WebUtil;

public class WebContextTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;

  @After
  public void release()
  {
    faces.release();
  }

  /**
   * Each row of attributes is {name, class name} and defines one managed attribute; an empty array
   * defines none.
   */
  private ContextControl open(String[][] attributes) throws Exception
  {
    faces = TestApp.request(TestApp.create(folder.getRoot(), attributes));
    return TestApp.openContext(faces);
  }

  @Test
  public void theContextControlOpensAContextOnTheMapServiceThatKeepsItsExtentAcrossRequests() throws Exception
  {
    ContextControl control = open(new String[0][]);
    WebContext context = control.getWebContext();
    assertSame(context, faces.sessionMap.get("ctx"));
    AGSWebMap map = (AGSWebMap) context.getWebMap(true);
    assertEquals("Town", map.getFocusMapName());
    IEnvelope extent = map.getFocusMapExtent();
    // The map opens at its full extent, 12000 wide, which is compared exactly.
    assertEquals(12000, extent.getWidth(), 0);
    // Coordinates are xmin, ymin, xmax, ymax, so the new extent starts at 1000 and is 4000 - 1000
    // = 3000 wide.
    extent.putCoords(1000, 2000, 4000, 4000);
    map.setFocusMapExtent(extent);

    control.encodeEnd(faces); // passivates the context at the end of the request
    control.processDecodes(faces); // activates it in the next

    // The extent set before the passivate is what the map gives after the activate.
    assertEquals(1000, map.getFocusMapExtent().getXMin(), 0);
    assertEquals(3000, map.getFocusMapExtent().getWidth(), 0);
  }

  @Test
  public void activatePassivateAndDestroyReachEveryAttribute() throws Exception
  {
    ContextControl control = open(new String[0][]);
    // The attributes are added after the context is open, so the first call they get is the
    // passivate.
    Lifecycle a = new Lifecycle();
    Lifecycle b = new Lifecycle();
    control.getWebContext().setAttribute("a", a);
    control.getWebContext().setAttribute("b", b);

    control.encodeEnd(faces);
    control.processDecodes(faces);
    WebUtil.getWebSession(faces).destroy();

    // "pad" is passivate from encodeEnd, then activate from processDecodes, then destroy from the
    // session.
    assertEquals("pad", a.calls);
    assertEquals("pad", b.calls);
  }

  @Test
  public void aRefreshUpdatesEveryObserverTheMapFirst() throws Exception
  {
    WebContext context = open(new String[0][]).getWebContext();
    // One buffer shared by all three observers, so its contents show the update order.
    StringBuffer updates = new StringBuffer();
    context.addObserver(new Observer("a", updates));
    // Added second but expected first ("mab"): the map is updated before the others, which keep
    // the order they were added in.
    context.addObserver(new MapObserver(context, updates));
    context.addObserver(new Observer("b", updates));

    context.refresh(AGSRefreshId.MAP_OPERATION);

    assertEquals("mab", updates.toString());
  }

  @Test
  public void aManagedAttributeIsCreatedOnFirstUseWithItsContext() throws Exception
  {
    WebContext context = open(new String[][] {{"managed", Managed.class.getName()}}).getWebContext();

    // Created on first getAttribute, with init given this context.
    Managed managed = (Managed) context.getAttribute("managed");
    assertSame(context, managed.context);
    // A later lookup returns the same instance and does not create another.
    assertSame(managed, context.getAttribute("managed"));
    // A name with no definition and no stored value gives null.
    assertNull(context.getAttribute("unmanaged"));
    try
    {
      // A null name is rejected with IllegalArgumentException; fail() is reached only if nothing
      // is thrown.
      context.setAttribute(null, managed);
      fail();
    }
    catch (IllegalArgumentException expected)
    {
    }
  }

  /** Records the lifecycle calls it gets. */
  static class Lifecycle implements WebLifecycle
  {
    /**
     * Appends one letter for each call, in the order the calls come.
     */
    String calls = "";

    public void activate() { calls += "a"; }
    public void passivate() { calls += "p"; }
    public void destroy() { calls += "d"; }
  }

  /** Records its name when updated. */
  static class Observer implements WebContextObserver
  {
    private final String name;
    private final StringBuffer updates;

    Observer(String name, StringBuffer updates)
    {
      this.name = name;
      this.updates = updates;
    }

    public void update(WebContext context, Object refreshId) { updates.append(name); }
  }

  /** A map that records "m" when updated. */
  static class MapObserver extends WebMap implements WebContextObserver
  {
    private final StringBuffer updates;

    MapObserver(WebContext context, StringBuffer updates)
    {
      // WebMap is built on the context; the map is not given an image, so getImageUrl returns
      // null.
      super(context);
      this.updates = updates;
    }

    public String getImageUrl() { return null; }
    public void update(WebContext context, Object refreshId) { updates.append("m"); }
  }

  /** A managed attribute that keeps the context it is given. */
  public static class Managed implements WebContextInitialize
  {
    WebContext context;

    /**
     * Keeps the context it is given so the test can check it is the one that created it.
     */
    public void init(WebContext context) { this.context = context; }
  }
}
