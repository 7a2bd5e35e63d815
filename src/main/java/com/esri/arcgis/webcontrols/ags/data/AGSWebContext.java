package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IActiveViewProxy;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapDescriptions;
import com.esri.arcgis.carto.IMapDescriptionsProxy;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerObjects;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.carto.MapDescriptions;
import com.esri.arcgis.server.IServerConnection;
import com.esri.arcgis.server.IServerContext;
import com.esri.arcgis.server.IServerObjectManager;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebGeocode;
import com.esri.arcgis.webcontrols.data.WebLifecycle;
import com.esri.arcgis.webcontrols.data.WebMap;
import com.esri.arcgis.webcontrols.data.WebOverview;
import com.esri.arcgis.webcontrols.data.WebPageLayout;
import com.esri.arcgis.webcontrols.data.WebToc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * AGS-specific implementation of Web Context to allow the client application to share Web Context objects.
 * Each of the Web Context objects (WebContext object and associated WebMap, WebGeocode, WebPageLayout objects)
 * is in an uninitialized state until created or requested by the client application in which case they will be
 * initialized at creation time if that is not done at the time of creation.
 */
public class AGSWebContext extends WebContext {
    private static Logger logger = Logger.getLogger(AGSWebContext.class.getName());

    public static final String MAP_RESOURCE_TYPE = ""; // AGS map resource type
    public static final String GEOCODE_RESOURCE_TYPE = ""; // AGS geocode resource type

    private IMapDescriptions mapDescriptions; // collection of map descriptions
    private String savedDescriptions; // passivated map descriptions

    private AGSMapResource mapResource; // reference to associated map resource/pool
    private AGSGeocodeResource geocodeResource; // reference to associated geocode resource/pool
    private boolean stateful = false; // true if the server context is stateful, else it is pooled
    private boolean mimeOnly = true; // true if image server supports mime type only, else false
    protected Collection dataFrames = new ArrayList(); // collection of map service names (data frame names) of the current map document
    private boolean mapObserverAdded = false;

    /**
     * Returns true if the server context is stateful, otherwise it is pooled
     */
    public boolean isStateful() {
        return stateful;
    }
    /**
     * Create an ArcObjects object for this context of the specified class
     * @param className name of the ArcObjects class
     */
    public Object createServerObject(String className) {
        return mapResource.createArcObject(className);
    }
    /**
     * Returns an IMapServer interface for the server object for this context
     */
    public IMapServer getServer() {
        return mapResource.getServer();
    }
    /**
     * Returns the ArcGIS server connection to the ArcGIS server
     */
    public IServerConnection getServerConnection() {
        IServerConnection serverConnection = null;
        if (mapResource != null)
            serverConnection = mapResource.getServerConnection();
        else
            serverConnection = geocodeResource.getServerConnection();
        return serverConnection;
    }
    /**
     * Returns the ArcGIS server context for the server object for this context
     */
    public IServerContext getServerContext() {
        IServerContext serverContext = null;
        if (mapResource != null)
            serverContext = mapResource.getServerContext();
        else
            serverContext = geocodeResource.getServerContext();
        return serverContext;
    }
    /**
     * Returns the ArcGIS server object manager for the server object for this context
     */
    public IServerObjectManager getServerObjectManager() {
        IServerObjectManager serverObjectManager = null;
        if (mapResource != null)
            serverObjectManager = mapResource.getServerObjectManager();
        else
            serverObjectManager = geocodeResource.getServerObjectManager();
        return serverObjectManager;
    }
    /**
     * Loads a saved object from the server object instance
     * @param saved string representing object saved onto ArcGIS server instance
     */
    public Object loadObject(String saved) {
        return mapResource.loadObject(saved);
    }
    /**
     * Saves an object onto the server object instance for later loading
     * @param object object for preservation on the ArcGIS server instance
     */
    public String saveObject(Object object) {
        return mapResource.saveObject(object);
    }
    /**
     * Returns the layer description for the map service (data frame) and layer id specified
     * @param mapName map service name (data frame name)
     * @param id layer id specifying the layer to return
     */
    public ILayerDescription getLayerDescription(String mapName, int id) {
        try {
            // get map description for the map service
            IMapDescription mapDescription = getMapDescription(mapName);

            ILayerDescriptions layerDescriptions = mapDescription.getLayerDescriptions();

            // loop through layer descriptions looking for the layer description with the specified id and return it
            for (int i = 0; i < layerDescriptions.getCount(); i++) {
                ILayerDescription layerDescription = layerDescriptions.getElement(i);
                if (layerDescription.getID() == id) {
                    return layerDescription;
                } // if
            } // for

        } catch (Exception e) {
            logger.log(Level.SEVERE, decode(""), e);
        }

        // return null if not found
        return null;
    }
    /**
     * Returns the map description for the specified map service (data frame)
     * @param mapName map service name (data frame name)
     */
    public IMapDescription getMapDescription(String mapName) {
        if (null == mapName)
            throw new IllegalArgumentException(decode(""));
        try {
            // loop through map descriptions looking for map description with the specified map name and return it
            for (int i = 0; i < mapDescriptions.getCount(); i++) {
                IMapDescription mapDescription = mapDescriptions.getElement(i);
                if (mapName.equals(mapDescription.getName())) {
                    return mapDescription;
                } // if
            } // for

        } catch (Exception e) {
            logger.log(Level.SEVERE, decode(""), e);
        }

        // return null if not found
        return null;
    }
    /**
     * Returns the collection of map descriptions for this application
     */
    public IMapDescriptions getMapDescriptions() {
        return mapDescriptions;
    }
    /**
     * Applies a collection of map descriptions to a map server
     */
    public void applyDescriptions() {
        if (mapResource.isPooled())
            throw new UnsupportedOperationException(decode(""));

        // map descriptions are deleted and loaded in passivate()/activate()

        // if the collection of map descriptions is not initialized then just return
        if (mapDescriptions == null)
            return;

        try {

            AGSWebMap webMap = (AGSWebMap) map;

            // get image display to use to set spatial reference, etc.
            IImageDisplay display = webMap.getImageDescription().getDisplay();

            IMapServerObjects mapServerObjects = new IMapServerObjectsProxy(getServer());

            // Applies updates to all the map descriptions (data frames) to the map server objects
            for (int i = 0; i < mapDescriptions.getCount(); i++)
                mapServerObjects.applyMapDescription(mapDescriptions.getElement(i), display);

            // Set the extent of the page layout to match the extent set on the page
            if (pageLayout != null) {
                IActiveViewProxy activeView = new IActiveViewProxy(mapServerObjects.getPageLayout());
                activeView.setExtent(((AGSWebPageLayout) pageLayout).getPageExtent());
            } // if

        } catch (Exception e) {
            String message = decode("");
            logger.log(Level.WARNING, message, e);
        }
    }
    /**
     * Reloads a collection of map descriptions to a map server
     */
    public void reloadDescriptions() {
        if (mapResource.isPooled())
            throw new UnsupportedOperationException(decode(""));

        try {

            // refresh all map documents for the map server
            IMapServerObjects mapServerObjects = new IMapServerObjectsProxy(getServer());
            mapServerObjects.refreshServerObjects();

            // reload collection of map descriptions and data frame names
            mapDescriptions = null;
            if (dataFrames != null)
                dataFrames.clear();
            populateDescriptions();

            // send a refresh notification that the context has been reloaded
            refresh(AGSRefreshId.CONTEXT_RELOADED);

        } catch (Exception e) {
            String message = decode("");
            logger.log(Level.WARNING, message, e);
        }
    }
    /**
     * Returns an initialized WebMap object for this context. If the WebMap instance does not exist or if the
     * do not initialize flag is true, then return a null WebMap reference.
     * @param initialize if true initialize the WebMap object for this context
     */
    public WebMap getWebMap(boolean initialize) {
        if (map == null)
            throw new IllegalStateException(decode(""));
        // attach the map as an observer of this context, only once
        if (initialize && !mapObserverAdded) {
             addObserver((AGSWebMap) map);
             mapObserverAdded = true;
        } // if

        return super.getWebMap(initialize);

    }
    /**
     * Returns an initialized WebGeocode object for this context. If the WebGeocode instance does not exist or if the
     * do not initialize flag is true, then return a null WebGeocode reference.
     * @param initialize if true initialize the WebGeocode object for this context
     */
    public WebGeocode getWebGeocode(boolean initialize) {
        // make sure that geocode service is specified
        if (geocode == null)
            throw new IllegalStateException(decode(""));

        return super.getWebGeocode(initialize);
    }
    /**
     * Returns an initialized WebOverview object for this context. If the WebOverview instance does not exist or if the
     * do not initialize flag is true, then return a null WebOverview reference.
     * @param initialize if true initialize the WebOverview object for this context
     */
    public WebOverview getWebOverview(boolean initialize) {
        // initialize overview if not initialized and initialize requested
        if (overview == null && initialize)
            overview = new AGSWebOverview((AGSWebMap) map);
        // return initialized overview
        return super.getWebOverview(initialize);
    }
    /**
     * Returns the WebToc object for this context.  If the WebToc instance does not exist or if the do not
     * initialize flag is true, then return a null WebToc reference.
     * @param initialize if true initialize the WebToc object for this context
     */
    public WebToc getWebToc(boolean initialize) {
        // if toc not created and initialize requested, create it
        if (toc == null && initialize)
            toc = new AGSWebToc((AGSWebMap) map);

        return super.getWebToc(initialize);
    }
    /**
     * Returns an initialized WebPageLayout object for this context. If the WebPageLayout instance does not exist or if the
     * do not initialize flag is true, then return a null WebPageLayout reference.
     * @param initialize if true initialize the WebPageLayout object for this context
     */
    public WebPageLayout getWebPageLayout(boolean initialize) {
        // initialize page layout if not initialized and initialize requested
        if (pageLayout == null && initialize)
            pageLayout = new AGSWebPageLayout(this);

        return super.getWebPageLayout(initialize);
    }

    /**
     * Called when session expires or application is destroyed whether or not the context
     * was activated or passivated before it is destroyed. It is also called if an unexpected error can be
     * handled by the client application to destroy the web context for a given reference to it for the client
     * application so that a new context can be created for the same reference in a clean state.
     */
    public void destroy() {
        // for context to be re-created, clear all object references to force creation

        try {
            super.destroy();

            if (mapResource != null)
                mapResource.destroy();

            if (geocodeResource != null)
                geocodeResource.destroy();
        } catch (Exception e) {
           // don't care here, just continue to make sure we clean up our managed resources
        } finally {
            if (mapResource != null)
                mapResource.destroy();
            mapResource = null;

            if (geocodeResource != null)
                geocodeResource.destroy();
            geocodeResource = null;
        }

    }
    /**
     * Called when this context is being activated if not stateful
     */
    public void activate() {
        if (stateful) {
            // only the overview is activated when stateful
            logger.info(decode(""));

            try {
                if (overview != null && overview instanceof WebLifecycle)
                    ((WebLifecycle) overview).activate();
            } catch (Exception e) {
                logger.log(Level.SEVERE, decode(""));
            }
            return;
        } // if Stateful

        try {

            if (mapResource != null)
                mapResource.activate();

            if (this.savedDescriptions != null) {
                mapDescriptions = new IMapDescriptionsProxy(mapResource.loadObject(this.savedDescriptions));
            } // if

            super.activate();

        } catch (Exception e) {
            logger.log(Level.SEVERE, decode(""), e);
        } finally {
            this.savedDescriptions = null;
        }
    } // activate
    /**
     * Called when this context is being passivated if not stateful
     */
    public void passivate() {
        if (stateful) {
            // only the overview is passivated when stateful
            logger.info(decode(""));

            try {
                if (overview != null && overview instanceof WebLifecycle)
                    ((WebLifecycle) overview).passivate();
            } catch (Exception e) {
                logger.log(Level.SEVERE, decode(""));
            }
            return;
        } // if Stateful

        try {

            super.passivate();

            if (mapDescriptions != null) {
                this.savedDescriptions = mapResource.saveObject(mapDescriptions);
            } // if

            if (mapResource != null)
                mapResource.passivate();

        } catch (Exception e) {
            logger.log(Level.SEVERE, decode(""), e);
        } finally {
            mapDescriptions = null;
        }
    } // passivate

    /**
     * Returns AGS map resource (EXPERT)
     */
    public AGSMapResource getAGSResource() {
        return mapResource;
    }
    /**
     * Returns collection of map service names (data frames)
     */
    public Collection getDataFrames() {
        return dataFrames;
    }
    /**
     * Returns true if the server context supports mime type only or false if it supports multiple image return types, set in initialize()
     */
    public boolean isMimeOnly() {
        return mimeOnly;
    }
    /**
     * Initializes and sets a web context specified by name, type, and data frame focus.  This method is used by
     * the WebContextFactory to initialize and set the context for the current user session; this context will be
     * used by all tag library entities that are used with the user session. This method must be called before these
     * tag library entities are used.
     *
     * @param name specified AGS server resource name
     * @param resourceType resource type of the web context
     * @param initialDescription map service name (data frame name) of the initial map description to load
     */
    protected void init(String name, String resourceType, String initialDescription) throws Exception {
        // get resource type of the context
        this.resourceType = (resourceType == null) ? decode("") : resourceType;
        // if initialization for AGS map resource, create associated AGS map resource and WebMap
        try {
            if (this.resourceType.equalsIgnoreCase(decode(""))) {
                mapResource = new AGSMapResource(name);
                // initialize and create webmap object
                initialize();
                // set WebMap for this context
                this.setWebMap(new AGSWebMap(this));
                // set focus map name if one specified
                if (null != initialDescription) {
                    AGSWebMap agsWebMap = (AGSWebMap) map;
                    agsWebMap.setFocusMapName(initialDescription.trim());
                } // if
                // else leave as default focus map, first map in list
            } // if map resource type
            else if (this.resourceType.equalsIgnoreCase(decode(""))) {
                // initialize geocode and associated geocode resource
                geocodeResource = new AGSGeocodeResource(name);
                this.setWebGeocode(new AGSWebGeocode(this, geocodeResource));
            } // if geocode resource type
            else
                throw new IllegalArgumentException(
                    decode("") + this.resourceType + decode(""));

        } catch (Exception e) {
            String message = decode("");
            throw new IllegalStateException(message + e);
        }
    }
    /**
     * Creates a collection of map description objects, one for each map service (data frame),
     * and collects the data frame names
     */
    private void populateDescriptions() throws Exception {
        // get IMapServer associated with this web context
        IMapServer server = mapResource.getServer();
        // create and initialize collection of map descriptions for the map frame
        mapDescriptions = new IMapDescriptionsProxy(createServerObject(MapDescriptions.getClsid()));
        // for each data frame in the map, get map description and add it to the collection
        for (int i = 0; i < server.getMapCount(); i++) {
            // get map name for the data frame
            String name = server.getMapName(i);
            // get default map description for the data frame
            mapDescriptions.add(server.getServerInfo(name).getDefaultMapDescription());
            // add map name to collection of data frame (map service) names
            dataFrames.add(name);
        } // for each map service name
    }
    /**
     * Populates the map descriptions and initializes other image server related properties
     */
    private void initialize() throws Exception {
        // populate the map descriptions for this context
        populateDescriptions();
        // assign stateful flag, true if server context is stateful
        stateful = !mapResource.isPooled();
        // determine image server support for image return types, True for mime type only
        mimeOnly = mapResource.getServer().getSupportedImageReturnTypes() == 1;
        // warn if image server supports mime type image return only
        if (mimeOnly) {
            String message = decode("");
            logger.log(Level.WARNING, message);
        } // if server doesn't support return types other than mime type only
    }
    /**
     * Decodes an obfuscated string literal
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
