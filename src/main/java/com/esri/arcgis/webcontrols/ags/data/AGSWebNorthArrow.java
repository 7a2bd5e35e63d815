/*
 * Exports a north-arrow image for the focus map and caches its URL under that map's name. init
 * binds the web map and sets the default font and character index. getImageUrl returns a cached
 * URL, or calls cacheImageUrl, which builds a server-side marker north arrow from the inherited
 * font, character, colour and size, exports it, and stores either a MIME URL or the server's URL.
 * createImageDescription supplies the format, return type, resolution and size for the export.
 * Entries are only ever added to the cache, so setter changes after a map's URL is stored do not
 * change that URL.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IImageDescription;
import com.esri.arcgis.carto.IImageDescriptionProxy;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.IImageDisplayProxy;
import com.esri.arcgis.carto.IImageResult;
import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.IImageTypeProxy;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerLayoutProxy;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.carto.IMapSurroundProxy;
import com.esri.arcgis.carto.IMarkerNorthArrow;
import com.esri.arcgis.carto.IMarkerNorthArrowProxy;
import com.esri.arcgis.carto.INorthArrowProxy;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.carto.MarkerNorthArrow;
import com.esri.arcgis.display.CharacterMarkerSymbol;
import com.esri.arcgis.display.ICharacterMarkerSymbolProxy;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.IRgbColorProxy;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.support.ms.stdole.FontProxy;
import com.esri.arcgis.support.ms.stdole.StdFont;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;
import com.esri.arcgis.webcontrols.data.WebNorthArrow;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AGSWebNorthArrow extends WebNorthArrow implements WebContextInitialize {

	// logger
	private static Logger logger =
		Logger.getLogger(
			AGSWebNorthArrow.class.getName());

	// default character index
	public static final int DEFAULT_CHAR_INDEX = 177;
	// default symbol font
	public static final String DEFAULT_FONT = "";
	// default symbol size
	public static final int DEFAULT_SIZE = 60;

	// image format
	private int imageFormat = AOUtil.DEFAULT_IMAGE_FORMAT;
	
	// web map
	private AGSWebMap webMap;
	// mime id
	private String mimeId = WebUtil.getMimeId(this);
	// image url caches
	private Hashtable imageUrls = new Hashtable(1);
	// class used to name the logger
	static Class loggerClass;

	/* (non-Javadoc)
	 * @see com.esri.arcgis.webcontrols.data.WebContextInitialize#init(com.esri.arcgis.webcontrols.data.WebContext)
	 */
	public void init(WebContext webContext) {
		if (webContext != null && webContext instanceof AGSWebContext) {
			webMap = (AGSWebMap) webContext.getWebMap(true);
		} else {
			throw new IllegalArgumentException(decodeString(""));
		}
		// default symbol characteristics
		font = decodeString("");
		charIndex = DEFAULT_CHAR_INDEX;
	}

	/* (non-Javadoc)
	 * @see com.esri.arcgis.webcontrols.data.WebNorthArrow#getImageUrl()
	 */
	public String getImageUrl() {
		String focusMapName = webMap.getFocusMapName();
		String imageUrl = (String) imageUrls.get(focusMapName);
		if (null != imageUrl) {
			return imageUrl;
		}
		// Export failures are logged rather than thrown, so the lookup below returns null if
		// nothing was stored.
		try {
			cacheImageUrl(webMap);
		} catch (Exception e) {
			logger.log(Level.WARNING, decodeString(""), e);
		}
		imageUrl = (String) imageUrls.get(focusMapName);
		return imageUrl;
	}

	/* (non-Javadoc)
	 * @see com.esri.arcgis.webcontrols.data.WebNorthArrow#setCharIndex(int)
	 */
	public void setCharIndex(int charIndex) {
		// A negative index is ignored and the previous one kept.
		if (charIndex < 0)
			return;
		super.setCharIndex(charIndex);
	}

	/* (non-Javadoc)
	 * @see com.esri.arcgis.webcontrols.data.WebNorthArrow#setFont(java.lang.String)
	 */
	public void setFont(String font) {
		// A null font is ignored and the previous one kept.
		if (font == null)
			return;
		super.setFont(font);
	}

	/* (non-Javadoc)
	 * @see com.esri.arcgis.webcontrols.data.WebNorthArrow#setImageFormat(java.lang.String)
	 */
	public void setImageFormat(String format) {
		super.setImageFormat(format);
		imageFormat = AOUtil.getImageFormat(format);
	}
	
	/* (non-Javadoc)
	 * @see com.esri.arcgis.webcontrols.data.WebNorthArrow#isMimeData()
	 */
	public boolean isMimeData() {
		// True when the context serves MIME data only or the superclass asks for it. This decides
		// both the requested return type and which URL is stored.
		return ((AGSWebContext)webMap.getWebContext()).isMimeOnly() || super.isMimeData();
	}
	
	/**
	 * Export and store image URL.
	 * @throws Exception
	 */
	private void cacheImageUrl(AGSWebMap webMap) throws Exception {
		// Read again here; it matches getImageUrl's key unless the focus map changes between the
		// two calls.
		String focusMapName = webMap.getFocusMapName();
		// export symbol image and cache url
		IMapServer server = webMap.getServer();
		// create marker north arrow
		IMarkerNorthArrow markerNorthArrow = new IMarkerNorthArrowProxy(webMap.createServerObject(MarkerNorthArrow.getClsid()));
		// Binds the arrow to the focus map's own map object on the server.
		new IMapSurroundProxy(markerNorthArrow).setMapByRef(new IMapServerObjectsProxy(server).getMap(focusMapName));
		// char marker symbol
		ICharacterMarkerSymbolProxy charMarkerSymbol =
			new ICharacterMarkerSymbolProxy(webMap.createServerObject(CharacterMarkerSymbol.getClsid()));
		// Character, font, colour and size all come from the inherited fields.
		charMarkerSymbol.setCharacterIndex(charIndex);
		//create font
		Font font = new FontProxy(webMap.createServerObject(StdFont.getClsid()));
		font.setName(this.font);
		charMarkerSymbol.setFont(font);
		// create color
		IRgbColor rgbColor = new IRgbColorProxy(webMap.createServerObject(RgbColor.getClsid()));
		rgbColor.setRed(red);
		rgbColor.setGreen(green);
		rgbColor.setBlue(blue);
		charMarkerSymbol.setColor(rgbColor);
		// set size
		charMarkerSymbol.setSize(size);
		markerNorthArrow.setMarkerSymbol(charMarkerSymbol);
		// export
		IImageResult result =
			new IMapServerLayoutProxy(server).exportNorthArrow(
				new INorthArrowProxy(markerNorthArrow),
				webMap.getFocusMapDescription(),
				null,
				createImageDescription(webMap));
		
		// In MIME mode the image data is registered with the web session under mimeId plus the map
		// name; otherwise the server-side URL is kept.
		String imageUrl =
			isMimeData()
				? WebUtil.getMimeURL(mimeId + focusMapName, 
					result.getMimeData(),webMap.getWebContext().getWebSession())
				: result.getURL();
		imageUrls.put(focusMapName, imageUrl);
	}
	
	/**
	 * Create image description.
	 * @return IImageDescription
	 */
	private IImageDescription createImageDescription(AGSWebMap webMap) throws Exception{
		// create image type
		IImageType it = new IImageTypeProxy(webMap.createServerObject(ImageType.getClsid()));
		it.setFormat(imageFormat);
		// Return type 1 is requested for MIME data and 0 otherwise. cacheImageUrl uses the same
		// isMimeData test to choose which result field to read, so the two must agree.
		if (isMimeData()) {
			it.setReturnType(1);
		} else
			it.setReturnType(0);
		// create image display
		IImageDisplay id = new IImageDisplayProxy(webMap.createServerObject(ImageDisplay.getClsid()));
		// The resolution and image size come from the inherited dpi, width and height.
		id.setDeviceResolution(dpi);
		id.setWidth(width);
		id.setHeight(height);
		// create image descriptions
		IImageDescription imageDescription = new IImageDescriptionProxy(webMap.createServerObject(ImageDescription.getClsid()));
		imageDescription.setDisplay(id);
		imageDescription.setType(it);
		return imageDescription;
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
	private static String decodeString(String input) {
		char[] k = { 115, 71, 44, 63, 5 };
		char[] cArray = input.toCharArray();
		for (int i = 0, j = cArray.length; i < j; i++)
			cArray[i] = (char) (cArray[i] ^ k[i % 5]);
		return new String(cArray);
	}


}
