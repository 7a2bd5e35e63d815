package com.esri.arcgis.webcontrols.data;

import com.esri.arcgis.webcontrols.ags.data.AGSWebApplicationFactory;
import com.esri.arcgis.webcontrols.faces.event.ToolItemCollection;
import com.esri.arcgis.webcontrols.util.ApplicationProperties;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The web application context, which tracks the active web sessions
 * and holds the configuration shared between them.
 */
public class WebApplication implements Serializable
{
  private static Logger logger = Logger.getLogger(WebApplication.class.getName());

  public static final String APPLICATION_ATTRIBUTE_NAME = "";

  public static final String DEFAULT_XML_RESOURCE_BUNDLE = "";

  public static final String DEFAULT_RESOURCE_BUNDLE = "";

  private static final String emptyValue = "";
  private static final String emptyMarker = "";

  public final ApplicationProperties properties;

  private Hashtable toolItemCollections = new Hashtable();
  private ToolItemCollection defaultToolItemCollection;
  private ArrayList activeWebSessions = new ArrayList();
  private String cacheDirectory;

  private static String xmlResourceBundle = null;
  private static ResourceBundle resourceBundle = null;
  private Locale locale;

  private WebApplicationFactory webApplicationFactory;
  private Map managedContextAttributes;

  private boolean useXMLRecordSet = true;
  private boolean destroying = false;

  /**
   * Creates a new web application context with the supplied <code>backing file</code>.
   * @param backingFile The supplied <code>backing file</code> to create a new web application.
   */
  public WebApplication(String backingFile)
  {
    properties = new ApplicationProperties(backingFile);
    String className = null;
    try
    {
      className = properties.getProperty(decodeString(emptyValue));
      if (className != null)
      {
        webApplicationFactory = (WebApplicationFactory)Class.forName(className).newInstance();
      }
      else
      {
        className = decodeString(emptyValue);
        webApplicationFactory = new AGSWebApplicationFactory();
      }
    }
    catch (Exception exp)
    {
      throw new Error(decodeString(emptyMarker) + className + decodeString(emptyMarker));
    }
    initialize();
  }

  /**
   * Gets the WebApplicationFactory of this WebApplication.
   * @return The WebApplicationFactory.
   */
  public WebApplicationFactory getWebApplicationFactory()
  {
    return webApplicationFactory;
  }

  /**
   * Get the <code>ToolItemCollection</code> attached with the specified <code>name</code>.
   * @param name The specified ToolItemCollection name.
   * @return The specified attached ToolItemCollection or null if not found.
   */
  public ToolItemCollection getToolItemCollection(String name)
  {
    return (ToolItemCollection)toolItemCollections.get(name);
  }

  /**
   * Track active web sessions and ensure destruction when the
   * application terminates.
   */
  void addWebSession(WebSession webSession)
  {
    activeWebSessions.add(webSession);
  }

  /**
   * Remove a web session as it has terminated itself.
   * @return Returns true if the session was removed or the application is being destroyed.
   */
  boolean removeWebSession(WebSession webSession)
  {
    if (destroying)
    {
      return true;
    }
    return activeWebSessions.remove(webSession);
  }

  /**
   * Gets the active WebSessions attached with this application.
   * @return The active WebSessions.
   */
  public Collection getActiveWebSessions()
  {
    return activeWebSessions;
  }

  /**
   * Destroy this application.
   */
  public void destroy()
  {
    destroying = true;

    // Ensure all web sessions maintained by the application are destroyed along with the application.
    for (Iterator iter = activeWebSessions.iterator(); iter.hasNext(); )
    {
      try
      {
        ((WebSession)iter.next()).destroy();
        iter.remove();
      }
      catch (Exception exp)
      {
        logger.log(Level.WARNING, decodeString(emptyMarker), exp);
      }
    }
    activeWebSessions.clear();

    WebApplicationLifecycle lifecycle = webApplicationFactory.getWebApplicationLifecycle();
    if (lifecycle != null)
    {
      lifecycle.applicationDestroyed(this);
    }
    destroying = false;
  }

  /**
   * Gets the default tool item collection for this web application.
   */
  public ToolItemCollection getDefaultToolItemCollection()
  {
    return defaultToolItemCollection;
  }

  /**
   * Gets the cache directory.
   */
  public String getCacheDirectory()
  {
    return cacheDirectory;
  }

  /**
   * Gets the managed context attribute with the specified key.
   *
   * @param key Application attribute name
   * @return ManagedContextAttribute The attribute definition, or null if not found
   */
  public ManagedContextAttribute getManagedContextAttribute(String key)
  {
    if (managedContextAttributes == null)
    {
      return null;
    }
    return (ManagedContextAttribute) managedContextAttributes.get(key);
  }

  /**
   * Whether XML record sets are used.
   */
  public boolean isUseXMLRecordSet()
  {
    return useXMLRecordSet;
  }

  /*
   *  Initialize the Web Application state
   */
  private void initialize()
  {
    WebApplicationLifecycle lifecycle = webApplicationFactory.getWebApplicationLifecycle();
    if (lifecycle != null)
    {
      lifecycle.applicationInitialized(this);
    }
    loadToolItemCollections();
    loadManagedContextAttributes();
    initCacheDirectory();
    Logger topLevelLogger = Logger.getLogger(decodeString(emptyMarker));
    topLevelLogger.setLevel(parseLogLevel(properties.getProperty(decodeString(emptyValue))));
    locale = Locale.getDefault();
    initXMLResourceBundle();
    loadResourceBundle();
    useXMLRecordSet = !decodeString(emptyValue).equalsIgnoreCase(properties.getProperty(decodeString(emptyValue)));
  }

 /**
  * Get the XML resource bundle file.
  */
  public static String getXMLResourceBundle()
  {
    return xmlResourceBundle;
  }

  /**
   * Get the webcontrols resource bundle.
   * @return ResourceBundle
   */
  public static ResourceBundle getResourceBundle()
  {
    return resourceBundle;
  }

  /**
   * Gets a localized String given a specified <code>key</code>.
   * @param key The specified key to locate the message in the resource bundle.
   * @return The localized string.
   */
  public static String getResourceString(String key)
  {
    return resourceBundle.getString(key);
  }

  /**
   * Gets a localized String given a specified <code>key</code>.
   * @param key The specified key to locate the message in the resource bundle.
   * @param messageArgs An array of arguments for the format
   * elements in the message.
   * @return The formatted localized string.
   */
  public static String getResourceString(String key, Object[] messageArgs)
  {
    String pattern = getResourceString(key);
    if (messageArgs == null)
    {
      return pattern;
    }
    MessageFormat formatter = new MessageFormat(pattern);
    Locale locale = resourceBundle.getLocale();
    if (locale != null)
    {
      formatter.setLocale(locale);
    }
    return formatter.format(messageArgs);
  }

  /*
   * Get the location of the resource bundle that is available.
   */
  private void initXMLResourceBundle()
  {
    String fileSep = File.separator;
    String resourceBundleLocation = properties.propertiesDir +
        ApplicationProperties.RESOURCE_BUNDLE_DIR + fileSep;
    String xmlResBundleLocaleString = null;
    File xmlFile = null;

    // Check for the existence of a locale-specific file.
    //
    String locString = emptyValue + locale.getLanguage() + emptyValue + locale.getCountry();
    xmlResBundleLocaleString = resourceBundleLocation + decodeString(emptyValue) + locString + decodeString(emptyValue);
    xmlFile = new File(xmlResBundleLocaleString);
    if (xmlFile.exists())
    {
      xmlResourceBundle = xmlResBundleLocaleString;
    }
    else
    {
      // If the locale-specific file does not exist, check for a default file.
      //
      String defaultXMLResBundleString = resourceBundleLocation +
        decodeString(emptyValue) + decodeString(emptyValue);
      File defaultXMLFile = new File(defaultXMLResBundleString);
      if (defaultXMLFile.exists())
      {
        xmlResourceBundle = defaultXMLResBundleString;
      }
    }
  }

  private void loadResourceBundle()
  {
    try
    {
      // First, attempt to load a resource bundle based on a locale.
      //
      resourceBundle = ResourceBundle.getBundle(decodeString(emptyValue), locale);
    }
    catch (Exception e)
    {
      try
      {
        // If a localized ResourceBundle cannot be found, get the default resource bundle.
        //
        resourceBundle = ResourceBundle.getBundle(decodeString(emptyValue));
      }
      catch (Exception ex)
      {
        logger.log(Level.SEVERE, decodeString(emptyValue), ex);
        return;
      }
    }
  }

  /*
   * Create the cache directory configured in the application properties.
   */
  private void initCacheDirectory()
  {
    String path = properties.getProperty(decodeString(emptyValue));
    if (path == null)
    {
      logger.config(decodeString(emptyValue));
      return;
    }
    File dir = new File(path);
    try
    {
      if (!(dir.exists() || dir.mkdirs()))
      {
        throw new IllegalStateException();
      }
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, decodeString(emptyMarker) + path + decodeString(emptyMarker), e);
      return;
    }
    if (!dir.isDirectory())
    {
      logger.warning(decodeString(emptyMarker) + path + decodeString(emptyMarker));
      return;
    }
    if (!dir.canWrite())
    {
      logger.warning(decodeString(emptyMarker) + path + decodeString(emptyMarker));
      return;
    }
    cacheDirectory = path;
    logger.config(decodeString(emptyValue) + cacheDirectory);
  }

  /*
   * Read in user defined tool item collection.
   */
  private void loadToolItemCollections()
  {
    String tic_subdir = properties.propertiesDir + File.separator + ApplicationProperties.TOOLS_DIR;
    File tic_dir = new File(tic_subdir);
    if (!tic_dir.exists() || !tic_dir.isDirectory())
    {
      logger.warning(decodeString(emptyValue) + properties.propertiesDir + File.separator +
          decodeString(emptyValue) + decodeString(emptyValue) +
          decodeString(emptyValue));
      return;
    }
    File[] files = tic_dir.listFiles(new ToolItemCollectionFilter(this));
    if (files == null || files.length <= 0)
    {
      logger.warning(decodeString(emptyMarker) + tic_dir.getAbsolutePath() +
          decodeString(emptyMarker) + decodeString(emptyValue));
      return;
    }
    for (int i = 0; i < files.length; i++)
    {
      ToolItemCollection toolItemCollection = null;
      try
      {
        toolItemCollection = new ToolItemCollection(files[i]);
      }
      catch (Exception exp)
      {
        logger.log(Level.WARNING,
            decodeString(emptyMarker) + files[i].getAbsolutePath() + decodeString(emptyMarker), exp);
      }
      if (toolItemCollection != null)
      {
        toolItemCollections.put(
            toolItemCollection.getName(),
            toolItemCollection);
        if (defaultToolItemCollection == null)
        {
          defaultToolItemCollection = toolItemCollection;
        }
      }
    }
    ToolItemCollection tic = (ToolItemCollection)toolItemCollections.get(ApplicationProperties.DEFAUL_TOOL_ITEM_COLLECTION);
    if (tic != null)
    {
      defaultToolItemCollection = tic;
    }
    if (defaultToolItemCollection != null)
      logger.config(decodeString(emptyValue) + defaultToolItemCollection.getName() + decodeString(emptyValue));
  }

  /*
   * Read in optional attribute file, if found.
   */
  private void loadManagedContextAttributes()
  {
    String maFile = properties.propertiesDir + File.separator + ApplicationProperties.MANAGED_CONTEXT_ATTRIBUTES_FILE;
    File file = new File(maFile);
    if (!file.exists() || file.isDirectory())
    {
      logger.warning(decodeString(emptyValue) + properties.propertiesDir +
          File.separator + decodeString(emptyValue) +
          decodeString(emptyValue) + decodeString(emptyValue));
      return;
    }
    try
    {
      managedContextAttributes = ManagedContextAttribute.loadAttributes(file);
      if (managedContextAttributes == null)
      {
        managedContextAttributes = Collections.EMPTY_MAP;
      }
      if (managedContextAttributes.size() > 0)
      {
        logger.config(decodeString(emptyValue));
      }
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, decodeString(emptyValue), e);
    }
  }

  /*
   * Utility method to parse the logging property value to inject into the shared logger.
   */
  private static Level parseLogLevel(String logString)
  {
    if (logString == null)
    {
      return Logger.global.getLevel();
    }
    logString = logString.trim().toLowerCase();
    if (logString.equals(decodeString(emptyValue)))
    {
      return Level.OFF;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.SEVERE;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.WARNING;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.INFO;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.CONFIG;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.FINE;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.FINER;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.FINEST;
    }
    else if (logString.equals(decodeString(emptyValue)))
    {
      return Level.ALL;
    }
    logger.log(Level.WARNING, 
        decodeString(emptyValue) + logString + decodeString(emptyValue));
    return Logger.global.getLevel();
  }

  /*
   * Decodes an obfuscated string with a repeating five-value XOR key.
   */
  private static String decodeString(String encoded)
  {
    int[] xorKey = new int[]
    {
      50, 124, 23, 98, 85
    };
    char[] chars = encoded.toCharArray();
    for (int i = 0, keyLength = xorKey.length, len = chars.length; i < len;
        chars[i] = (char)(chars[i] ^ xorKey[(i++) % keyLength]) ) ;
    return new String(chars);
  }

}
