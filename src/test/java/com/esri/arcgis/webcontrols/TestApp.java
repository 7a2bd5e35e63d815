package com.esri.arcgis.webcontrols;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;

import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;
import com.esri.arcgis.webcontrols.faces.component.MapControl;
import com.esri.arcgis.webcontrols.faces.renderkit.xml.MapRenderer;

/**
 * The program as its host starts it, for tests: a web application on a folder holding the
 * shipped tool collections and the given managed context attributes, and a context control
 * that opens a web context on the stand-in's map service.
 */
public final class TestApp
{
  private TestApp()
  {
  }

  /**
   * @param folder an empty folder for the application
   * @param attributes pairs of managed context attribute name and class
   */
  public static WebApplication create(File folder, String[][] attributes) throws IOException
  {
    configure(folder, attributes);
    return new WebApplication(folder.getPath());
  }

  /**
   * As create, but the application tells whether XML record sets are used: its own properties
   * file, whose name is hidden, can't tell it, so otherwise they always are.
   */
  public static WebApplication create(File folder, String[][] attributes, final boolean useXMLRecordSet)
      throws IOException
  {
    configure(folder, attributes);
    return new WebApplication(folder.getPath())
    {
      public boolean isUseXMLRecordSet()
      {
        return useXMLRecordSet;
      }
    };
  }

  private static void configure(File folder, String[][] attributes) throws IOException
  {
    File tools = new File(folder, "tools");
    tools.mkdirs();
    Files.copy(new File("src/main/webapp/tools/default.xml").toPath(), new File(tools, "default.xml").toPath());
    Writer out = new FileWriter(new File(folder, "managed_context_attributes.xml"));
    out.write("<managed-context-attributes>\n");
    for (int i = 0; i < attributes.length; i++)
    {
      out.write("<attribute name=\"" + attributes[i][0] + "\" class=\"" + attributes[i][1] + "\"/>\n");
    }
    out.write("</managed-context-attributes>\n");
    out.close();
  }

  /** The faces context of a request to the application, in a new session. */
  public static TestFaces request(WebApplication application)
  {
    TestFaces faces = new TestFaces();
    faces.applicationMap.put(WebApplication.APPLICATION_ATTRIBUTE_NAME, application);
    return faces;
  }

  /** A context control under the view root, whose web context is open on the stand-in's map service. */
  public static ContextControl openContext(TestFaces faces) throws IOException
  {
    ContextControl control = new ContextControl();
    control.setId("ctx");
    control.setResource("@localhost");
    faces.getViewRoot().getChildren().add(control);
    control.encodeBegin(faces);
    return control;
  }

  /**
   * A map tool request: a map control whose id names the tool (the renderer reads the tool key
   * from the parameter named by the id) decodes the request, whose click coordinates come from
   * the parameter named "", and the queued event runs the tool's action.
   */
  public static void click(TestFaces faces, ContextControl context, String tool, String value)
  {
    MapControl map = (MapControl) context.findComponent(tool);
    if (map == null)
    {
      map = new MapControl();
      map.setId(tool);
      map.setToolItemCollection(((WebApplication) faces.applicationMap.get(WebApplication.APPLICATION_ATTRIBUTE_NAME)).getDefaultToolItemCollection());
      context.getChildren().add(map);
    }
    faces.requestParameters.clear();
    faces.requestParameters.put(tool, tool);
    faces.requestParameters.put("", value);
    new MapRenderer().decode(faces, map);
    faces.invokeApplication();
  }
}
