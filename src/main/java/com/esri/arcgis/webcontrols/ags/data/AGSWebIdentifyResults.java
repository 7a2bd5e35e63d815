/*
 * Runs an identify at a stored point on the web map's focus map and arranges the hits as a tree of
 * TocNode entries, one node per layer, each holding that layer's results. init must run first to
 * bind the AGSWebContext, and setLocation must come before fetchResults. fetchResults clears
 * earlier results, resets the option when the focus map has changed, asks buildLayerIdArray which
 * layers to query, then groups the server's results by layer ID. getIdentifyOptions merges three
 * fixed negative option entries with the focus map's feature layers.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerIdentifyResult;
import com.esri.arcgis.carto.IMapServerIdentifyResults;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointProxy;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.LongArray;
import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;
import com.esri.arcgis.webcontrols.data.WebIdentifyResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AGSWebIdentifyResults extends WebIdentifyResults implements WebContextInitialize {

	// logger
	private static Logger logger =
		Logger.getLogger(
			AGSWebIdentifyResults.class.getName());

	private static final int DEFAULT_TOLERANCE = 4;
	/**
	 * Negative options query across feature layers and are passed to the server as they are; a
	 * non-negative option is a single layer ID that buildLayerIdArray puts in the layer array.
	 */
	private static final int DEFAULT_IDENTIFY_OPTION = -3;

	// agswebcontext
	private AGSWebContext webContext;
	// location to identify
	private AGSPoint location;
	// layers
	private ArrayList layers = new ArrayList();
	// tolerance
	private int tolerance = DEFAULT_TOLERANCE;
	// focus map name cache
	private String mapName;
	// identify options
	private TreeMap identifyOptions;
	// class used to name the logger
	static Class loggerClass;

	/* (non-Javadoc)
	 * @see com.esri.arcgis.webcontrols.data.WebContextInitialize#init(com.esri.arcgis.webcontrols.data.WebContext)
	 */
	public void init(WebContext webContext) {
		// Only an AGSWebContext is accepted; null or any other context raises
		// IllegalArgumentException.
		if (webContext != null && webContext instanceof AGSWebContext) {
			this.webContext = (AGSWebContext) webContext;
		} else {
			throw new IllegalArgumentException(decodeString5(""));
		}
		/*
		 * Set the identifyOption option to its default.
		 */
		identifyOption = DEFAULT_IDENTIFY_OPTION;
	}

	/**
	 * Gets the web context.
	 *
	 * @return the webContext
	 */
	public AGSWebContext getWebContext() {
		return webContext;
	}

	/**
	 * Gets the map name.
	 *
	 * @return the mapName
	 */
	public String getMapName() {
		return mapName;
	}

	/**
	 * Gets the layers.
	 *
	 * @return the layers
	 */
	public Collection getLayers() {
		return layers;
	}

	/**
	 * Gets the identify options.
	 *
	 * @return the identify options
	 */
	public Map getIdentifyOptions() {
		// The three fixed labels are built once and kept. The TreeMap orders keys numerically, so
		// -3, -2 and -1 sort ahead of any non-negative layer IDs.
		if (identifyOptions == null) {
			ResourceBundle res = WebApplication.getResourceBundle();
			identifyOptions = new TreeMap();
			Integer id = new Integer(DEFAULT_IDENTIFY_OPTION);
			identifyOptions.put(id,res.getString(decodeString5("")));
			id = new Integer(-1);
			identifyOptions.put(id,res.getString(decodeString5("")));
			id = new Integer(-2);
			identifyOptions.put(id,res.getString(decodeString5("")));
		}
		// add feature layers
		TreeMap options = new TreeMap();
		// A fresh map is filled on each call, so the per-map feature layers never end up in the
		// cached base entries.
		options.putAll(identifyOptions);
		AGSWebMap webMap = (AGSWebMap) webContext.getWebMap();
		// Uses the map name saved by the last fetchResults, which is null before any fetch.
		options.putAll(webMap.getFeatureLayers(mapName));
		return options;
	}

	/**
	 * Gets the location.
	 *
	 * @return the location
	 */
	public AGSPoint getLocation() {
		return location;
	}

	/**
	 * Sets the location.
	 *
	 * @param location the location to set
	 */
	public void setLocation(AGSPoint location) {
		this.location = location;
	}

	/**
	 * Fetches the identification results.
	 * @throws IllegalStateException
	 */
	public void fetchResults() {
		// Clearing first means a failed identify leaves empty results rather than those of the
		// previous call.
		clearResults();
		visible = true;
		try {
			AGSWebMap webMap = (AGSWebMap) webContext.getWebMap();
			String focusMapName = webMap.getFocusMapName();
			// After a change of focus map, an option chosen for the previous map falls back to the
			// default.
			if (!focusMapName.equals(mapName))
				identifyOption = DEFAULT_IDENTIFY_OPTION;
			mapName = focusMapName;
			IMapServer server = webMap.getServer();
			// The point is created as a server object so it can be passed to server.identify. A
			// null location fails here and surfaces as IllegalStateException.
			IPoint p = new IPointProxy(webMap.createServerObject(Point.getClsid()));
			p.putCoords(location.x, location.y);
			// A layer option becomes -1, and the layer is narrowed through the ID array. For
			// example, option 5 sends -1 with the array [5].
			IMapServerIdentifyResults results =
				server.identify(
					webContext.getMapDescription(mapName),
					webMap.getImageDescription().getDisplay(),
					p,
					tolerance,
					(identifyOption < 0 ? identifyOption : -1),
					buildLayerIdArray(mapName, webMap));
			if (null != results && 0 < results.getCount()) {
				// Maps each layer ID to its node so all results for one layer share a node. A
				// node's index is layers.size() when it is made, which is its position in the
				// list.
				Hashtable cache = new Hashtable();
				for (int i = 0; i < results.getCount(); i++) {
					IMapServerIdentifyResult result = results.getElement(i);
					// create toc node
					Integer layerID = new Integer( result.getLayerID());
					TocNode node = (TocNode) cache.get(layerID);
					if (null == node) {
						node =
							new TocNode(
								new AGSIdentifyTocLayer(
									new IMapServerObjectsProxy(server)
										.getLayer(mapName, layerID.intValue())
										.getName()),
								layers.size());
						node.setExpanded(false);
						layers.add(node);
						cache.put(layerID, node);
					}
					// create result
					AGSWebIdentifyResult identifyResult =
						new AGSWebIdentifyResult(result, this);
					// The first result becomes the selection and its node is the only one
					// expanded; other nodes stay collapsed.
					if (null == selectedResult) {
						selectedResult = identifyResult;
						node.setExpanded(true);
					}
					// create toc result
					node.addChild(new AGSIdentifyTocResult(identifyResult, this));
				}
			}
		} catch (Exception e) {
			// Any failure is rethrown with the cause's text appended, but the cause is not
			// chained.
			throw new IllegalStateException(decodeString5("")+e);
		}
	}

	/**
	 * Clears the results.
	 */
	public void clearResults() {
		layers.clear();
		// Resetting this lets the next fetch select its own first result.
		selectedResult = null;
	}

	/**
	 * Builds an array of layer IDs based on the identify option.
	 * @param mapName
	 * @param webMap
	 * @return the layer ID array, or null on failure
	 */
	private ILongArray buildLayerIdArray(String mapName, AGSWebMap webMap) {
		// Returns null if creating or filling the array throws. If the map has no feature-layer
		// table, the array comes back empty.
		ILongArray layerIdArray = null;
		try {
			layerIdArray =
				new ILongArrayProxy(
				webMap.createServerObject(LongArray.getClsid()));
			if (identifyOption >= 0) {
				// from selected layer
				layerIdArray.add(identifyOption);
			} else {
				// from all feature layers
				Hashtable featureLayers = webMap.getFeatureLayers(mapName);
				if (featureLayers == null)
					return layerIdArray;
				// Adds IDs in the Hashtable's own iteration order.
				Iterator itr = featureLayers.keySet().iterator();
				while (itr.hasNext()) {
					Integer l = (Integer) itr.next();
					layerIdArray.add(l.intValue());
				}
			}
		} catch (Exception e) {
			logger.log(
				Level.WARNING,
				decodeString5(""),
				e);
			return null;
		}
		return layerIdArray;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * XORs each character with key entry i mod 5, so applying it twice returns the input.
	 */
	private static String decodeString5(String input) {
		char[] k = { 112, 7, 5, 94, 27 };
		char[] cArray = input.toCharArray();
		for (int i = 0, j = cArray.length; i < j; i++)
			cArray[i] = (char) (cArray[i] ^ k[i % 5]);
		return new String(cArray);
	}

}
