package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.GraphicElements;
import com.esri.arcgis.carto.IElementProxy;
import com.esri.arcgis.carto.IGraphicElementProxy;
import com.esri.arcgis.carto.IGraphicElements;
import com.esri.arcgis.carto.IGraphicElementsProxy;
import com.esri.arcgis.carto.IImageDescription;
import com.esri.arcgis.carto.IImageDescriptionProxy;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.IImageDisplayProxy;
import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.IImageTypeProxy;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapExtentProxy;
import com.esri.arcgis.carto.IMapImage;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IMapLayerInfos;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerInfo;
import com.esri.arcgis.carto.ITextElement;
import com.esri.arcgis.carto.ITextElementProxy;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.carto.TextElement;
import com.esri.arcgis.display.IFormattedTextSymbol;
import com.esri.arcgis.display.IFormattedTextSymbolProxy;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.IRgbColorProxy;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.display.TextSymbol;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.LongArray;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextObserver;
import com.esri.arcgis.webcontrols.data.WebLifecycle;
import com.esri.arcgis.webcontrols.data.WebMap;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.model.SelectItem;

/**
 * <p><code>AGSWebMap</code> is the map of an <code>AGSWebContext</code>: the focus data frame,
 * its extent and the image of it exported from the server.</p>
 * <p>The map descriptions are those of the context; the map image is exported again after
 * the context is refreshed.</p>
 */
public class AGSWebMap extends WebMap implements WebContextObserver, WebLifecycle {

	private static Logger logger = Logger.getLogger(AGSWebMap.class.getName());

	public static final int DEFAULT_IMAGE_FORMAT = 4;

	private int imageFormat = DEFAULT_IMAGE_FORMAT;
	private String imageUrl = null;
	private String focusMapName;

	private IImageDescription imageDescription;
	private String savedImageDescriptionKey;
	private String mimeId;
	private AGSWebContext webContext;

	/**
	 * Creates the map of a context whose map descriptions are loaded; the first data frame is the focus map.
	 * @param webContext Current AGSWebContext.
	 */
	public AGSWebMap(AGSWebContext webContext) {
		super(webContext);
		this.webContext = webContext;
		mimeId = WebUtil.getMimeId(this);
		focusMapName = (String) webContext.getDataFrames().iterator().next();
	}

	/**
	 * Returns the URL of the map image, or its MIME URL, exporting the image first if needed.
	 */
	public String getImageUrl() {
		if (!visible) {
			return null;
		}
		if (imageUrl != null) {
			return imageUrl;
		}
		try {
			IMapImage mapImage = getServer().exportMapImage(getExportMapDescription(), getImageDescription());
			imageUrl = (isMimeData()) ? WebUtil.getMimeURL(mimeId, mapImage.getMimeData(), webContext.getWebSession()) : mapImage.getURL();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot export the map image: " + e);
		}
		return imageUrl;
	}

	/**
	 * Returns the focus map description to export; with a copyright text, a copy of it
	 * with the text added to its custom graphics.
	 */
	private IMapDescription getExportMapDescription() {
		IMapDescription mapDescription = getFocusMapDescription();
		if (null == copyrightText) {
			return mapDescription;
		}
		mapDescription = (IMapDescription) webContext.loadObject(webContext.saveObject(mapDescription));

		IRgbColor color = new IRgbColorProxy(createServerObject(RgbColor.getClsid()));
		color.setRed(copyrightFontRed);
		color.setGreen(copyrightFontGreen);
		color.setBlue(copyrightFontBlue);
		IFormattedTextSymbol textSymbol = new IFormattedTextSymbolProxy(createServerObject(TextSymbol.getClsid()));
		if (null != copyrightFontName) {
			textSymbol.getFont().setName(copyrightFontName);
		}
		textSymbol.getFont().setBold(copyrightFontBold);
		textSymbol.getFont().setItalic(copyrightFontItalic);
		textSymbol.setColor(color);
		textSymbol.setSize(copyrightFontSize);
		// the text hangs from its left top corner
		textSymbol.setHorizontalAlignment(0);
		textSymbol.setVerticalAlignment(3);

		ITextElement textElement = new ITextElementProxy(createServerObject(TextElement.getClsid()));
		textElement.setText(copyrightText);
		textElement.setSymbol(textSymbol);
		new IElementProxy(textElement).setGeometry(toMapPoint(copyrightLeft, copyrightTop));

		IGraphicElements elements = mapDescription.getCustomGraphics();
		if (null == elements) {
			elements = new IGraphicElementsProxy(createServerObject(GraphicElements.getClsid()));
		}
		elements.add(new IGraphicElementProxy(textElement));
		mapDescription.setCustomGraphics(elements);
		return mapDescription;
	}

	/**
	 * Implementation of WebContextObserver interface update method: the map image is exported
	 * again on its next use.
	 * @param webContext An object of type <code>WebContext</code>.
	 * @param refreshId An object of type <code>Object</code>, passed to 
	 * <code>WebContextObserver</code> object when an event occurs.
	 */
	public void update(WebContext webContext, Object refreshId) {
		if (refreshId == AGSRefreshId.PAGE_LAYOUT_OPERATION) {
			return;
		}
		// a reloaded context may have lost the focus map
		if (refreshId == AGSRefreshId.CONTEXT_RELOADED && !this.webContext.getDataFrames().contains(focusMapName)) {
			focusMapName = (String) this.webContext.getDataFrames().iterator().next();
		}
		imageUrl = null;
	}

	/**
	 * @return The name of the focus map (data frame).
	 */
	public String getFocusMapName() {
		return focusMapName;
	}

	/**
	 * @param focusMapName The name of the data frame that becomes the focus map.
	 */
	public void setFocusMapName(String focusMapName) {
		this.focusMapName = focusMapName;
	}

	/**
	 * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext#getServer()
	 */
	public IMapServer getServer() {
		return webContext.getServer();
	}

	/**
	 * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext#createServerObject(String clsid)
	 */
	public Object createServerObject(String clsid) {
		return webContext.createServerObject(clsid);
	}

	/**
	 * @return The map description of the focus map.
	 */
	public IMapDescription getFocusMapDescription() {
		return webContext.getMapDescription(focusMapName);
	}

	/**
	 * @return The extent of the focus map.
	 */
	public IEnvelope getFocusMapExtent() {
		return getFocusMapDescription().getMapArea().getExtent();
	}

	/**
	 * Sets the extent of the focus map.
	 * @param extent The new extent.
	 */
	public void setFocusMapExtent(IEnvelope extent) {
		new IMapExtentProxy(getFocusMapDescription().getMapArea()).setExtent(extent);
	}

	/**
	 * @return The server information of the focus map.
	 */
	public IMapServerInfo getFocusMapServerInfo() {
		return getServer().getServerInfo(focusMapName);
	}

	/**
	 * @return The scale of the focus map at its extent in the map image.
	 */
	public double getFocusMapScale() {
		return getMapScale(focusMapName);
	}

	/**
	 * Returns the scale of a data frame at its extent in the map image.
	 * @param mapName Name of the data frame.
	 * @return The scale (1:n, the n).
	 */
	public double getMapScale(String mapName) {
		return getServer().computeScale(webContext.getMapDescription(mapName), getImageDescription().getDisplay());
	}

	/**
	 * @return The units code of the focus map.
	 */
	public int getFocusMapUnits() {
		return getFocusMapServerInfo().getMapUnits();
	}

	/**
	 * Returns the feature layers of a data frame.
	 * @param mapName Name of the data frame; null for the focus map.
	 * @return The layer names keyed by Integer layer id.
	 */
	public Hashtable getFeatureLayers(String mapName) {
		IMapLayerInfos layerInfos = getServer().getServerInfo((null == mapName) ? focusMapName : mapName).getMapLayerInfos();
		Hashtable featureLayers = new Hashtable();
		for (int i = 0; i < layerInfos.getCount(); i++) {
			IMapLayerInfo layerInfo = layerInfos.getElement(i);
			if (layerInfo.isFeatureLayer()) {
				featureLayers.put(new Integer(layerInfo.getID()), layerInfo.getName());
			}
		}
		return featureLayers;
	}

	/**
	 * @return The layer names of the feature layers of the focus map, keyed by Integer layer id.
	 */
	public Hashtable getFocusMapFeatureLayers() {
		return getFeatureLayers(focusMapName);
	}

	/**
	 * @return The feature layers of the focus map in layer order, as SelectItems of
	 * Integer layer id and layer name.
	 */
	public ArrayList getFeatureLayers() {
		IMapLayerInfos layerInfos = getFocusMapServerInfo().getMapLayerInfos();
		ArrayList featureLayers = new ArrayList();
		for (int i = 0; i < layerInfos.getCount(); i++) {
			IMapLayerInfo layerInfo = layerInfos.getElement(i);
			if (layerInfo.isFeatureLayer()) {
				featureLayers.add(new SelectItem(new Integer(layerInfo.getID()), layerInfo.getName()));
			}
		}
		return featureLayers;
	}

	/**
	 * Converts a pixel of the map image to a point of the focus map.
	 * @param x Column of the pixel, from the left.
	 * @param y Row of the pixel, from the top.
	 * @return The map point.
	 */
	public IPoint toMapPoint(int x, int y) {
		IPointCollection points = toMapPoints(new int[] { x }, new int[] { y });
		return (points.getPointCount() > 0) ? points.getPoint(0) : null;
	}

	/**
	 * Converts pixels of the map image to points of the focus map.
	 * @param x Columns of the pixels, from the left.
	 * @param y Rows of the pixels, from the top.
	 * @return The map points.
	 */
	public IPointCollection toMapPoints(int[] x, int[] y) {
		ILongArray xCoors = new ILongArrayProxy(createServerObject(LongArray.getClsid()));
		ILongArray yCoors = new ILongArrayProxy(createServerObject(LongArray.getClsid()));
		for (int i = 0; i < x.length; i++) {
			xCoors.add(x[i]);
			yCoors.add(y[i]);
		}
		return getServer().toMapPoints(getFocusMapDescription(), getImageDescription().getDisplay(), xCoors, yCoors);
	}

	/**
	 * @return The description of the map image: its format, return type, size and resolution.
	 */
	public IImageDescription getImageDescription() {
		if (null != imageDescription) {
			return imageDescription;
		}

		IImageType imageType = new IImageTypeProxy(createServerObject(ImageType.getClsid()));
		imageType.setFormat(imageFormat);
		imageType.setReturnType(isMimeData() ? 1 : 0);
		IImageDisplay imageDisplay = new IImageDisplayProxy(createServerObject(ImageDisplay.getClsid()));
		imageDisplay.setWidth(width);
		imageDisplay.setHeight(height);
		imageDisplay.setDeviceResolution(dpi);

		imageDescription = new IImageDescriptionProxy(createServerObject(ImageDescription.getClsid()));
		imageDescription.setType(imageType);
		imageDescription.setDisplay(imageDisplay);
		return imageDescription;
	}

	/**
	 * Restores the saved image description.
	 */
	public void activate() {
		try {
			if (null != savedImageDescriptionKey) {
				imageDescription = new IImageDescriptionProxy(webContext.loadObject(savedImageDescriptionKey));
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Cannot restore the image description", e);
		} finally {
			savedImageDescriptionKey = null;
		}
	}

	/**
	 * Saves the image description in the context and drops it.
	 */
	public void passivate() {
		try {
			if (null != imageDescription) {
				savedImageDescriptionKey = webContext.saveObject(imageDescription);
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Cannot save the image description", e);
		} finally {
			imageDescription = null;
		}
	}

	/**
	 * Drops the image description and the image URL.
	 */
	public void destroy() {
		imageDescription = null;
		savedImageDescriptionKey = null;
		imageUrl = null;
	}

	public void setImageFormat(String imgFormat) {
		super.setImageFormat(imgFormat);
		imageFormat = AOUtil.getImageFormat(imgFormat);
		imageDescription = null;
	}

	public void setWidth(int width) {
		super.setWidth(width);
		imageDescription = null;
	}

	public void setHeight(int height) {
		super.setHeight(height);
		imageDescription = null;
	}

	public void setUseMIMEData(boolean mimeData) {
		super.setUseMIMEData(mimeData);
		imageDescription = null;
	}

	public boolean isMimeData() {
		return webContext.isMimeOnly() || super.isMimeData();
	}
}
