/*
 * Checks what the application's start reads from its tools folder and how client-action arguments
 * are built. A collection file written before the application is created must be loaded under its
 * own name beside the default collection, with its tool action built from the class the file
 * names. Further tests look up registered client actions and expect every coordinate from one
 * request parameter. Null is expected for an unknown action, an unparseable number or a Circle
 * value.
 */
package com.esri.arcgis.webcontrols.faces.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.webcontrols.TestApp;
import com.esri.arcgis.webcontrols.ags.faces.event.ZoomInToolAction;
import com.esri.arcgis.webcontrols.data.WebApplication;

/**
 * The tool item collections that the application's start reads from its tools folder, and
 * the client actions they register, whose coordinates all come from the parameter named "".
 */
public class ToolItemCollectionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void theStartLoadsEveryCollectionOfTheToolsFolderWithTheOneNamedDefaultAsDefault() throws Exception
  {
    // The file must exist before TestApp.create, because the collections are read when the
    // application starts.
    new File(folder.getRoot(), "tools").mkdirs();
    FileWriter out = new FileWriter(new File(folder.getRoot(), "tools/another.xml"));
    out.write("<tool-item-collection name=\"another\"><tool-item key=\"Zoom\" client-action=\"DragRectangle\" tool-action=\""
        + ZoomInToolAction.class.getName() + "\"/></tool-item-collection>");
    out.close();

    WebApplication application = TestApp.create(folder.getRoot(), new String[0][]);

    assertEquals("default", application.getDefaultToolItemCollection().getName());
    ToolItem zoom = application.getToolItemCollection("another").getToolItem("Zoom");
    // The classes are compared directly, so a subclass of the named action would fail.
    assertSame(ZoomInToolAction.class, zoom.getToolAction().getClass());
  }

  @Test
  public void theCollectionsClientActionsReadTheirPointFromTheParameterNamedEmpty() throws Exception
  {
    // Creating the application registers the client actions that the static lookup below depends
    // on.
    TestApp.create(folder.getRoot(), new String[0][]);
    // One map entry supplies every coordinate, so x and y both read 7.
    Map click = Collections.singletonMap("", "7");

    DragRectangleArgs rectangle = (DragRectangleArgs) ClientActionArgs.getClientActionArgs("DragRectangle", click);
    assertEquals(7, rectangle.getUpperLeft().getX());
    assertEquals(7, rectangle.getLowerRight().getY());
    // Both corners are (7, 7), so the rectangle is 0 wide.
    assertEquals(0, rectangle.getWidth());
    assertEquals(7, ((DragImageArgs) ClientActionArgs.getClientActionArgs("DragImage", click)).getCenter().getY());
    assertEquals(7, ((PointArgs) ClientActionArgs.getClientActionArgs("Point", click)).getPoint().getX());
  }

  @Test
  public void argsThatCannotBeReadAreNull() throws Exception
  {
    TestApp.create(folder.getRoot(), new String[0][]);

    assertNull(ClientActionArgs.getClientActionArgs("Unknown", Collections.singletonMap("", "7")));
    // "seven" is not a number, and the failed read gives null rather than an exception.
    assertNull(ClientActionArgs.getClientActionArgs("Point", Collections.singletonMap("", "seven")));
    // a circle's centre and radius come in one parameter, split at a hidden separator
    ClientActionArgs.addClientActionArgs("Circle", CircleArgs.class.getName());
    // Circle is registered here by class name, after the start.
    assertNull(ClientActionArgs.getClientActionArgs("Circle", Collections.singletonMap("", "7,7,3")));
  }
}
