package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.BasicTableHistogram;
import com.esri.arcgis.carto.ClassBreaksRenderer;
import com.esri.arcgis.carto.IBasicHistogram;
import com.esri.arcgis.carto.IBasicHistogramProxy;
import com.esri.arcgis.carto.IClassBreaksRenderer;
import com.esri.arcgis.carto.IClassBreaksRendererProxy;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayerProxy;
import com.esri.arcgis.carto.IFeatureRendererProxy;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.IGeoFeatureLayerProxy;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IMapLayerInfos;
import com.esri.arcgis.carto.IMapServerObjects;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.carto.ISimpleRenderer;
import com.esri.arcgis.carto.ISimpleRendererProxy;
import com.esri.arcgis.carto.ITableHistogram;
import com.esri.arcgis.carto.ITableHistogramProxy;
import com.esri.arcgis.carto.SimpleRenderer;
import com.esri.arcgis.display.AlgorithmicColorRamp;
import com.esri.arcgis.display.IAlgorithmicColorRamp;
import com.esri.arcgis.display.IAlgorithmicColorRampProxy;
import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.IEnumColors;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.IRgbColorProxy;
import com.esri.arcgis.display.ISimpleFillSymbol;
import com.esri.arcgis.display.ISimpleFillSymbolProxy;
import com.esri.arcgis.display.ISimpleLineSymbol;
import com.esri.arcgis.display.ISimpleLineSymbolProxy;
import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.display.ISimpleMarkerSymbolProxy;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.display.ISymbolProxy;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.display.SimpleFillSymbol;
import com.esri.arcgis.display.SimpleLineSymbol;
import com.esri.arcgis.display.SimpleMarkerSymbol;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureClassProxy;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geodatabase.ITableProxy;
import com.esri.arcgis.system.EqualInterval;
import com.esri.arcgis.system.IClassifyGEN;
import com.esri.arcgis.system.IClassifyGENProxy;
import com.esri.arcgis.system.NaturalBreaks;
import com.esri.arcgis.system.Quantile;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;
import com.esri.arcgis.webcontrols.data.WebContextObserver;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.model.SelectItem;

/**
 * Backing bean for thematic facility, attached as web context attribute. 
 */
public class AGSThematic implements WebContextInitialize, WebContextObserver {

	private static Logger logger = Logger.getLogger(AGSThematic.class.getName());

	public static final String WEB_CONTEXT_ATTRIBUTE_NAME = "";

	/** the global web map reference */
	private AGSWebMap webMap;

	/** default values for single symbol options */
	private double lineWidth = 0.4;

	private double markerSize = 6;

	private double outlineWidth = 0.4;

	private int fillStyle = 0;

	private int lineStyle = 0;

	private int markerStyle = 0;

	/** default values for classification options */
	public static final int BREAKS = 16;

	/** classification methods */
	public static final int EQUALINTERVAL = 0;

	public static final int QUANTILE = 1;

	public static final int NATURALBREAKS = 2;

	private int currentLayerId = -1;

	/** classification field */
	private String currentLayerField;

	/** normalization field */
	private String currentLayerNormField;

	private int breakCount = 1;

	/** default start and end colors */
	private String startColor = decode("");

	private String startColorHex = decode("");

	private String endColor = decode("");

	private String endColorHex = decode("");

	/** holds current classification type */
	private int classificationType = EQUALINTERVAL;

	/** visibility flag for modal dialogs */
	private boolean visibility = false;

	/** stores a list of current layer field names (for current layer) */
	private ArrayList layerFields = new ArrayList();

	/** stores a list of fields valid for classification (for current layer) */
	private ArrayList classificationLayerFields = new ArrayList();

	/** stores list of classification types */
	private ArrayList classificationTypes;
	
	/** stores list of available breaks */
	private ArrayList breaks;

	/** stores a cache of data structures containing field data per layer per data frame */
	private Hashtable fieldCache = new Hashtable();

	/**
	 * @see com.esri.arcgis.webcontrols.data.WebContextInitialize#init(com.esri.arcgis.webcontrols.data.WebContext)
	 */
	public void init(WebContext context) {
		if (context != null && context instanceof AGSWebContext) {
			context.addObserver(this);
			webMap = (AGSWebMap) context.getWebMap();
			setCurrentLayerId(findDefaultLayerId());
		} else
			throw new IllegalArgumentException(decode("")); //$NON-NLS-1$
	}

	/**
	 * @see com.esri.arcgis.webcontrols.data.WebContextObserver#update(com.esri.arcgis.webcontrols.data.WebContext, java.lang.Object)
	 */
	public void update(WebContext context, Object target) {
		if (target != null && target == AGSRefreshId.DATA_FRAME_CHANGED) {
			int prevFocusLayerId = currentLayerId;
			if (hasFeatureLayer(prevFocusLayerId))
				setCurrentLayerId(prevFocusLayerId);
			else
				setCurrentLayerId(findDefaultLayerId());
		}
	}

	/**
	 * Does the actual classification
	 */
	public String doClassify() {
		try {
			visibility = false;
			applyClassification();
			WebContext context = webMap.getWebContext();
			AGSWebToc toc = (AGSWebToc) context.getWebToc();
			// need to reload legend
			if (toc != null)
				toc.reload();
			context.refresh(AGSRefreshId.MAP_OPERATION);
		} catch (Exception e) {
			logger.log(Level.WARNING, decode(""), e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Does the actual classification job
	 */
	public void applyClassification() {
		try {
			if (getBreak() <= 1) {
				// only 1 break - apply a single symbol instead
				logger.log(Level.INFO, decode("")); //$NON-NLS-1$
				applySingleSymbol();
				return;
			}
			// check if the field to be classified is among the locale neutral fields
			if (currentLayerField.equals(WebApplication.getResourceBundle().getString(decode("")))) //$NON-NLS-1$
			{
				logger.log(Level.INFO, decode("")); //$NON-NLS-1$
				return;
			}
			IMapServerObjects mapServerObjects = new IMapServerObjectsProxy(webMap.getServer());
			ILayer layer = mapServerObjects.getLayer(webMap.getFocusMapName(), currentLayerId);
			IGeoFeatureLayer geoFLayer = new IGeoFeatureLayerProxy(layer);
			IFeatureLayer featureLayer = new IFeatureLayerProxy(layer);
			IFeatureClass fClass = new IFeatureClassProxy(featureLayer.getFeatureClass());
			ITable table = new ITableProxy(fClass);
			if (currentLayerField.equals(currentLayerNormField)|| WebApplication.getResourceBundle().getString(decode("")).equals(currentLayerNormField)) //$NON-NLS-1$
				// no normalization
				currentLayerNormField = null;
			// find breaks given classification method
			double[] breaks = computeClassBreaks(classificationType, table, currentLayerField, currentLayerNormField, breakCount);
			// create equal color ramp
			IEnumColors pEnumColors = createColorRamp(getRgbColor(startColor), getRgbColor(endColor), breaks.length - 1);
			// create class breaks renderer with the given breaks and set to the geo feature layer
			IClassBreaksRenderer classRenderer = createClassBreaksRenderer(breaks, pEnumColors, currentLayerField,
					currentLayerNormField, breaks.length - 1, fClass.getShapeType());
			// apply the new renderer
			IFeatureRendererProxy featureRenderer = new IFeatureRendererProxy(classRenderer);
			geoFLayer.setRendererByRef(featureRenderer);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e); //$NON-NLS-1$
		}
	}

	/**
	 * Creates a color ramp.
	 */
	private IEnumColors createColorRamp(IRgbColor fromColor, IRgbColor toColor, int breakCount) throws Exception {
		Object clazzRamp = webMap.createServerObject(AlgorithmicColorRamp.getClsid());
		IAlgorithmicColorRamp colorRamp = new IAlgorithmicColorRampProxy(clazzRamp);
		colorRamp.setAlgorithm(1);
		colorRamp.setFromColor(fromColor);
		colorRamp.setToColor(toColor);
		colorRamp.setSize(breakCount);
		boolean[] rampCreated = { false };
		colorRamp.createRamp(rampCreated);
		if (rampCreated[0])
			return colorRamp.getColors();
		else
			return null;
	}

	/**
	 * Computes the breaks for classification.
	 */
	private double[] computeClassBreaks(int calcType, ITable table, String layerField, String layerNormalizationField,
			int breakCount) throws Exception {
		Object clazzBTH = webMap.createServerObject(BasicTableHistogram.getClsid());
		IBasicHistogram basicTableHist = new IBasicHistogramProxy(clazzBTH);
		ITableHistogram tableHist = new ITableHistogramProxy(basicTableHist);
		tableHist.setField(layerField);
		if (layerNormalizationField != null)
			tableHist.setNormField(layerNormalizationField);
		tableHist.setTableByRef(table);
		int[] classes;
		classes = new int[1];
		classes[0] = breakCount;
		Object[] values = new Object[1];
		Object[] freq = new Object[1];
		basicTableHist.getHistogram(values, freq);
		IClassifyGEN classifier = null;
		if (calcType == EQUALINTERVAL) {
			classifier = new IClassifyGENProxy(webMap.createServerObject(EqualInterval.getClsid()));
		} else if (calcType == QUANTILE) {
			classifier = new IClassifyGENProxy(webMap.createServerObject(Quantile.getClsid()));
		} else if (calcType == NATURALBREAKS) {
			classifier = new IClassifyGENProxy(webMap.createServerObject(NaturalBreaks.getClsid()));
		}
		classifier.classify(values[0], freq[0], classes);
		return (double[]) classifier.getClassBreaks();
	}

	/**
	 * Create a class breaks renderer.
	 */
	private IClassBreaksRenderer createClassBreaksRenderer(double[] quantiles, IEnumColors pEnumColors, String layerField,
			String layerNormalizationField, int classCount, int shapeType) throws Exception {
		Object classClazz = webMap.createServerObject(ClassBreaksRenderer.getClsid());
		IClassBreaksRenderer classRenderer = new IClassBreaksRendererProxy(classClazz);
		classRenderer.setField(layerField);
		classRenderer.setBreakCount(classCount);
		classRenderer.setMinimumBreak(quantiles[0]);
		classRenderer.setSortClassesAscending(true);
		ISymbol pSym = null;
		for (int i = 0; i < classCount; i++) {
			pSym = createSymbol(shapeType, pEnumColors.next());
			double lowerBound = quantiles[i];
			double upperBound = quantiles[i + 1];
			classRenderer.setSymbol(i, pSym);
			classRenderer.setBreak(i, upperBound);

			if (layerNormalizationField != null)
				classRenderer.setNormField(layerNormalizationField);

			classRenderer.setLabel(i, lowerBound + decode("") + upperBound); //$NON-NLS-1$
		}
		return classRenderer;
	}

	/**
	 * Creates a marker symbol for points, a fill symbol for polygons and a line symbol otherwise.
	 */
	private ISymbol createSymbol(int geometryType, IColor pColor) throws Exception {
		ISymbol pSym = null;
		switch (geometryType) {
		case 1:
			Object clazzMS = webMap.createServerObject(SimpleMarkerSymbol.getClsid());
			ISimpleMarkerSymbol sms = new ISimpleMarkerSymbolProxy(clazzMS);
			sms.setColor(pColor);
			sms.setStyle(markerStyle);
			sms.setSize(markerSize);
			pSym = new ISymbolProxy(sms);
			break;
		case 4:
			Object clazzPF = webMap.createServerObject(SimpleFillSymbol.getClsid());
			ISimpleFillSymbol sfs = new ISimpleFillSymbolProxy(clazzPF);
			sfs.setColor(pColor);
			sfs.setStyle(fillStyle);
			sfs.getOutline().setWidth(outlineWidth);
			Object clazzRgb = webMap.createServerObject(RgbColor.getClsid());
			IRgbColor outlineColor = new IRgbColorProxy(clazzRgb);
			outlineColor.setRed(0);
			outlineColor.setGreen(0);
			outlineColor.setBlue(0);
			sfs.getOutline().setColor(outlineColor);
			pSym = new ISymbolProxy(sfs);
			break;
		default:
			Object clazzLS = webMap.createServerObject(SimpleLineSymbol.getClsid());
			ISimpleLineSymbol sls = new ISimpleLineSymbolProxy(clazzLS);
			sls.setColor(pColor);
			sls.setStyle(lineStyle);
			sls.setWidth(lineWidth);
			pSym = new ISymbolProxy(sls);
			break;

		}
		return pSym;
	}

	/**
	 * Just apply a single symbol.
	 */
	public void applySingleSymbol() throws Exception {
		IMapServerObjects pMSO = new IMapServerObjectsProxy(webMap.getServer());
		ILayer layer = pMSO.getLayer(webMap.getFocusMapName(), currentLayerId);
		IGeoFeatureLayer geoFLayer = new IGeoFeatureLayerProxy(layer);
		IFeatureLayer featureLayer = new IFeatureLayerProxy(layer);
		IFeatureClass pFeatureClass = new IFeatureClassProxy(featureLayer.getFeatureClass());
		Object clazzSGR = webMap.createServerObject(SimpleRenderer.getClsid());
		ISimpleRenderer sgRenderer = new ISimpleRendererProxy(clazzSGR);
		IRgbColor selColor = getRgbColor(getStartColor());
		ISymbol pSym = createSymbol(pFeatureClass.getShapeType(), selColor);
		sgRenderer.setSymbolByRef(pSym);
		// apply the new renderer
		IFeatureRendererProxy featureRenderer = new IFeatureRendererProxy(sgRenderer);
		geoFLayer.setRendererByRef(featureRenderer);
	}

	/**
	 * Returns a new RGB color set with selRgbColor.
	 * 
	 * @param selRgbColor RGB color to set.
	 * @return RGB color set with selRgbColor.
	 * @throws Exception if the string does not hold exactly three values
	 */
	public IRgbColor getRgbColor(String selRgbColor) throws Exception {
		StringTokenizer rgbToken = new StringTokenizer(selRgbColor, ""); //$NON-NLS-1$
		IRgbColor retColor = null;
		if (rgbToken.countTokens() == 3) {
			Object newRGBClazz = webMap.createServerObject(RgbColor.getClsid());
			retColor = new IRgbColorProxy(newRGBClazz);
			retColor.setRed(Integer.parseInt(String.valueOf(rgbToken.nextElement())));
			retColor.setGreen(Integer.parseInt(String.valueOf(rgbToken.nextElement())));
			retColor.setBlue(Integer.parseInt(String.valueOf(rgbToken.nextElement())));
		} else {
			throw new Exception(decode("")); //$NON-NLS-1$
		}
		return retColor;
	}

	/**
	 * Returns first feature layer id - or -1 if none.
	 */
	private int findDefaultLayerId() {
		ArrayList schemaData = webMap.getFeatureLayers();
		int dataCount = schemaData.size();
		int layerId = -1;
		if (dataCount > 0) {
			SelectItem pItem = (SelectItem) schemaData.get(0);
			layerId = ((Integer) pItem.getValue()).intValue();
		}
		return layerId;
	}

	/**
	 * Returns true if the feature layer id given exists in the map; false otherwise.
	 */
	private boolean hasFeatureLayer(int layerId) {
		Hashtable schemaData = webMap.getFeatureLayers(null);
		boolean hasFeatureLayer = false;
		if (schemaData.size() > 0) {
			Enumeration enDL = schemaData.keys();
			while (enDL.hasMoreElements()) {
				int checkLayerId = Integer.parseInt(String.valueOf(enDL.nextElement()));
				if (layerId == checkLayerId) {
					hasFeatureLayer = true;
					break;
				}
			}
		}
		return hasFeatureLayer;
	}

	/**
	 * Returns a list of fields for a feature layer. If no such fields, returns null.
	 */
	private ArrayList readLayerFields() {
		try {
			ArrayList fields = null;
			IMapLayerInfos mapLayerInfos = webMap.getServer().getServerInfo(webMap.getFocusMapName()).getMapLayerInfos();
			for (int k = 0; k < mapLayerInfos.getCount(); k++) {
				IMapLayerInfo mapLayerInfo = mapLayerInfos.getElement(k);
				if (mapLayerInfo.getID() == currentLayerId) {
					IFields layerFields = mapLayerInfo.getFields();
					int fieldCount = layerFields.getFieldCount();
					if (fieldCount > 0) {
						fields = new ArrayList(fieldCount);
						for (int i = 0; i < fieldCount; i++) {
							IField aField = layerFields.getField(i);
							fields.add(aField.getType() + "" + aField.getName()); //$NON-NLS-1$
						}
					}
				}
			}
			return fields;
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e); //$NON-NLS-1$
		}
	}

	/**
	 * Restores cached fields for the current active layer, if any; otherwise fetches the fields using remote ags calls and then repeats the restoring
	 */
	private void restoreCachedFields() {
		try {
			Hashtable layerFieldCache = (Hashtable) fieldCache.get(webMap.getFocusMapName());
			if (layerFieldCache != null) {
				Hashtable layerFields = (Hashtable) layerFieldCache.get(new Integer(currentLayerId));
				if (layerFields != null) {
					this.layerFields.clear();
					classificationLayerFields.clear();
					this.layerFields.addAll((ArrayList) layerFields.get(decode(""))); //$NON-NLS-1$
					classificationLayerFields.addAll((ArrayList) layerFields.get(decode(""))); //$NON-NLS-1$
					return;
				}
			}
			//cache not found; fetch and restore
			cacheFieldItems(readLayerFields());
			restoreCachedFields();
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e); //$NON-NLS-1$
		}
	}

	/**
	 * Caches the current layer field items for a) classification fields b)other fields
	 */
	private void cacheFieldItems(ArrayList layerFields) {
		try {
			ArrayList classificationLayerFields = new ArrayList();
			ArrayList allLayerFields = new ArrayList();
			if (layerFields != null) {
				//spit out field types and names
				for (int s = 0; s < layerFields.size(); s++) {
					String columnString = layerFields.get(s).toString();
					int fieldType = Integer.parseInt(columnString.substring(0, columnString.indexOf(""))); //$NON-NLS-1$
					String fieldName = columnString.substring(columnString.indexOf("") + 1); //$NON-NLS-1$
					// numeric field types can be classified
					if (fieldType == 3 || fieldType == 1 || fieldType == 2
							|| fieldType == 0) {
						classificationLayerFields.add(new SelectItem(fieldName, fieldName, fieldName));
						allLayerFields.add(new SelectItem(fieldName, fieldName, fieldName));
					} else {
						allLayerFields.add(new SelectItem(fieldName, fieldName, fieldName));
					}
				}
			}
			// add id field which is neutral to locales
			String idLabel = WebApplication.getResourceBundle().getString(decode("")); //$NON-NLS-1$
			// add as the first; we know the localized value
			allLayerFields.add(0, new SelectItem(idLabel, idLabel, idLabel));
			classificationLayerFields.add(0, new SelectItem(idLabel, idLabel, idLabel));

			Hashtable fieldLists = new Hashtable(2);
			fieldLists.put(decode(""), allLayerFields); //$NON-NLS-1$
			fieldLists.put(decode(""), classificationLayerFields); //$NON-NLS-1$
			Hashtable layerFieldCache = (Hashtable) fieldCache.get(webMap.getFocusMapName());
			if (layerFieldCache == null) // first 
				layerFieldCache = new Hashtable();
			layerFieldCache.put(new Integer(this.currentLayerId), fieldLists);
			fieldCache.put(webMap.getFocusMapName(), layerFieldCache);
		} catch (Exception e) {
			throw new IllegalStateException(decode("") + e); //$NON-NLS-1$
		}
	}

	/**
	 * Returns a list of field names for current layer
	 * 
	 * @return returns a list of {@link javax.faces.model.SelectItem}s; holds all field names for the layer
	 */
	public ArrayList getLayerFields() {
		return layerFields;
	}

	/**
	 * Returns a list of field names for current layer valid for classification
	 * 
	 * @return returns a list of {@link javax.faces.model.SelectItem}s; holds field names for the layer that are applicable for classification
	 */
	public ArrayList getClassificationLayerFields() {
		return classificationLayerFields;
	}

	/**
	 * Returns supported classification types
	 * 
	 * @return returns a list of {@link javax.faces.model.SelectItem}s
	 */
	public ArrayList getClassificationTypes() {
		if (classificationTypes != null)
			return classificationTypes;
		classificationTypes = new ArrayList(3);
		ResourceBundle rb = WebApplication.getResourceBundle();
		classificationTypes.add(new SelectItem(new Integer(EQUALINTERVAL), rb.getString(decode("")), String.valueOf(EQUALINTERVAL))); //$NON-NLS-1$
		classificationTypes.add(new SelectItem(new Integer(QUANTILE), rb.getString(decode("")), String.valueOf(QUANTILE))); //$NON-NLS-1$
		classificationTypes.add(new SelectItem(new Integer(NATURALBREAKS), rb.getString(decode("")), String.valueOf(NATURALBREAKS))); //$NON-NLS-1$
		return classificationTypes;
	}

	/**
	 * Returns possible break counts
	 */
	public ArrayList getBreaks() {
		if (breaks != null)
			return this.breaks;
		breaks = new ArrayList(BREAKS);
		for (int i = 1; i <= BREAKS; i++)
			this.breaks.add(new SelectItem(new Integer(i), String.valueOf(i), String.valueOf(i)));
		return this.breaks;
	}

	/**
	 * Sets current layer id
	 * 
	 * @param currentLayerId layer id
	 */
	public void setCurrentLayerId(int currentLayerId) {
		this.currentLayerId = currentLayerId;
		restoreCachedFields();
	}

	/**
	 * Returns current layer id
	 */
	public int getCurrentLayerId() {
		return currentLayerId;
	}

	/**
	 * Set current layer field to be classified
	 * 
	 * @param currentLayerField field name to be classified
	 */
	public void setCurrentLayerField(String currentLayerField) {
		this.currentLayerField = currentLayerField;
	}

	/**
	 * Returns current layer field name to be classified
	 */
	public String getCurrentLayerField() {
		return currentLayerField;
	}

	/**
	 * Set current layer optional normalization field
	 * 
	 * @param currentLayerNormField field name to be used as normalization instead of null
	 */
	public void setCurrentLayerNormField(String currentLayerNormField) {
		this.currentLayerNormField = currentLayerNormField;
	}

	/**
	 * Returns current layer optional normalization field
	 */
	public String getCurrentLayerNormField() {
		return currentLayerNormField;
	}

	/**
	 * Set classification type
	 * 
	 * @param classificationType one of {@link AGSThematic#EQUALINTERVAL}, {@link AGSThematic#QUANTILE}, or {@link AGSThematic#NATURALBREAKS}
	 */
	public void setClassificationType(int classificationType) {
		this.classificationType = classificationType;
	}

	/**
	 * Returns classification type
	 */
	public int getClassificationType() {
		return classificationType;
	}

	/**
	 * Set number of breaks 
	 * 
	 * @param breakCount number of breaks
	 */
	public void setBreak(int breakCount) {
		this.breakCount = breakCount;
	}

	/**
	 * Returns number of breaks
	 */
	public int getBreak() {
		return breakCount;
	}

	/**
	 * Set start color for ramp
	 * 
	 * @param startColor an RGB color string holding three values
	 */
	public void setStartColor(String startColor) {
		this.startColor = startColor;
	}

	/**
	 * Returns start color for ramp
	 * 
	 * @return an RGB color string holding three values
	 */
	public String getStartColor() {
		return startColor;
	}

	/**
	 * Set end color for ramp
	 * 
	 * @param endColor an RGB color string holding three values
	 */
	public void setEndColor(String endColor) {
		this.endColor = endColor;
	}

	/**
	 * Returns end color for ramp
	 * 
	 * @return an RGB color string holding three values
	 */
	public String getEndColor() {
		return endColor;
	}

	/**
	 * Sets the start color string used only by the viewer
	 * 
	 * @param startColorHex start color string only for viewer
	 */
	public void setStartColorHex(String startColorHex) {
		this.startColorHex = startColorHex;
	}

	/**
	 * Returns the start color string used only by the viewer
	 */
	public String getStartColorHex() {
		return startColorHex;
	}

	/**
	 * Sets the end color string used only by the viewer
	 * 
	 * @param endColorHex end color string only for viewer
	 */
	public void setEndColorHex(String endColorHex) {
		this.endColorHex = endColorHex;
	}

	/**
	 * Returns the end color string used only by the viewer
	 */
	public String getEndColorHex() {
		return endColorHex;
	}

	/**
	 * Sets visibility flag to get this dialog to be displayed or not
	 */
	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	/**
	 * Detects if this dialog is to be displayed or not
	 */
	public boolean isVisibility() {
		return visibility;
	}

	/**
	 * Unscrambles a string constant by XOR with a repeating five-value pattern.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int mask;
			switch (i % 5) {
			case 0:
				mask = 120;
				break;
			case 1:
				mask = 42;
				break;
			case 2:
				mask = 70;
				break;
			case 3:
				mask = 111;
				break;
			default:
				mask = 79;
				break;
			}
			chars[index] = (char) (c ^ mask);
		}
		return new String(chars);
	}
	
}
