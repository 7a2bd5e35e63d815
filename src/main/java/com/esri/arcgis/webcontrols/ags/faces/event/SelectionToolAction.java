/*
 * Selects features on one layer of the focused map with a click or a drag box, as a map tool
 * action. execute reads the selection state from the web context and turns the box's pixel corners
 * into a map-space envelope. It then queries the IDs of features that intersect the envelope on
 * the layer named by the selection state. Those IDs replace, are removed from, or are added to
 * that layer's selection, depending on the selection option. Each path that completes ends with a
 * map refresh, and a missing selection state or unknown layer ID stops it with
 * IllegalStateException.
 */
package com.esri.arcgis.webcontrols.ags.faces.event;

import com.esri.arcgis.carto.IFeatureLayerProxy;
import com.esri.arcgis.carto.IGraphicElements;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDescriptions;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.geodatabase.IEnumIDs;
import com.esri.arcgis.geodatabase.IFIDSet;
import com.esri.arcgis.geodatabase.IFIDSet2Proxy;
import com.esri.arcgis.geodatabase.ISpatialFilter;
import com.esri.arcgis.geodatabase.ISpatialFilterProxy;
import com.esri.arcgis.geodatabase.SpatialFilter;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IEnvelopeProxy;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.webcontrols.ags.data.AGSRefreshId;
import com.esri.arcgis.webcontrols.ags.data.AGSSelection;
import com.esri.arcgis.webcontrols.ags.data.AGSWebContext;
import com.esri.arcgis.webcontrols.ags.data.AGSWebMap;
import com.esri.arcgis.webcontrols.faces.event.ClientPoint;
import com.esri.arcgis.webcontrols.faces.event.DragRectangleArgs;
import com.esri.arcgis.webcontrols.faces.event.IMapToolAction;
import com.esri.arcgis.webcontrols.faces.event.MapEventArgs;

public class SelectionToolAction implements IMapToolAction {

    /**
     * Size in pixels at or below which a drag counts as a click; the same value pads a click out
     * into a small box.
     */
    protected static final int PIXEL_TOLERANCE = 2;

    public void execute(MapEventArgs event) throws Exception {
        
        AGSWebContext webContext = (AGSWebContext) event.getWebContext();
        // The selection state must be stored in the context under this attribute beforehand, since
        // without it neither the layer nor the option is known.
        AGSSelection selection = (AGSSelection) webContext.getAttribute(decodeString(""));
        if (selection == null) {
            throw new IllegalStateException(decodeString(""));
        }
        DragRectangleArgs dragArgs = (DragRectangleArgs) event.getClientActionArgs();
        ClientPoint ulPnt = dragArgs.getUpperLeft();
        ClientPoint lrPnt = dragArgs.getLowerRight();
        int x1 = ulPnt.getX();
        int y1 = ulPnt.getY();
        int x2 = lrPnt.getX();
        int y2 = lrPnt.getY();
        // A click, where both sides are at most 2 pixels, is widened by 2 pixels each way so it
        // still covers something: a 1x1 drag at (100,50) becomes the box (98,48) to (102,52). A
        // 2x3 drag is kept as drawn because its height exceeds the tolerance.
        if (dragArgs.getWidth() <= PIXEL_TOLERANCE && dragArgs.getHeight() <= PIXEL_TOLERANCE) {
            x1 -= PIXEL_TOLERANCE;
            y1 -= PIXEL_TOLERANCE;
            x2 += PIXEL_TOLERANCE;
            y2 += PIXEL_TOLERANCE;
        }
        AGSWebMap webMap = (AGSWebMap) webContext.getWebMap();
        IMapDescription mapDescription = webMap.getFocusMapDescription();
        // Custom graphics on the focus map description are cleared on every selection, before the
        // query runs.
        IGraphicElements selectGraphicElements = mapDescription.getCustomGraphics();
        if (selectGraphicElements != null) {
            selectGraphicElements.removeAll();
        }
        // Both corners are converted in one call, so point 0 is the upper-left corner and point 1
        // the lower-right, giving the envelope's two opposite corners.
        IPointCollection ptcoll = webMap.toMapPoints(new int[] { x1, x2 }, new int[] { y1, y2 });
        IEnvelope envelope = new IEnvelopeProxy(webMap.createServerObject(Envelope.getClsid()));
        envelope.putCoords(ptcoll.getPoint(0).getX(), ptcoll.getPoint(0).getY(), ptcoll.getPoint(1).getX(), ptcoll
                .getPoint(1).getY());
        // The envelope is projected into the map description's spatial reference before it becomes
        // the query geometry.
        envelope.project(mapDescription.getSpatialReference());
        ISpatialFilter spatialFilter = new ISpatialFilterProxy(webMap.createServerObject(SpatialFilter
                .getClsid()));
        spatialFilter.setGeometryByRef(envelope);
        // spatial relation: intersects
        spatialFilter.setSpatialRel(1);
        IMapServer server = webMap.getServer();
        ILayerDescriptions layerDescriptions = mapDescription.getLayerDescriptions();
        String serviceName = mapDescription.getName();
        ILayerDescription selectedLayerDescription = null;
        int selectedLayerId = selection.getSelectedLayerId();
        // A linear search for the description whose ID matches; the variable is reset to null on
        // every miss, so it is non-null after the loop only when the loop broke on a match.
        for (int i = 0; i < layerDescriptions.getCount(); i++) {
            selectedLayerDescription = layerDescriptions.getElement(i);
            if (selectedLayerDescription.getID() == selectedLayerId) {
                break;
            }
            selectedLayerDescription = null;
        }
        if (selectedLayerDescription == null) {
            throw new IllegalStateException(decodeString("") + selectedLayerId + decodeString(""));
        }
        IFeatureLayerProxy featureLayer = new IFeatureLayerProxy(new IMapServerObjectsProxy(server).getLayer(
                serviceName, selectedLayerId));
        // The filter needs the layer's shape field name to know which geometry column to test
        // against the envelope.
        spatialFilter.setGeometryField(featureLayer.getFeatureClass().getShapeFieldName());
        // Holds the IDs of the selected layer's features that intersect the envelope, possibly
        // none.
        IFIDSet selectedFIDSet = server.queryFeatureIDs(serviceName, selectedLayerId, spatialFilter);
        String selectionOption = selection.getSelectionOption();
        // Replace mode clears selected features and selection colour on every layer, so only the
        // new result, on the selected layer, stays selected.
        if (decodeString("").equals(selectionOption)) {
            for (int i = 0; i < layerDescriptions.getCount(); i++) {
                ILayerDescription layerDescription = layerDescriptions.getElement(i);
                layerDescription.setSelectionFeatures(null);
                layerDescription.setSelectionColorByRef(null);
            }
            selectedLayerDescription.setSelectionFeatures(selectedFIDSet);
            webContext.refresh(AGSRefreshId.MAP_OPERATION);
            return;
        }
        // Removal mode deletes from the existing set each new ID it already contains; with no
        // existing selection nothing changes but the map still refreshes.
        if (decodeString("").equals(selectionOption)) {
            IFIDSet existingSelectedFIDSet = selectedLayerDescription.getSelectionFeatures();
            if (existingSelectedFIDSet != null) {
                IEnumIDs selectedFIDs = new IFIDSet2Proxy(selectedFIDSet).getIDs();
                // A one-element array that receives find's yes/no answer as an out parameter.
                boolean[] contains = new boolean[1];
                // The enumerator is advanced exactly count() times, yielding one ID per step.
                for (int i = 0; i < selectedFIDSet.count(); i++) {
                    int fid = selectedFIDs.next();
                    existingSelectedFIDSet.find(fid, contains);
                    if (contains[0]) {
                        existingSelectedFIDSet.delete(fid);
                    }
                }
                selectedLayerDescription.setSelectionFeatures(existingSelectedFIDSet);
            }
            webContext.refresh(AGSRefreshId.MAP_OPERATION);
            return;
        }
        // Any other option adds: a layer with no selection takes the new set directly, otherwise
        // each new ID is added to the existing set, which is then written back.
        IFIDSet existingSelectedFIDSet = selectedLayerDescription.getSelectionFeatures();
        if (existingSelectedFIDSet == null) {
            selectedLayerDescription.setSelectionFeatures(selectedFIDSet);
            webContext.refresh(AGSRefreshId.MAP_OPERATION);
            return;
        }
        IEnumIDs selectedFIDs = new IFIDSet2Proxy(selectedFIDSet).getIDs();
        for (int i = 0; i < selectedFIDSet.count(); i++) {
            int fid = selectedFIDs.next();
            existingSelectedFIDSet.add(fid);
        }
        selectedLayerDescription.setSelectionFeatures(existingSelectedFIDSet);
        webContext.refresh(AGSRefreshId.MAP_OPERATION);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String s){char[] a = s.toCharArray();for (int x=0;x<a.length;x++){switch(x%5){case 0:a[x] = (char)(a[x]^0x35);break;case 1:a[x] = (char)(a[x]^0x41);break;case 2:a[x] = (char)(a[x]^0x78);break;case 3:a[x] = (char)(a[x]^0x7a);break;default:a[x] = (char)(a[x]^0x64);break;}}return new String(a);}
}
