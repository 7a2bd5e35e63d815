/*
 * Checks that a context control survives a postback. One control is opened and rendered, and its
 * saved state is restored into a fresh control. That control must report the same resource and
 * share the same web context held in the session, and decoding and rendering it again must not add
 * a second context. A second test points a control at a host that cannot be resolved and expects
 * rendering to fail with an IllegalStateException.
 */
package com.esri.arcgis.webcontrols.faces.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.util.WebUtil;

/**
 * The context control across requests, as the JSF implementation rebuilds it on a postback,
 * and on a server it can't reach.
 */
public class ContextControlTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestFaces faces;

  @Before
  public void request() throws Exception
  {
    // Creates the application on the temporary folder with no extra context attributes, then a
    // request on it that every test uses.
    faces = TestApp.request(TestApp.create(folder.getRoot(), new String[0][]));
  }

  @After
  public void release()
  {
    faces.release();
  }

  @Test
  public void aRestoredControlKeepsItsResourceAndTheSessionsWebContext() throws Exception
  {
    ContextControl control = TestApp.openContext(faces);
    control.encodeEnd(faces);
    // The state is taken from the rendered control and handed to a new control, as a postback
    // does.
    Object state = control.processSaveState(faces);

    ContextControl restored = new ContextControl();
    restored.processRestoreState(faces, state);
    assertEquals("@localhost", restored.getResource());
    // assertSame: the restored control must reach the very object held in the session.
    assertSame(control.getWebContext(), restored.getWebContext());

    restored.processDecodes(faces);
    restored.encodeBegin(faces);
    // One context in the session: restoring and rendering again reuses the existing one.
    assertEquals(1, WebUtil.getWebSession(faces).getWebContexts().size());
    assertEquals("Town", ((AGSWebMap) restored.getWebContext().getWebMap(true)).getFocusMapName());
  }

  @Test
  public void aContextOnAnotherHostEndsInTheControlsError() throws Exception
  {
    ContextControl control = new ContextControl();
    control.setId("ctx");
    // Names under .invalid are reserved and never resolve, so the lookup always fails.
    control.setResource("@no-such-host.invalid");
    try
    {
      control.encodeBegin(faces);
      fail();
    }
    catch (IllegalStateException expected)
    {
      // The cause is only visible in the message text, so the test searches it for the exception's
      // class name.
      assertTrue(expected.getMessage(), expected.getMessage().indexOf("UnknownHostException") >= 0);
    }
  }
}
