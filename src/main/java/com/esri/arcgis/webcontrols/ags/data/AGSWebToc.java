package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.IImageTypeProxy;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IMapLayerInfos;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerLegendInfo;
import com.esri.arcgis.carto.IMapServerLegendInfos;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.TocNode;
import com.esri.arcgis.webcontrols.data.WebToc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * <p><code>AGSWebToc</code> is the table of contents of an <code>AGSWebMap</code>: a tree per
 * data frame, with a node per layer and, below each layer, its legend from the server.</p>
 * <p>Node keys follow the order of data frames, layers and legend entries, so they stay the
 * same when the tree is rebuilt.</p>
 */
public class AGSWebToc extends WebToc {

	private int imageFormat = AGSWebMap.DEFAULT_IMAGE_FORMAT;
	private AGSWebMap webMap;
	private ArrayList dataFrames;	// root nodes of every data frame, built on first use

	public AGSWebToc(AGSWebMap webMap) {
		super(webMap);
		this.webMap = webMap;
	}

	/**
	 * Returns the root nodes of the data frames; only that of the focus map if not every data frame is shown.
	 */
	public Collection getDataFrames() {
		if (null == dataFrames) {
			dataFrames = buildDataFrames();
		}
		if (showAllDataFrames) {
			return dataFrames;
		}
		for (Iterator iter = dataFrames.iterator(); iter.hasNext();) {
			TocNode node = (TocNode) iter.next();
			if (node.getContent().getText().equals(webMap.getFocusMapName())) {
				return Collections.singletonList(node);
			}
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Rebuilds the tree, so that the legend is fetched again; nodes keep their expansion.
	 */
	public void reload() {
		ArrayList oldDataFrames = dataFrames;
		dataFrames = buildDataFrames();
		if (null == oldDataFrames) {
			return;
		}
		for (int i = 0; i < oldDataFrames.size() && i < dataFrames.size(); i++) {
			copyExpanded((TocNode) oldDataFrames.get(i), (TocNode) dataFrames.get(i));
		}
	}

	private static void copyExpanded(TocNode from, TocNode to) {
		to.setExpanded(from.isExpanded());
		Iterator fromChildren = from.getChildren().iterator();
		Iterator toChildren = to.getChildren().iterator();
		while (fromChildren.hasNext() && toChildren.hasNext()) {
			copyExpanded((TocNode) fromChildren.next(), (TocNode) toChildren.next());
		}
	}

	/**
	 * Builds a root node per data frame with its layers and their legends; the focus map,
	 * or every data frame if so set, is expanded to the expand level.
	 */
	private ArrayList buildDataFrames() {
		IMapServer server = webMap.getServer();
		IImageType imageType = new IImageTypeProxy(webMap.createServerObject(ImageType.getClsid()));
		imageType.setFormat(imageFormat);
		imageType.setReturnType(isMimeData() ? 1 : 0);

		ArrayList roots = new ArrayList();
		Iterator iter = ((AGSWebContext) webMap.getWebContext()).getDataFrames().iterator();
		for (int index = 0; iter.hasNext(); index++) {
			String mapName = (String) iter.next();
			TocNode root = new TocNode(new AGSTocDataFrame(mapName, webMap), index);

			Hashtable layerNodes = new Hashtable();
			IMapLayerInfos layerInfos = server.getServerInfo(mapName).getMapLayerInfos();
			for (int i = 0; i < layerInfos.getCount(); i++) {
				IMapLayerInfo layerInfo = layerInfos.getElement(i);
				layerNodes.put(new Integer(layerInfo.getID()), root.addChild(new AGSTocLayer(layerInfo, mapName, webMap)));
			}

			IMapServerLegendInfos legendInfos = server.getLegendInfo(mapName, null, imageType);
			for (int i = 0; i < legendInfos.getCount(); i++) {
				IMapServerLegendInfo legendInfo = legendInfos.getElement(i);
				TocNode layerNode = (TocNode) layerNodes.get(new Integer(legendInfo.getLayerID()));
				if (null == layerNode) {
					continue;
				}
				String heading = legendInfo.getHeading();
				if (null != heading && heading.length() > 0) {
					layerNode.addChild(new AGSTocHeadingPatch(heading));
				}
				for (int j = 0; j < legendInfo.getClassCount(); j++) {
					layerNode.addChild(new AGSTocSymbolPatch(legendInfo.getLabel(j), legendInfo.getSymbolImage(j), this));
				}
			}

			if (expandAllDataFrames || mapName.equals(webMap.getFocusMapName())) {
				root.setAllExpanded(true, expandLevel);
			}
			roots.add(root);
		}
		return roots;
	}

	public void setImageFormat(String format) {
		super.setImageFormat(format);
		imageFormat = AOUtil.getImageFormat(format);
	}

	public boolean isMimeData() {
		return ((AGSWebContext) webMap.getWebContext()).isMimeOnly() || super.isMimeData();
	}
}
