/*
 * Builds DOM documents that describe a component and renders them to text. Callers create a
 * Document with newDocument, add nodes with createElement, add the shared session and form fields
 * with createCommonElements, then call transform. transform either serializes the DOM unchanged or
 * applies an XSLT stylesheet. Compiled stylesheets are kept per absolute file path in a static
 * table that all threads share.
 */
package com.esri.arcgis.webcontrols.util;

import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebSession;

import java.io.File;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.context.FacesContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLUtil
{
  private static Logger log = Logger.getLogger(XMLUtil.class.getName());
  /**
   * Holds CachedTemplate values keyed by absolute path. Hashtable locks each get and put
   * separately, so two threads that miss at the same moment can both compile, and the later put
   * wins.
   */
  private static Hashtable templateCache = new Hashtable();

  /**
   * Parser configuration failures become an unchecked IllegalStateException whose message ends
   * with the cause's text.
   */
  public static Document newDocument()
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(new StringBuffer().append(decodeString("")).append(e).toString());
    }
  }

  /**
   * With a null text no text node is added. With a null parent the element becomes the document
   * root, and because a DOM document allows only one root element, a second such call on the same
   * document throws DOMException.
   */
  public static Element createElement(Document document, String name, String text, Element parent)
  {
    if ((name == null) || (document == null))
      throw new IllegalArgumentException(decodeString(""));
    Element element = document.createElement(name);
    if (text != null)
      element.appendChild(document.createTextNode(text));
    if (parent != null)
    {
      parent.appendChild(element);
      return element;
    }
    document.appendChild(element);
    return element;
  }

  public static void createCommonElements(Document document, Element parent, FacesContext context, UIComponent component)
  {
    if ((context == null) || (parent == null) || (document == null))
      throw new IllegalArgumentException(decodeString(""));
    // Creates and stores the WebSession if the user has none yet.
    WebSession session = WebUtil.getWebSession(context);
    createElement(document, decodeString(""), session.getClient(), parent);
    createElement(document, decodeString(""), session.getUserAgent(), parent);
    // Also sets the per-request flag, so within one request only the first component to reach this
    // line writes false.
    createElement(document, decodeString(""), Boolean.toString(WebUtil.isCommonResourcesRegistered(context)), parent);
    String formId = "";
    // component must be non-null because it is dereferenced here. The search starts at its parent,
    // and with no UIForm ancestor the form element gets empty text.
    UIComponent current = component;
    while ((current = current.getParent()) != null)
    {
      if ((current instanceof UIForm))
      {
        formId = current.getId();
        break;
      }
    }
    createElement(document, decodeString(""), formId, parent);
    String resourceBundle = WebApplication.getXMLResourceBundle();
    if (resourceBundle != null)
      createElement(document, decodeString(""), resourceBundle, parent);
  }

  /**
   * With a null xslFile an identity transform returns the DOM serialized as-is. Any failure during
   * the real transform becomes IllegalStateException.
   */
  public static String transform(Document document, File xslFile)
  {
    TransformerFactory factory = TransformerFactory.newInstance();
    DOMSource source = new DOMSource(document);
    // At FINE level the untransformed document is serialized and logged first; an error in that
    // step only logs a warning and the real transform still runs.
    if (log.isLoggable(Level.FINE))
      try
      {
        StringWriter writer = new StringWriter();
        Transformer transformer = factory.newTransformer();
        transformer.transform(source, new StreamResult(writer));
        log.info(writer.toString());
      }
      catch (Exception e)
      {
        log.log(Level.WARNING, decodeString(""), e);
      }
    try
    {
      StringWriter writer = new StringWriter();
      if (xslFile == null)
      {
        Transformer transformer = factory.newTransformer();
        transformer.transform(source, new StreamResult(writer));
        return writer.toString();
      }
      Transformer transformer = getTransformer(xslFile);
      transformer.transform(source, new StreamResult(writer));
      return writer.toString();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(new StringBuffer().append(decodeString("")).append(e).toString());
    }
  }

  // Compiled stylesheets are cached by path and rebuilt when the cache entry reports it is stale.
  private static Transformer getTransformer(File file)
    throws Exception
  {
    // The absolute path is the cache key, so different relative paths that point to one file share
    // an entry.
    String path = file.getAbsolutePath();
    CachedTemplate cached = (CachedTemplate)templateCache.get(path);
    // A fresh entry replaces a stale one under the same key.
    if ((cached == null) || (cached.isStale()))
    {
      TransformerFactory factory = TransformerFactory.newInstance();
      Templates templates = factory.newTemplates(new StreamSource(file));
      cached = new CachedTemplate(templates, file);
      templateCache.put(path, cached);
    }
    // Templates can be reused across threads but a Transformer cannot, so each call gets a new
    // Transformer from the shared Templates.
    return cached.getTemplates().newTransformer();
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing class surfaces as an Error
   * that callers need not catch.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Reverses the XOR masking applied to the string literals.
  private static String decodeString(String encoded)
  {
    // Each character is XORed with one of five key characters chosen by its index modulo 5, and
    // the output length always equals the input length.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      char ch = chars[i];
      int key;
      switch (i % 5)
      {
      case 0:
        key = 'q';
        break;
      case 1:
        key = ' ';
        break;
      case 2:
        key = 'C';
        break;
      case 3:
        key = 'K';
        break;
      default:
        key = '\026';
      }
      chars[i] = (char)(ch ^ key);
    }
    return new String(chars);
  }

  static Class xmlUtilClass;
}
