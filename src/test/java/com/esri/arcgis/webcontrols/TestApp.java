package com.esri.arcgis.webcontrols;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;

import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.faces.component.ContextControl;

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
    return new WebApplication(folder.getPath());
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
}
