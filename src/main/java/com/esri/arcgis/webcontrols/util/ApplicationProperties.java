/*
 * Holds key/value settings read from Java properties files in one directory. The constructor
 * checks that the directory exists, makes it end with the file separator, and loads a default file
 * from it into a shared Properties. Later load calls can merge more files into the same object,
 * and read returns a whole text file as a string. getProperty answers from whatever has been
 * merged so far.
 */
package com.esri.arcgis.webcontrols.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ApplicationProperties
  implements Serializable
{
  private static Logger logger = Logger.getLogger(ApplicationProperties.class.getName());
  public static final String PROPERTIES_FILE = "";
  public static final String WEB_APPLICATION_FACTORY_IMPL = "WebApplicationFactoryImpl";
  public static final String TOOLS_DIR = "tools";
  public static final String XSL_DIR = "";
  public static final String RESOURCE_BUNDLE_DIR = "res";
  public static final String DEFAUL_TOOL_ITEM_COLLECTION = "default";
  public static final String MANAGED_CONTEXT_ATTRIBUTES_FILE = "managed_context_attributes.xml";
  public static final String AUTH_DOMAIN = "auth_domain";
  public static final String AUTH_USERNAME = "auth_username";
  public static final String AUTH_PASSWORD = "auth_password";
  public static final String ENCRYPTED = "encrypted";
  public static final String CACHE_DRECTORY = "cache_directory";
  public static final String LOG_LEVEL = "log_level";
  public static final String USE_XML_RECORD_SET = "useXMLRecordSet";
  /**
   * Always ends with File.separator once the constructor returns, so file names are appended to it
   * directly.
   */
  public final String propertiesDir;
  /**
   * Only load with addToProperties true fills this. putAll replaces existing keys, so a later file
   * overrides an earlier one on the same key.
   */
  private Properties properties = new Properties();
  static Class loggerClassRef;

  public ApplicationProperties(String propertiesDir)
  {
    super();
    if (null == propertiesDir) {
      throw new IllegalArgumentException(decode(""));
    }
    File file = new File(propertiesDir);
    // A path that names a regular file is rejected, as is a missing path.
    if ((!file.exists()) || (!file.isDirectory()))
    {
      throw new IllegalArgumentException(decode("") + propertiesDir + decode(""));
    }
    // Example: "conf" becomes "conf" plus the separator, while a path that already ends with it is
    // kept unchanged.
    if (!propertiesDir.endsWith(File.separator))
      propertiesDir += File.separator;
    this.propertiesDir = propertiesDir;
    // This runs last, after propertiesDir is set, because the default file is resolved against it.
    loadDefaultProperties();
  }

  public String getProperty(String key)
  {
    return this.properties.getProperty(key);
  }

  public Properties load(String fileName)
    throws IOException
  {
    // The one-argument form uses fileName as a path on its own, not relative to propertiesDir, and
    // merges the result.
    return load(fileName, false, true);
  }

  public Properties load(String fileName, boolean relativeToDir, boolean addToProperties)
    throws IOException
  {
    Properties result;
    BufferedInputStream bis = null;
    if (null == fileName) {
      throw new IllegalArgumentException(decode(""));
    }
    Properties loaded = new Properties();
    try
    {
      // Relative mode concatenates without checks, so "a.properties" becomes propertiesDir +
      // "a.properties", and an absolute name is still prefixed.
      String path = relativeToDir ? this.propertiesDir + fileName : fileName;
      bis = new BufferedInputStream(new FileInputStream(path));
      // A missing or unreadable file throws before putAll. The exception propagates after the
      // finally block, and this.properties stays unchanged.
      loaded.load(bis);
      if (addToProperties) {
        this.properties.putAll(loaded);
      }
      // Returns only the newly loaded entries, not the merged set.
      result = loaded;
    } finally {
      if (null != bis) {
        // Close failures are ignored, so they cannot replace the result or the exception from
        // loading.
        try {
          bis.close();
        } catch (Exception ex) {
        }
      }
      bis = null;
    }

    return result;
  }

  public String read(String fileName, boolean relativeToDir)
    throws IOException
  {
    BufferedReader br = null;
    if (null == fileName) {
      throw new IllegalArgumentException(decode(""));
    }
    String contents = null;
    try {
      StringBuffer sb = new StringBuffer();
      String path = relativeToDir ? this.propertiesDir + fileName : fileName;
      br = new BufferedReader(new FileReader(path));
      String line = null;
      while (null != (line = br.readLine())) {
        // readLine strips line endings and each line is re-added with "\n". A file with "\r\n"
        // endings therefore comes back with "\n", and an empty file gives an empty string.
        sb.append(line + "\n");
      }
      contents = sb.toString();
    } finally {
      if (null != br) {
        try {
          br.close();
        } catch (Exception ex) {
        }
      }
      br = null;
    }
    return contents;
  }

  private void loadDefaultProperties()
  {
    try {
      // A failed default load is logged as severe and swallowed. The object is still built, and
      // getProperty returns null for every key until another load succeeds.
      load(decode(""), true, true);
    } catch (Exception ex) {
      logger.log(Level.SEVERE, decode(""), ex);
    }
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className); } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  // Decodes an obfuscated literal by XOR with a rotating five-value key.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      // The key repeats every five positions: indexes 0, 5 and 10 all use the first value.
      switch (i % 5) {
      case 0: key = 73; break;
      case 1: key = 56; break;
      case 2: key = 23; break;
      case 3: key = 64; break;
      default: key = 29; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
