package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IMapLayerInfos;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerFindResult;
import com.esri.arcgis.carto.IMapServerFindResults;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.LongArray;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import javax.faces.component.UIData;

/**
 * Find results for a user defined search.  This class takes a search string
 * and finds matching values in the layers of the focus map through the map
 * server, keeping each match as an <code>AGSFindResult</code>.
 *
 * @see com.esri.arcgis.webcontrols.data.WebContext
 * @see com.esri.arcgis.webcontrols.data.WebContextInitialize
 * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext
 * @see com.esri.arcgis.webcontrols.ags.data.AGSFindResult
 */
public class AGSFindResults
  implements WebContextInitialize
{
  public static final String WEB_CONTEXT_ATTRIBUTE_NAME = ""; 
  private static final int NONE = -1;
  private AGSWebContext webContext;
  private String mapName;
  private String searchString;
  private ArrayList resultRows = new ArrayList(); 
  private int searchLayer = NONE; 
  private boolean searchAll = true;
  private boolean resultsFetched = false;
  private transient UIData dataComponent;
  protected AGSFindResult displayResult;
  protected AGSFindResult detailsResult;

  /**
   * This object inherits from WebContextInitalize, and it must be attached to
   * an AGSWebContext.  If this is not the case within this method argument
   * check, this method will throw an IllegalArgumentException.
   *
   * @param webContext map context to which this attribute is attached
   * @throws IllegalArgumentException if webContext is null or is not an instance
   * of AGSWebContext
   */
  public void init(WebContext webContext)
  {
    if ((webContext == null) || !(webContext instanceof AGSWebContext)) {
      throw new IllegalArgumentException(decode("")); 
    }
    this.webContext = ((AGSWebContext)webContext);
  }

  /**
   * Get the data component registered to this instance.  If one has not been
   * specified, the this method will return null.
   *
   * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext
   * @see javax.faces.component.UIData
   * @return data component as registered or null
   */
  public UIData getDataComponent() {
    return dataComponent;
  }

  /**
   * To utilize Java Server Faces JSP pages with java.faces.component.ui tags, the
   * find results class can register the UIData tag with this instance.
   *
   * @param dataComponent tag associated with these results
   */
  public void setDataComponent(UIData dataComponent) {
    this.dataComponent = dataComponent;
  }

  /**
   * This method will return the web context that was used to initialize this
   * instance.
   *
   * @return web context used within this object
   */
  public AGSWebContext getWebContext()
  {
    return webContext;
  }

  /**
   * Get the current map name associated with the AGS map server for this find
   * result operation.
   *
   * @return name of the currently active map name
   */
  public String getMapName()
  {
    return mapName;
  }

  /**
   * Get the result as defined in the collection of find results for this result
   * set that was the last result in which the result object was displayed in
   * the map view.
   *
   * @see com.esri.arcgis.webcontrols.ags.data.AGSFindResult#doDisplay()
   * @return the result object associated with the last display operation
   */
  public AGSFindResult getDisplayResult() {
    return displayResult;
  }

  /**
   * Set the result as defined in the collection of find results for this result
   * set that was the last result in which the result object was displayed.
   *
   * @see com.esri.arcgis.webcontrols.ags.data.AGSFindResult#doDisplay()
   * @param displayResult the result object associated with the last display
   * operation ...
   */
  public void setDisplayResult(AGSFindResult displayResult) {
    this.displayResult = displayResult;
  }

  /**
   * Get the result as defined in the collection of find results for this result
   * set that was the last result in which the details were expanded.
   *
   * @return the result object associated with the last details operation
   * @see com.esri.arcgis.webcontrols.ags.data.AGSFindResult#doDetails()
   */
  public AGSFindResult getDetailsResult() {
    return detailsResult;
  }

  /**
   * Set the result as defined in the collection of find results for this result
   * set that was the last result in which the details were expanded.
   *
   * @param detailsResult the result object associated with the last details
   * operation
   * @see com.esri.arcgis.webcontrols.ags.data.AGSFindResult#doDetails()
   */
  public void setDetailsResult(AGSFindResult detailsResult) {
    this.detailsResult = detailsResult;
  }

  /**
   * Fetch the results of a search and store them in the resultRows collection
   * as of type <code>AGSFindResult</code> for each calling object.
   *
   * @throws IllegalStateException if the find operation on the AGS server fails
   * @see com.esri.arcgis.webcontrols.ags.data.AGSWebMap
   */
  public void fetchResults()
  {
    clearResults();
    try {
      resultsFetched = true;
      AGSWebMap webMap = (AGSWebMap)webContext.getWebMap();
      mapName = webMap.getFocusMapName();
      IMapServer mapServer = webMap.getServer();
      IMapDescription mapDescription = webMap.getFocusMapDescription();
      IMapLayerInfos layerInfos = mapServer.getServerInfo(mapDescription.getName()).getMapLayerInfos();
      ILongArray layersToSearch = new ILongArrayProxy(webMap.createServerObject(LongArray.getClsid()));
      Hashtable layerNameMap = new Hashtable();
      ArrayList searchFields = new ArrayList();
      for (int layersIndex = 0; layersIndex < layerInfos.getCount(); layersIndex++) {
        IMapLayerInfo layerInfo = layerInfos.getElement(layersIndex);
        int layerId = layerInfo.getID();
        layersToSearch.add(layerId);
        if (null == layerNameMap.get(Integer.toString(layerId))) {
          layerNameMap.put(Integer.toString(layerId), layerInfo.getName());
        }
        IFields fields = layerInfo.getFields(); 
        if (null != fields) {
          for (int i = 0; i < fields.getFieldCount(); i++) {
            IField field = fields.getField(i);
            if (field.getType() == 4) {
              searchFields.add(field.getName());
            }
          }
        }
      }
      StringBuffer searchFieldsString = new StringBuffer(); 
      int sfSize = searchFields.size();
      for (int i = 0; i < sfSize; i++) {
        searchFieldsString.append(searchFields.get(i) + (i < sfSize - 1 ? "" : ""));
      }
      IMapServerFindResults results = mapServer.find(mapDescription, webMap.getImageDescription().getDisplay(), searchString, searchAll, searchFieldsString.toString(), searchLayer, layersToSearch);
      for (int i = 0; i < results.getCount(); i++) {
        IMapServerFindResult result = results.getElement(i); 
        resultRows.add(new AGSFindResult(result, (String)layerNameMap.get(Integer.toString(result.getLayerID())), this));
      }
      if (dataComponent != null) {
        dataComponent.setValue(resultRows); 
      }
    }
    catch (Exception e) {
      throw new IllegalStateException(decode("") + e);
    }
  }

  /**
   * Determine if the results have been fetched for this result set and available.
   *
   * @return boolean value answering the question of whether the results have
   * been fetched from the server
   */
  public boolean isResultsFetched()
  {
    return resultsFetched;
  }

  /**
   * Free all the results from the find operation for this instance
   */
  public void clearResults()
  {
    resultsFetched = false;
    resultRows.clear();
    detailsResult = null;
    displayResult = null;
    if (dataComponent != null) {
      dataComponent.setFirst(0);
      dataComponent.setValue(resultRows);
    }
  }

  /**
   * Get the search string to be used by this find results object
   *
   * @return search string to be used for results
   */
  public String getSearchString() {
    return searchString;
  }

  /**
   * Define the search string to be used by this find results object
   *
   * @param searchString search string to be used for results
   */
  public void setSearchString(String searchString) {
    this.searchString = searchString;
  }

  /**
   * Get the result rows in the result set based on the defined search parameters
   *
   * @see com.esri.arcgis.webcontrols.ags.data.AGSFindResult
   * @see javax.faces.component.UIData
   * @return a collection of search results
   */
  public Collection getResultRows()
  {
    return resultRows;
  }

  /**
   * Get a count of the currently available search results.
   *
   * @return number of search result objects
   */
  public int getCount()
  {
    return resultRows == null ? 0 : resultRows.size();
  }

  /**
   * Execute the find operation based on the search string defined for this
   * instance.  If no search string is available for this instance, then the
   * results of this instance are cleared.
   *
   * @return null
   * @see com.esri.arcgis.webcontrols.ags.data.AGSFindResult
   */
  public String doFind()
  {
    if ((searchString == null) || (searchString.trim().equals(""))) {
      clearResults();
      return null;
    }
    fetchResults();
    return null;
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
          key = 65;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 18;
          break;
        case 3:
          key = 22;
          break;
        default:
          key = 23;
          break;
      }
      chars[index] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
