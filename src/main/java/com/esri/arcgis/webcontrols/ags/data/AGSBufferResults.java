/*
 * Runs a buffer-and-select operation against a map server and keeps the matching rows for a JSF
 * data table. init takes the shared AGSBuffer settings and the record-set reading mode from the
 * web context. fetchResults then buffers the features currently selected in one layer and draws
 * the dissolved buffer as custom map graphics. It queries a second layer with that buffer shape,
 * wraps each hit in an AGSBufferResult, and selects those hits on the map. resultRows is a single
 * list reused across runs and bound to the UIData, and doClearBuffer removes the graphics and
 * every layer's selection.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.CompositeGraphicsLayer;
import com.esri.arcgis.carto.FeatureCursorBuffer;
import com.esri.arcgis.carto.GraphicElements;
import com.esri.arcgis.carto.IBufferProcessingParameter;
import com.esri.arcgis.carto.IBufferProcessingParameterProxy;
import com.esri.arcgis.carto.ICompositeGraphicsLayer;
import com.esri.arcgis.carto.ICompositeGraphicsLayerProxy;
import com.esri.arcgis.carto.IElement;
import com.esri.arcgis.carto.IEnumElement;
import com.esri.arcgis.carto.IFeatureCursorBuffer2;
import com.esri.arcgis.carto.IFeatureCursorBuffer2Proxy;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayerProxy;
import com.esri.arcgis.carto.IGraphicElementProxy;
import com.esri.arcgis.carto.IGraphicElements;
import com.esri.arcgis.carto.IGraphicElementsProxy;
import com.esri.arcgis.carto.IGraphicsContainer;
import com.esri.arcgis.carto.IGraphicsContainerProxy;
import com.esri.arcgis.carto.IGraphicsContainerSelect;
import com.esri.arcgis.carto.IGraphicsContainerSelectProxy;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IMapLayerInfos;
import com.esri.arcgis.carto.IMapServerObjects;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.IRgbColorProxy;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.geodatabase.FIDSet;
import com.esri.arcgis.geodatabase.ICursor;
import com.esri.arcgis.geodatabase.IEnumIDs;
import com.esri.arcgis.geodatabase.IFIDSet;
import com.esri.arcgis.geodatabase.IFIDSet2Proxy;
import com.esri.arcgis.geodatabase.IFIDSetProxy;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IGeoDatasetProxy;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.geodatabase.ISpatialFilter;
import com.esri.arcgis.geodatabase.ISpatialFilterProxy;
import com.esri.arcgis.geodatabase.SpatialFilter;
import com.esri.arcgis.geometry.GeometryBag;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IGeometryCollection;
import com.esri.arcgis.geometry.IGeometryCollectionProxy;
import com.esri.arcgis.geometry.IGeometryProxy;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.system.IXMLFlagsProxy;
import com.esri.arcgis.system.IXMLSerializerProxy;
import com.esri.arcgis.system.XMLFlags;
import com.esri.arcgis.system.XMLSerializer;
import com.esri.arcgis.util.dataset.AGSFields;
import com.esri.arcgis.util.dataset.AGSRecord;
import com.esri.arcgis.util.dataset.AGSRecordSet;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIData;

public class AGSBufferResults
    implements WebContextInitialize
{
    /**
     * Created in the static initializer; used only to log warnings from the query step and from
     * doClearBuffer.
     */
    private static Logger logger;
    public static final String WEB_CONTEXT_ATTRIBUTE_NAME = "";
    private static final String decodeKey = "";
    /**
     * Set by init; fetchResults and doClearBuffer dereference it inside their try blocks, so
     * calling them before init fails there.
     */
    private AGSBuffer buffer;
    private String mapName;
    /**
     * Holds AGSBufferResult entries; the same instance is kept for the object's lifetime and is
     * cleared in place, so the table and getResultRows always see the current list.
     */
    private ArrayList resultRows;
    /**
     * Turns true at the start of fetchResults, before any server call, so it stays true after an
     * early return or a failure; only clearResults sets it false.
     */
    private boolean resultsFetched;
    /**
     * Transient, so it is null after deserialization and the result methods skip updating the
     * table until setDataComponent is called again.
     */
    private transient UIData dataComponent;
    /**
     * Chooses between the XML record set reader and the plain cursor reader in fetchResults; it is
     * true until init copies the application setting.
     */
    private boolean useXMLRecordSet;
    protected AGSBufferResult displayResult;
    protected AGSBufferResult detailsResult;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
     * message.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public AGSBufferResults()
    {
        resultRows = new ArrayList();
        resultsFetched = false;
        useXMLRecordSet = true;
    }

    /**
     * Rejects a null context or one that is not an AGSWebContext, and also throws
     * IllegalArgumentException when the buffer attribute is absent.
     */
    public void init(WebContext webContext)
    {
        if(webContext == null || !(webContext instanceof AGSWebContext))
            throw new IllegalArgumentException(decodeString(""));
        buffer = (AGSBuffer)webContext.getAttribute(decodeString(""));
        if(buffer == null)
            throw new IllegalArgumentException(decodeString(""));
        useXMLRecordSet = webContext.getWebSession().application.isUseXMLRecordSet();
    }

    public UIData getDataComponent()
    {
        return dataComponent;
    }

    public void setDataComponent(UIData dataComponent)
    {
        this.dataComponent = dataComponent;
    }

    public AGSBufferResult getDisplayResult()
    {
        return displayResult;
    }

    public void setDisplayResult(AGSBufferResult result)
    {
        displayResult = result;
    }

    public AGSBufferResult getDetailsResult()
    {
        return detailsResult;
    }

    public void setDetailsResult(AGSBufferResult detailsResult)
    {
        this.detailsResult = detailsResult;
    }

    public boolean isResultsFetched()
    {
        return resultsFetched;
    }

    public AGSBuffer getAGSBuffer()
    {
        return buffer;
    }

    public String getMapName()
    {
        return mapName;
    }

    public void fetchResults()
    {
        // Previous rows, selection details and table position are dropped first, so a failed run
        // leaves an empty list rather than stale rows.
        clearResults();
        try
        {
            resultsFetched = true;
            AGSWebMap agswebmap = buffer.getAGSWebMap();
            AGSWebContext agswebcontext = (AGSWebContext)agswebmap.getWebContext();
            mapName = agswebmap.getFocusMapName();
            IMapDescription imapdescription = agswebmap.getFocusMapDescription();
            int selectedLayerId = buffer.getSelectedLayerId();
            // The layer description from the web context holds the user's current selection on the
            // source layer; those features are what gets buffered.
            ILayerDescription ilayerdescription = agswebcontext.getLayerDescription(mapName, selectedLayerId);
            IFIDSet ifidset;
            // With nothing selected the map is left untouched, the list stays empty and
            // resultsFetched remains true.
            if((ifidset = ilayerdescription.getSelectionFeatures()) == null)
                return;
            IMapServerObjects imapserverobjects = new IMapServerObjectsProxy(agswebmap.getServer());
            String focusMapName = agswebmap.getFocusMapName();
            IFeatureLayer ifeaturelayer = new IFeatureLayerProxy(imapserverobjects.getLayer(focusMapName, selectedLayerId));
            IFeatureClass ifeatureclass = ifeaturelayer.getFeatureClass();
            // The IDs are copied in enumeration order into an array sized by count; a selection of
            // three features fills ids[0] to ids[2].
            IEnumIDs ienumids = (new IFIDSet2Proxy(ifidset)).getIDs();
            ienumids.reset();
            int count = ifidset.count();
            int ids[] = new int[count];
            for(int k = 0; k < count; k++)
            {
                ids[k] = ienumids.next();
            }

            IFeatureCursor ifeaturecursor = ifeatureclass.getFeatures(ids, false);
            // The buffer input uses the feature class's spatial reference, and the output is tied
            // to the map's data frame reference; distance and units come from the settings.
            IFeatureCursorBuffer2 ifeaturecursorbuffer2 = new IFeatureCursorBuffer2Proxy(agswebmap.createServerObject(FeatureCursorBuffer.getClsid()));
            ifeaturecursorbuffer2.setFeatureCursorByRef(ifeaturecursor);
            ISpatialReference ispatialreference = new IGeoDatasetProxy(ifeatureclass).getSpatialReference();
            ifeaturecursorbuffer2.setSpatialReferenceByRef(ispatialreference);
            ifeaturecursorbuffer2.setDataFrameSpatialReferenceByRef(imapdescription.getSpatialReference());
            ifeaturecursorbuffer2.setValueDistance(buffer.getBufferDistance());
            ifeaturecursorbuffer2.setPolygonBufferType(3);
            // Dissolve merges overlapping buffers, so several selected features can produce a
            // single shape.
            ifeaturecursorbuffer2.setDissolve(true);
            ifeaturecursorbuffer2.setUnits(agswebmap.getFocusMapUnits(), buffer.getBufferUnits());
            // The same buffer server object is seen through a second interface to set the
            // processing options.
            IBufferProcessingParameter ibufferprocessingparameter = new IBufferProcessingParameterProxy(ifeaturecursorbuffer2);
            ibufferprocessingparameter.setFeatureClassByRef(ifeatureclass);
            ibufferprocessingparameter.setAdjustCirclesForProjection(true);
            ibufferprocessingparameter.setSimplifyShapes(false);
            ibufferprocessingparameter.setInputHasPolygons(false);
            ibufferprocessingparameter.setBufferSpatialReference(3);
            ibufferprocessingparameter.setTargetSpatialReference(0);
            ibufferprocessingparameter.setSaveAsGraphics(true);
            // The buffer output is written as graphic elements into a new, empty graphics layer.
            ICompositeGraphicsLayer graphicsLayer = new ICompositeGraphicsLayerProxy(agswebmap.createServerObject(CompositeGraphicsLayer.getClsid()));
            ifeaturecursorbuffer2.bufferToGraphics(graphicsLayer);
            IGraphicsContainer graphicsContainer = new IGraphicsContainerProxy(graphicsLayer);
            graphicsContainer.reset();
            // Selecting all elements and then reading the selection is how every buffer element in
            // the layer gets enumerated.
            IGraphicsContainerSelect igraphicscontainerselect = new IGraphicsContainerSelectProxy(graphicsLayer);
            igraphicscontainerselect.selectAllElements();
            IEnumElement ienumelement = igraphicscontainerselect.getSelectedElements();
            boolean showBufferArea = buffer.isShowBufferArea();
            // The geometry bag collects the buffer shapes; igeometry is that same bag viewed as a
            // geometry and later becomes the spatial filter's shape.
            IGeometryCollection igeometrycollection = new IGeometryCollectionProxy(agswebmap.createServerObject(GeometryBag.getClsid()));
            IGeometry igeometry = new IGeometryProxy(igeometrycollection);
            igeometry.project(ispatialreference);
            IGraphicElements igraphicelements = new IGraphicElementsProxy(agswebmap.createServerObject(GraphicElements.getClsid()));
            // Each element is projected to the source feature class's reference and kept only when
            // its geometry type code is 4. It is added to the graphics only when the buffer area
            // should be shown.
            for(IElement ielement; (ielement = ienumelement.next()) != null;)
            {
                IGeometry elementGeometry = ielement.getGeometry();
                elementGeometry.project(ispatialreference);
                if(elementGeometry.getGeometryType() != 4)
                    continue;
                igeometrycollection.addGeometry(elementGeometry, null, null);
                if(!showBufferArea)
                    continue;
                igraphicelements.add(new IGraphicElementProxy(ielement));
            }

            // Removing all elements makes the map get an empty custom-graphics collection, which
            // replaces any earlier buffer drawing.
            if(!showBufferArea)
                igraphicelements.removeAll();
            imapdescription.setCustomGraphics(igraphicelements);
            // The buffer layer is the one searched with the buffer shape, distinct from the
            // selected source layer.
            int bufferLayerId = buffer.getBufferLayerId();
            IFeatureLayer bufferFeatureLayer = new IFeatureLayerProxy(imapserverobjects.getLayer(focusMapName, bufferLayerId));
            IFeatureClass bufferFeatureClass = bufferFeatureLayer.getFeatureClass();
            IFields ifields = bufferFeatureClass.getFields();
            IMapLayerInfos imaplayerinfos = agswebmap.getServer().getServerInfo(focusMapName).getMapLayerInfos();
            String displayField = null;
            // The display field is found by matching the layer ID in the server's layer info; it
            // stays null when no entry matches.
            for(int i = 0; i < imaplayerinfos.getCount(); i++)
            {
                IMapLayerInfo imaplayerinfo = imaplayerinfos.getElement(i);
                if(imaplayerinfo.getID() != bufferLayerId)
                    continue;
                displayField = imaplayerinfo.getDisplayField();
                break;
            }

            String oidFieldName = bufferFeatureClass.getOIDFieldName();
            String shapeFieldName = bufferFeatureClass.getShapeFieldName();
            ISpatialFilterProxy ispatialfilterproxy = new ISpatialFilterProxy(agswebmap.createServerObject(SpatialFilter.getClsid()));
            ispatialfilterproxy.setGeometryByRef(igeometry);
            ispatialfilterproxy.setGeometryField(shapeFieldName);
            ispatialfilterproxy.setSpatialRel(buffer.getSpatialRel());
            // The filter returns the object ID field first, then the shape field, then the display
            // field if one was found. The XML branch depends on this order to read the ID from
            // column 0.
            ispatialfilterproxy.setSubFields((new StringBuffer()).append(oidFieldName).append(decodeString("")).append(shapeFieldName).append(displayField != null ? (new StringBuffer()).append(decodeString("")).append(displayField).toString() : "").toString());
            ILayerDescription bufferLayerDescription = agswebcontext.getLayerDescription(focusMapName, bufferLayerId);
            // A new FID set collects matched IDs and replaces the buffer layer's selection after
            // the query.
            IFIDSet bufferSelection = new IFIDSetProxy(agswebmap.createServerObject(FIDSet.getClsid()));
            // A query failure is only logged; the selection gathered so far is still applied to
            // the layer below.
            try
            {
                IRecordSet irecordset = agswebmap.getServer().queryFeatureData(focusMapName, bufferLayerId, ispatialfilterproxy);
                if(useXMLRecordSet)
                {
                    AGSRecordSet agsrecordset = new AGSRecordSet(irecordset, new IXMLSerializerProxy(agswebmap.createServerObject(XMLSerializer.getClsid())), null, new IXMLFlagsProxy(agswebmap.createServerObject(XMLFlags.getClsid())), false);
                    AGSFields agsfields = agsrecordset.getFields();
                    // Field names match case-insensitively, and if several match, the last one
                    // wins. Fields OBJECTID, SHAPE and NAME with display field "name" give index
                    // 2; no match falls back to column 0, the ID.
                    int displayFieldIndex = -1;
                    for(int f = 0; f < agsfields.getCount(); f++)
                    {
                        if(displayField != null && displayField.equalsIgnoreCase(agsfields.getFieldName(f)))
                            displayFieldIndex = f;
                    }

                    if(displayFieldIndex == -1)
                        displayFieldIndex = 0;
                    int r = 0;
                    do
                    {
                        if(r >= agsrecordset.getRecordsCount())
                            break;
                        AGSRecord agsrecord = agsrecordset.getRecord(r);
                        // A non-numeric ID throws NumberFormatException, which the inner catch
                        // logs; rows added before it are kept.
                        int oid = Integer.parseInt(agsrecord.getFieldValue(0));
                        resultRows.add(new AGSBufferResult(oid, bufferLayerId, agsrecord.getFieldValue(displayFieldIndex), this));
                        bufferSelection.add(oid);
                        r++;
                    } while(true);
                    agsrecordset = null;
                } else
                {
                    // The index comes from the buffer feature class's field list; when there is no
                    // display field, or findField returns -1, column 0 is used.
                    int fieldIndex = -1;
                    if(displayField != null)
                        fieldIndex = ifields.findField(displayField);
                    if(fieldIndex == -1)
                        fieldIndex = 0;
                    ICursor icursor = irecordset.getCursor(true);
                    IRow irow = null;
                    while((irow = icursor.nextRow()) != null) 
                    {
                        int oid = irow.getOID();
                        Object value = irow.getValue(fieldIndex);
                        // A null field value gives a null label rather than the text "null".
                        resultRows.add(new AGSBufferResult(oid, bufferLayerId, (value == null) ? null : value.toString(), this));
                        bufferSelection.add(oid);
                    }
                }
                // The table is given the filled list only after every row has been read.
                if(dataComponent != null)
                    dataComponent.setValue(resultRows);
            }
            catch(Exception exception)
            {
                logger.log(Level.WARNING, decodeString(""), exception);
            }
            // The matched features are selected on the buffer layer, highlighted in yellow (255,
            // 255, 0), and the map is refreshed.
            bufferLayerDescription.setSelectionFeatures(bufferSelection);
            IRgbColor irgbcolor = new IRgbColorProxy(agswebmap.createServerObject(RgbColor.getClsid()));
            irgbcolor.setRed(255);
            irgbcolor.setGreen(255);
            irgbcolor.setBlue(0);
            bufferLayerDescription.setSelectionColorByRef(irgbcolor);
            agswebmap.getWebContext().refresh(AGSRefreshId.MAP_OPERATION);
        }
        catch(Exception exception)
        {
            // Any failure outside the inner try, including a missing layer description, becomes an
            // IllegalStateException with the cause's text appended.
            throw new IllegalStateException((new StringBuffer()).append(decodeString("")).append(exception).toString());
        }
    }

    /**
     * The table is reset to its first row so it is not left on a page past the end of the
     * now-empty list.
     */
    public void clearResults()
    {
        resultRows.clear();
        resultsFetched = false;
        detailsResult = null;
        displayResult = null;
        if(dataComponent != null)
        {
            dataComponent.setFirst(0);
            dataComponent.setValue(resultRows);
        }
    }

    public Collection getResultRows()
    {
        return resultRows;
    }

    public int getCount()
    {
        return resultRows != null ? resultRows.size() : 0;
    }

    /**
     * As a JSF action it returns a null outcome, so the current view is shown again.
     */
    public String doBuffer()
    {
        fetchResults();
        return null;
    }

    /**
     * The local results are cleared first. Then the selection and selection colour are removed
     * from every layer in the focus map, not only the buffer layer, and failures are logged.
     */
    public String doClearBuffer()
    {
        try
        {
            AGSWebMap agswebmap = buffer.getAGSWebMap();
            IMapDescription imapdescription = agswebmap.getFocusMapDescription();
            clearResults();
            IGraphicElements igraphicelements = imapdescription.getCustomGraphics();
            if(igraphicelements != null)
                igraphicelements.removeAll();
            ILayerDescriptions ilayerdescriptions = imapdescription.getLayerDescriptions();
            for(int i = 0; i < ilayerdescriptions.getCount(); i++)
            {
                ILayerDescription ilayerdescription = ilayerdescriptions.getElement(i);
                ilayerdescription.setSelectionFeatures(null);
                ilayerdescription.setSelectionColorByRef(null);
            }

            agswebmap.getWebContext().refresh(AGSRefreshId.MAP_OPERATION);
        }
        catch(Exception exception)
        {
            logger.log(Level.WARNING, decodeString(""), exception);
        }
        return null;
    }

    // Undoes the position-dependent XOR applied to the string constants.
    private static String decodeString(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            int key;
            // The key repeats every five characters, and XOR with the same key twice restores a
            // character, so the output always has the input's length.
            switch(j % 5)
            {
            case 0:
                key = 31;
                break;
            case 1:
                key = 114;
                break;
            case 2:
                key = 8;
                break;
            case 3:
                key = 14;
                break;
            default:
                key = 11;
                break;
            }
            ac[j] ^= key;
        }

        return new String(ac);
    }

    static 
    {
        logger = Logger.getLogger(AGSBufferResults.class.getName());
    }

    static Class classCache;
}
