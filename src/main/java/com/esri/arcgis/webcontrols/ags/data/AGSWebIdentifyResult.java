package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.IFeatureLayerProxy;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerIdentifyResult;
import com.esri.arcgis.carto.IMapServerObjects;
import com.esri.arcgis.carto.IMapServerObjectsProxy;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.WebIdentifyResult;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The WebIdentifyResult object contains the results of a map identify.
 */
public class AGSWebIdentifyResult extends WebIdentifyResult {
    private String name;
    private ArrayList properties = new ArrayList();

    public AGSWebIdentifyResult(IMapServerIdentifyResult result, AGSWebIdentifyResults results) {
        try {
            name = result.getName();
            // determine the shape field name for the layer so that can be excluded from the properties
            IMapServer mapServer = results.getWebContext().getServer();
            IMapServerObjects mapServerObjects = new IMapServerObjectsProxy(mapServer);
            IFeatureLayerProxy featureLayer = new IFeatureLayerProxy(
                mapServerObjects.getLayer(results.getMapName(), result.getLayerID()));
            String shapeFieldName = featureLayer.getFeatureClass().getShapeFieldName();
            // get all of the properties for the identify result
            Object[] resultFieldNames = new Object[1];
            Object[] resultFieldValues = new Object[1];
            result.getProperties().getAllProperties(resultFieldNames, resultFieldValues);
            String[] resultFieldNames2 = (String[]) resultFieldNames[0];
            Object[] resultFieldValues2 = (Object[]) resultFieldValues[0];
            // add the name,value pair strings for each property
            for (int i = 0; i < resultFieldNames2.length; i++) {
                // skip shape field
                if (!shapeFieldName.equals(resultFieldNames2[i])) {
                    String[] propValue = new String[2];
                    propValue[0] = resultFieldNames2[i];
                    // special case for shape field (already excluded above), get the geometry string
                    propValue[1] = (shapeFieldName.equals(resultFieldNames2[i])) ?
                        // geometry string is the name of the feature geometry type
                        AOUtil.getGeometryTypeString(result.getShape().getGeometryType()) :
                        // else normal case, toString(); a null value shows empty
                        (resultFieldValues2[i] == null) ? "" : resultFieldValues2[i].toString();
                    properties.add(propValue);
                } // if
            } // for each property

        } catch (Exception e) {
            String message = decode("");
            throw new IllegalStateException(message + e);
        } // catch

    } // constructor

    public String getName() {
        return name;
    }

    public Collection getProperties() {
        return properties;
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
                    key = 8;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

} // class AGSWebIdentifyResult
