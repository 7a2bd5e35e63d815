package com.esri.arcgis.webcontrols.util;

import java.io.File;

import javax.xml.transform.Templates;

/**
 * A compiled stylesheet and the file it was compiled from.
 */
class CachedTemplate
{
  private Templates templates;
  private File file;
  private long lastModified;

  CachedTemplate(Templates templates, File file)
  {
    this.templates = templates;
    this.file = file;
    this.lastModified = file.lastModified();
  }

  /**
   * Whether the stylesheet file has changed since it was compiled.
   */
  boolean isStale()
  {
    return file.lastModified() != lastModified;
  }

  Templates getTemplates()
  {
    return templates;
  }
}
