package com.esri.arcgis.webcontrols.data;

import com.esri.arcgis.webcontrols.util.ApplicationProperties;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the tool item collection files (<code>*.xml</code>) of the
 * tools folder of a web application.
 */
public class ToolItemCollectionFilter implements FileFilter
{
  private File toolsDir;

  /**
   * Creates a filter for the tools folder of the supplied web application.
   * @param webApplication The web application.
   */
  public ToolItemCollectionFilter(WebApplication webApplication)
  {
    toolsDir = new File(webApplication.properties.propertiesDir + File.separator +
        ApplicationProperties.TOOLS_DIR).getAbsoluteFile();
  }

  /**
   * Accepts an XML file directly in the tools folder.
   * @param file The file to test.
   * @return True if the file is a tool item collection file.
   */
  public boolean accept(File file)
  {
    return file.isFile() && file.getName().endsWith(".xml") &&
        toolsDir.equals(file.getAbsoluteFile().getParentFile());
  }
}
