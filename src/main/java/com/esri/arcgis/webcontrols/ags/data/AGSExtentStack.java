package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IMapDescriptions;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;
import com.esri.arcgis.webcontrols.data.WebContextObserver;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extent stack manager and web context observer. The AGSExtentStack keeps one
 * extent history for each map description of the web context and provides
 * push, undo and redo operations on the history of the focus map.
 * 
 * @see com.esri.arcgis.webcontrols.data.WebContext
 * @see com.esri.arcgis.webcontrols.data.WebContextObserver
 * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext
 * @see com.esri.arcgis.webcontrols.ags.data.AGSWebMap
 */
public class AGSExtentStack
  implements WebContextInitialize, WebContextObserver
{
  private static Logger logger = Logger.getLogger(AGSExtentStack.class.getName());

  public static final String WEB_CONTEXT_ATTRIBUTE_NAME = "";
  private Hashtable entries;
  private AGSWebMap webMap;
  static Class loggerClass;

  /**
   * Initialize this AGSExtentStack instance.  This method is specified by the
   * WebContextInitialize interface and is called once by the container when
   * this instance becomes part of a WebContext.  One extent history is created
   * for each map description, the current extent is pushed and this instance
   * registers itself as an observer of the web context.
   *
   * @param webContext map context to which this attribute is attached
   * @throws IllegalArgumentException if passed null or a non AGS map context
   * @throws IllegalStateException if the map descriptions cannot be read
   * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext
   * @see com.esri.arcgis.webcontrols.data.WebContextInitialize
   */
  public void init(WebContext webContext)
  {
    if ((webContext == null) || !(webContext instanceof AGSWebContext)) {
      throw new IllegalArgumentException(decode(""));

    }
    webMap = (AGSWebMap)webContext.getWebMap(true);
    IMapDescriptions mapDescriptions = ((AGSWebContext)webMap.getWebContext()).getMapDescriptions();
    webMap.getServer();
    try {
      entries = new Hashtable<Object, Object>(mapDescriptions.getCount());
      for (int i = 0; i < mapDescriptions.getCount(); i++) {
        entries.put(mapDescriptions.getElement(i).getName(), new StackEntry());
      }
    }
    catch (Exception e) {
      throw new IllegalStateException(decode("") + e);
    }
    push();
    webMap.getWebContext().addObserver(this);
  }

  /**
   * Update the state of this object after a change of the web context.
   *
   * Page layout operations, PAGE_LAYOUT_OPERATION, and layer visibility
   * toggles are ignored.
   *
   * Whenever the data frame changes, the current extent is pushed only if the
   * stack of the new focus map has no current position yet.
   *
   * Any other change that was not caused by this object pushes the current
   * extent of the focus map.
   *
   * @param context application context as defined by a web framework
   * representing the current state of the system
   * @param refreshId an object identifying the nature of the change to the
   * map system
   * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext
   */
  public void update(WebContext context, Object refreshId)
  {
    if (!(refreshId == AGSRefreshId.PAGE_LAYOUT_OPERATION)) {
      if (!(refreshId == AGSRefreshId.LAYER_VISIBILITY_TOGGLED)) {
        if (refreshId == AGSRefreshId.DATA_FRAME_CHANGED) {
          if (((StackEntry)entries.get(webMap.getFocusMapName())).getCurrentPosition() < 0)
            push();
        }
        else if ((null == refreshId) || (refreshId != this))
          push();
      }
    }
  }

  /**
   * Push the current map extent for the focus map context onto the stack
   */
  public void push()
  {
    try {
      ((StackEntry)entries.get(webMap.getFocusMapName())).push(webMap.getFocusMapExtent());
    }
    catch (Exception e) {
      logger.log(Level.WARNING, decode(""), e);
    }
  }

  /**
   * Determines if there is currently any backtracking possible within the stored
   * history for the focus map frame.
   *
   * @return the availablility of a backtrack history for the focus map
   */
  public boolean canUndo()
  {
    try {
      return ((StackEntry)entries.get(webMap.getFocusMapName())).canUndo();
    }
    catch (Exception e) {
      logger.log(Level.WARNING, decode(""), e);
    }

    return false;
  }

  /**
   * Determines if there is any way to go forward within the stored history for
   * the focus map frame.
   *
   * @return the availablility of a forward movement within the focus map frame'
   * stored extent history
   */
  public boolean canRedo()
  {
    try {
      return ((StackEntry)entries.get(webMap.getFocusMapName())).canRedo();
    }
    catch (Exception e) {
      logger.log(Level.WARNING, decode(""), e);
    }

    return false;
  }

  /**
   * Move back within the focus map frame's stored extent history and
   * re-establish the map focus extent to the position within the extent
   * history.
   */
  public void undo()
  {
    try {
      AGSExtent e = ((StackEntry)entries.get(webMap.getFocusMapName())).undo();
      IEnvelope extent = webMap.getFocusMapExtent();
      extent.putCoords(e.x1, e.y1, e.x2, e.y2);
      webMap.setFocusMapExtent(extent);
      webMap.getWebContext().refresh(this);
    }
    catch (Exception e) {
      logger.log(Level.WARNING, decode(""), e);
    }
  }

  /**
   * Move forward within the focus map frame's stored extent history and
   * re-establish the map focus extent to the position within the extent history.
   */
  public void redo()
  {
    try {
      AGSExtent e = ((StackEntry)entries.get(webMap.getFocusMapName())).redo();
      IEnvelope extent = webMap.getFocusMapExtent();
      extent.putCoords(e.x1, e.y1, e.x2, e.y2);
      webMap.setFocusMapExtent(extent);
      webMap.getWebContext().refresh(this);
    }
    catch (Exception e) {
      logger.log(Level.WARNING, decode(""), e);
    }
  }

  /**
   * Moves back within the focus map frame's stored extent history and
   * re-establishes the map focus extent to the position within that extent
   * history, only if there is a previous position within the extent stack.
   * This operation has effectively the same action as the undo()
   *
   * @return null
   */
  public String doPrevious()
  {
    if (canUndo()) {
      undo();
    }
    return null;
  }

  /**
   * Moves forward within the focus map frame's stored extent history and
   * re-establishes the map focus extent to the position within the extent
   * history, only if there is a next position within the extent stack.
   * This operation has effectively the same action as the redo()
   *
   * @return null
   */
  public String doNext()
  {
    if (canRedo()) {
      redo();
    }
    return null;
  }

  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Reverses the XOR encoding applied to the string literals of this class.
   */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int index = i;
      char c = chars[index];
      int key;
      switch (i % 5) {
        case 0:
          key = 54;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 3;
          break;
        case 3:
          key = 97;
          break;
        default:
          key = 72;
          break;
      }
      chars[index] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
