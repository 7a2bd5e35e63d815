package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IImageDescription;
import com.esri.arcgis.carto.IImageDescriptionProxy;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.IImageDisplayProxy;
import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.IImageTypeProxy;
import com.esri.arcgis.carto.ILayoutImage;
import com.esri.arcgis.carto.IMapArea;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapDescriptions;
import com.esri.arcgis.carto.IMapExtent;
import com.esri.arcgis.carto.IMapExtentProxy;
import com.esri.arcgis.carto.IMapFrameDescription;
import com.esri.arcgis.carto.IMapFrameDescriptions;
import com.esri.arcgis.carto.IMapFrameDescriptionsProxy;
import com.esri.arcgis.carto.IMapServerInfo;
import com.esri.arcgis.carto.IMapServerLayout;
import com.esri.arcgis.carto.IMapServerLayoutProxy;
import com.esri.arcgis.carto.IPageDescription;
import com.esri.arcgis.carto.IPageDescriptionProxy;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.geometry.IArea;
import com.esri.arcgis.geometry.IAreaProxy;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.geometry.IPointCollectionProxy;
import com.esri.arcgis.geometry.Multipoint;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ILongArrayProxy;
import com.esri.arcgis.system.LongArray;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.ImageRectangle;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextObserver;
import com.esri.arcgis.webcontrols.data.WebLifecycle;
import com.esri.arcgis.webcontrols.data.WebPageLayout;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p><code>AGSWebPageLayout</code> is a logical object representation of a map 
 * layout and stores the state of the control that manages the map layout.</p>
 * <p>The layout image is exported from the server via <code>IMapServerLayout</code>, 
 * and the data frames of the layout are bound to the map descriptions of the 
 * associated <code>AGSWebContext</code>.</p>
 */
public class AGSWebPageLayout extends WebPageLayout implements WebLifecycle, WebContextObserver {

	private static Logger logger = Logger.getLogger(AGSWebPageLayout.class.getName());

	public static final int DEFAULT_IMAGE_FORMAT = 4;

	private int imageFormat = DEFAULT_IMAGE_FORMAT;
	private String imageUrl = null;

	private IImageDescription imageDescription;
	private String savedImageDescriptionKey;
	private IPageDescription pageDescription;
	private String savedPageDescriptionKey;
	private String mimeId;
	private AGSWebContext webContext;
	private AGSExtent fullExtent;
	private ImageRectangle[] imageRectangles = null;

	/**
	 * Hashtable holding the data frame names, with the map frame indices as keys 
	 */
	private Hashtable dataFrameNames = new Hashtable();

	static Class classCache;

	public AGSWebPageLayout(AGSWebContext webContext) {
		super(webContext);
		this.webContext = webContext;
		mimeId = WebUtil.getMimeId(this);

		try {
			loadPageDescription();
			webContext.addObserver(this);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Queries the IMapServerLayout service for details which are used to populate
	 * the pageDescription and fullExtent associated with this AGSWebPageLayout object.
	 * @throws Exception 
	 */
	private void loadPageDescription() throws Exception {
		pageDescription = new IPageDescriptionProxy(getServerLayout().getDefaultPageDescription());
		fullExtent = new AGSExtent(pageDescription.getExtent());
		
		IMapFrameDescriptions mapFrames = pageDescription.getMapFrames();
		
		/* 
		 * records the name of each map frame in the dataFrameNames Hashtable 
		 * and binds the frame to the context's map description of that name.
		 */
		for (int i = 0; i < mapFrames.getCount(); i++) {
			IMapFrameDescription mapFrame = mapFrames.getElement(i);
			String mapFrameName = mapFrame.getMapDescription().getName();
			dataFrameNames.put(new Integer(i), mapFrameName);
			mapFrame.setMapDescriptionByRef(webContext.getMapDescription(mapFrameName));
		}
	}

	public void setInit(boolean isInit) {
		super.setInit(isInit);

		if (!isInit()) {
			return;
		}

		refreshImage();
	}

	/**
	 * Returns the URL of the layout image, or its MIME URL, exporting the image first if needed.
	 */
	public String getImageUrl() {
		if (imageUrl == null) {
			refreshImage();
		}
		return imageUrl;
	}

	/**
	 * @see com.esri.arcgis.webcontrols.ags.data.AGSWebContext#createServerObject(String clsid)
	 */
	public Object createServerObject(String clsid) {
		return webContext.createServerObject(clsid);
	}

	/**
	 * Exports the layout image through IMapServerLayout.exportLayout() and stores 
	 * its URL, or its MIME URL when MIME data is used.
	 */
	private void refreshImage() {
		if (!visible) {
			return;
		}

		try {
			ILayoutImage layoutImage = getServerLayout().exportLayout(pageDescription, getImageDescription());
			imageUrl = (isMimeData()) ? WebUtil.getMimeURL(mimeId, layoutImage.getMimeData(), webContext.getWebSession()) : layoutImage.getURL();
			//set the page extent to the extent of the exported image
			setPageExtent(layoutImage.getExtent());
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}
	
	/**
	 * Implementation of WebContextObserver interface update method.
	 * @param webContext An object of type <code>WebContext</code>.
	 * @param refreshId An object of type <code>Object</code>, passed to 
	 * <code>WebContextObserver</code> object when an event occurs.
	 */
	public void update(WebContext webContext, Object refreshId) {
		if (refreshId == AGSRefreshId.DATA_FRAME_CHANGED) {
			return;
		}

		if (refreshId == AGSRefreshId.CONTEXT_RELOADED) {
			resetLayout();
		}

		imageRectangles = null;
		refreshImage();
	}

	private void resetLayout() {
		try {
			if (dataFrameNames != null){
				dataFrameNames.clear();
			}
			
			IEnvelope pageExtent = getPageExtent();
			loadPageDescription();
			//restore the previous page extent
			setPageExtent(pageExtent);
		} catch (Exception e) {
			logger.log(Level.WARNING, decode(""), e);
		}
	}

	/**
	 * Gets the rectangle associated with the map frame name specified.
	 * @param dataFrameName
	 * @return The <code>ImageRectangle</code> associated with the map frame name specified.
	 */
	public ImageRectangle getImageRectangle(String dataFrameName) {
		if (getImageRectangles() == null || dataFrameName == null){
			return null;
		}
		
		for (int i = 0; i < imageRectangles.length; i++) {
			ImageRectangle imRect = imageRectangles[i];
			if (dataFrameName.equals(imRect.getDataFrameName())) {
				return imRect;
			}
		}
		
		return null;
	}

	public ImageRectangle[] getImageRectangles() {
		if (!visible) {
			return null;
		}
		if (null != imageRectangles) {
			return imageRectangles;
		}

		try {
			IMapFrameDescriptions mapFrames = new IMapFrameDescriptionsProxy(pageDescription.getMapFrames());
			int nCount = mapFrames.getCount();
			imageRectangles = new ImageRectangle[nCount];

			for (int i = 0; i < nCount; i++) {
				IMapFrameDescription mapFrame = mapFrames.getElement(i);
				IEnvelope pageLocation = mapFrame.getPageLocation();

				IPointCollection pc = new IPointCollectionProxy(
										webContext.createServerObject(Multipoint.getClsid()));
				pc.addPoint(pageLocation.getUpperLeft(), null, null);
				pc.addPoint(pageLocation.getLowerRight(), null, null);

				int[][] points = fromPagePoints(pc);
				int x1 = points[0][0];
				int y1 = points[0][1];
				int x2 = points[1][0];
				int y2 = points[1][1];
				ImageRectangle imRect = new ImageRectangle();
				imRect.setX1(x1);
				imRect.setY1(y1);
				imRect.setX2(x2);
				imRect.setY2(y2);
				imRect.setDataFrameIndex(i);
				imRect.setDataFrameName(mapFrame.getMapDescription().getName());
				imageRectangles[i] = imRect;
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, decode(""), e);
			imageRectangles = null;
		}

		return imageRectangles;
	}

	/**
	 * Returns the IMapServerLayout handle
	 */
	public IMapServerLayout getServerLayout() {
		try {
			return new IMapServerLayoutProxy(webContext.getServer());
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Performs a translation from a single screen point in pixels to a page point.
	 * @param x1
	 * @param y1
	 */
	public IPoint toPagePoint(int x1, int y1) {
		try {
			IPointCollection pc = toPagePoints(new int[]{x1}, new int[]{y1});
			if (pc.getPointCount() <= 0) return null;
			return pc.getPoint(0);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Performs a translation from image points to page points.
	 * @param x
	 * @param y
	 */
	public IPointCollection toPagePoints(int[] x, int[] y) {
		try {
			ILongArray xl = new ILongArrayProxy(webContext.createServerObject(LongArray.getClsid()));
			for (int i = 0; i < x.length; i++){
				xl.insert(i, x[i]);
			}
				

			ILongArray yl = new ILongArrayProxy(webContext.createServerObject(LongArray.getClsid()));
			for (int i = 0; i < y.length; i++){
				yl.insert(i, y[i]);
			}

			return getServerLayout().toPagePoints(
										getPageExtent(),
										getImageDescription().getDisplay(),
										xl,
										yl);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Performs a translation from a page point to a single screen point in pixels.
	 * @param point
	 */
	public int[][] fromPagePoint(IPoint point) {
		try {
			IPointCollection pc = new IPointCollectionProxy(webContext.createServerObject(Multipoint.getClsid()));
			pc.addPoint(point, null, null);
			return fromPagePoints(pc);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Performs a translation from page points to image points.
	 * @param pc
	 */
	public int[][] fromPagePoints(IPointCollection pc) {
		try {
			ILongArrayProxy[] xl = new ILongArrayProxy[1];
			ILongArrayProxy[] yl = new ILongArrayProxy[1];

			getServerLayout().fromPagePoints(
						getPageExtent(),
						getImageDescription().getDisplay(),
						pc, xl, yl);

			int[][] points = new int[xl[0].getCount()][2];
			for (int i = 0; i < points.length; i++) {
				points[i][0] = xl[0].getElement(i);
				points[i][1] = yl[0].getElement(i);
			}
			return points;
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Performs a translation from single screen point to a map point.
	 * @param x
	 * @param y
	 * @param dataFrameName
	 */
	public IPoint toMapPoint(int x, int y, String dataFrameName) {
		try {
			IPointCollection pc = toMapPoints(new int[]{x}, new int[]{y}, dataFrameName);
			if (pc.getPointCount() <= 0) return null;
			return pc.getPoint(0);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Translates image points within the rectangle of the given data frame to map points.
	 * @param x
	 * @param y
	 * @param dataFrameName
	 */
	public IPointCollection toMapPoints(int[] x, int[] y, String dataFrameName) {
		IPointCollection pc;
		try {
			ImageRectangle imageRect = getImageRectangle(dataFrameName);
			IImageDisplay imageDisplay = new IImageDisplayProxy(
															webContext.createServerObject(ImageDisplay.getClsid()));
			int width = Math.abs(imageRect.getX1() - imageRect.getX2());
			int height = Math.abs(imageRect.getY1() - imageRect.getY2());
			imageDisplay.setWidth(width);
			imageDisplay.setHeight(height);
			imageDisplay.setDeviceResolution(getImageDescription().getDisplay().getDeviceResolution());

			//translate the input points based on the offsets of the image rectangle.
			int x1 = imageRect.getX1();
			int y1 = imageRect.getY1();
			for (int i = 0; i < x.length; i++) {
				x[i] = (x1 < 0) ? x[i] - x1 : x[i];
			}

			for (int i = 0; i < y.length; i++) {
				y[i] = (y1 < 0) ? y[i] - y1 : y[i];
			}

			ILongArray xl = new ILongArrayProxy(webContext.createServerObject(LongArray.getClsid()));
			for (int i = 0; i < x.length; i++){
				xl.insert(i, x[i]);
			}
				

			ILongArray yl = new ILongArrayProxy(webContext.createServerObject(LongArray.getClsid()));
			for (int i = 0; i < y.length; i++){			
				yl.insert(i, y[i]);
			}

			IMapDescription mapDescription = webContext.getMapDescription(dataFrameName);

			pc = webContext.getServer().toMapPoints(mapDescription, imageDisplay, xl, yl);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
		return pc;
	}

	/**
	 * Performs a translation from a single map point to a screen point in pixels.
	 * @param point
	 * @param dataFrameName
	 */
	public int[][] fromMapPoint(IPoint point, String dataFrameName) {
        try {
			IPointCollection pc = new IPointCollectionProxy(
										webContext.createServerObject(Multipoint.getClsid()));
			pc.addPoint(point, null, null);
			return fromMapPoints(pc, dataFrameName);
        } catch (Exception e) {
            throw new IllegalStateException(decode("") + e);
        }
    }

	/**
	 * Translates map points to image points within the rectangle of the given data frame.
	 * @param pc
	 * @param dataFrameName
	 */
	public int[][] fromMapPoints(IPointCollection pc, String dataFrameName) {
		try {
			ImageRectangle imageRect = getImageRectangle(dataFrameName);
			IImageDisplay imageDisplay = new IImageDisplayProxy(
														webContext.createServerObject(ImageDisplay.getClsid()));
			int width = Math.abs(imageRect.getX1()-imageRect.getX2());
			int height = Math.abs(imageRect.getY1()-imageRect.getY2());
			imageDisplay.setWidth(width);
			imageDisplay.setHeight(height);
			imageDisplay.setDeviceResolution(getImageDescription().getDisplay().getDeviceResolution());

			ILongArrayProxy[] xl = new ILongArrayProxy[1];
			ILongArrayProxy[] yl = new ILongArrayProxy[1];

			webContext.getServer().fromMapPoints(
					webContext.getMapDescription(dataFrameName),
					imageDisplay, pc, xl, yl);

			int[][] points = new int[xl[0].getCount()][2];
			for (int i = 0; i < points.length; i++) {
				points[i][0] = xl[0].getElement(i);
				points[i][1] = yl[0].getElement(i);
			}

			return points;
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e);
		}
	}
	
	/**
	 * Returns the map server information
	 * @param dataFrameName
	 */
	public IMapServerInfo getMapServerInfo(String dataFrameName) {
		try {
			return webContext.getServer().getServerInfo(dataFrameName);
		} catch (Exception e) {
			 throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Returns the map extent
	 * @param dataFrameName
	 */
	public IEnvelope getMapExtent(String dataFrameName) {
		try {
			IMapDescription mapDesc = webContext.getMapDescription(dataFrameName);
			IMapArea area = mapDesc.getMapArea();
			return area.getExtent();
		} catch(Exception e) {
			 throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Sets the map extent of the given data frame.
	 * @param extent
	 * @param dataFrameName
	 */
	public void setMapExtent(IEnvelope extent, String dataFrameName) {
		try {
			IMapDescription mapDesc = webContext.getMapDescription(dataFrameName);
			IMapArea area = mapDesc.getMapArea();
			IMapExtent ext = new IMapExtentProxy(area);
			ext.setExtent(extent);

			// recenter the extent when the frame is clipped by the image bounds
			ImageRectangle rect = getImageRectangle(dataFrameName);
			int x1 = rect.getX1();
			int y1 = rect.getY1();
			int x2 = rect.getX2();
			int y2 = rect.getY2();

			if (x2 > this.width) x2 = this.width;
			if (x1 < 0) x1 = 0;
			if (y2 > this.height) y2 = this.height;
			if (y1 < 0) y1 = 0;

			int w = x2 - x1;
			int h = y2 - y1;

			if (w == (rect.getX2() - rect.getX1()) && h == (rect.getY2() - rect.getY1())) {
				return;
			}

			IArea extentArea = new IAreaProxy(extent);
			IPoint centerOfEnv = extentArea.getCentroid(); 
			IPoint centerOfLoc = toMapPoint(w/2, h/2 , dataFrameName);
			double dx = centerOfEnv.getX() - centerOfLoc.getX();
			double dy = centerOfEnv.getY() - centerOfLoc.getY();
			
			extent.offset(dx, dy);

			// apply the offset extent
			IMapDescription mapDescription = webContext.getMapDescription(dataFrameName);
			IMapArea mapArea = mapDescription.getMapArea();
			
			IMapExtent mapexts = new IMapExtentProxy(mapArea);
			mapexts.setExtent(extent);
		} catch(Exception e) {
			 throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Returns the page description
	 * @return IPageDescription
	 */
	public IPageDescription getPageDescription() {
		try {
			return pageDescription;
		} catch(Exception e) {
			 throw new IllegalStateException(decode("") + e);
		}
	}
	
	/**
	 * Returns map descriptions.
	 * @return IMapDescriptions
	 */
	public IMapDescriptions getMapDescriptions() {
		try {
			return webContext.getMapDescriptions();
		} catch (Exception e) {
			 throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Returns the page extent
	 */
	public IEnvelope getPageExtent() {
		try {
			return pageDescription.getExtent();
		} catch(Exception e) {
			 throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Sets the page extent 
	 * @param extent
	 */
	public void setPageExtent(IEnvelope extent) {
		try {
			pageDescription.setExtent(extent);
		} catch(Exception e) {
			 throw new IllegalStateException(decode("") + e);
		}
	}

	/**
	 * Returns the full extent.
	 * @return full extent
	 */
	public AGSExtent getFullExtent() {
		return fullExtent;
	}

	public IImageDescription getImageDescription() {
		if (null != imageDescription) {
			return imageDescription;
		}

		try {
			IImageType imageType = new IImageTypeProxy(createServerObject(ImageType.getClsid()));
			imageType.setFormat(imageFormat);
			if (isMimeData()) {
				imageType.setReturnType(1);
			} else {
				imageType.setReturnType(0);
			}
			IImageDisplay imageDisplay = new IImageDisplayProxy(
											createServerObject(ImageDisplay.getClsid()));
			imageDisplay.setWidth(width);
			imageDisplay.setHeight(height);
			imageDisplay.setDeviceResolution(dpi);

			imageDescription = new IImageDescriptionProxy(
										createServerObject(ImageDescription.getClsid()));
			imageDescription.setType(imageType);
			imageDescription.setDisplay(imageDisplay);
		} catch (Exception e) {
			imageDescription = null;
			throw new IllegalStateException(decode("") + e);
		}

		return imageDescription;
	}

	/**
	 * Restores the saved image and page descriptions and rebinds the map frames 
	 * to the context's map descriptions.
	 */
	public void activate() {
		try {
			if (null != savedImageDescriptionKey) {
				imageDescription = new IImageDescriptionProxy(webContext.loadObject(savedImageDescriptionKey));
			}
			if (null != savedPageDescriptionKey) {
				pageDescription = new IPageDescriptionProxy(webContext.loadObject(savedPageDescriptionKey));
	            IMapFrameDescriptions mapFrames = pageDescription.getMapFrames();
	          
		        for (int i = 0; i < mapFrames.getCount(); i++) {
		            IMapFrameDescription mapFrame = mapFrames.getElement(i);
		            String mapFrameName = mapFrame.getMapDescription().getName();
		            mapFrame.setMapDescriptionByRef(webContext.getMapDescription(mapFrameName));
		        }            
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, decode(""), e);
		} finally {
			savedImageDescriptionKey = null;
			savedPageDescriptionKey = null;
		}
	}

	/**
	 * Called when this object is passivated and saves the 
	 * imageDescription and pageDescription objects in the context; 
	 * both are set to null afterwards.
	 */
	public void passivate() {
		try {
			if (null != imageDescription) {
				savedImageDescriptionKey = webContext.saveObject(imageDescription);
			}

			if (null != pageDescription) {
				savedPageDescriptionKey = webContext.saveObject(pageDescription);
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, decode(""), e);
		} finally {
			imageDescription = null;
			pageDescription = null;
		}
	}
	
	/**
	 * Calls the passivate method.
	 */
	public void destroy() {
	    passivate();
	}

	/**
	 * Returns a particular data frame name.
	 * @param index 0 for the main, n for the nth additional data frame.
	 * @return String of data frame name
	 */
	public String getDataFrameName(int index) {
        return dataFrameNames.get(new Integer(index)).toString();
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

	public boolean isMimeData() {
		return webContext.isMimeOnly() || super.isMimeData();
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Reverses the XOR scrambling of the given string with a five-value key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char ch = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 102;
					break;
				default:
					key = 25;
					break;
			}
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}
}
