package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.io.Serializable;

/**
 * This class is the parent class for classes that represent
 * geometric structures within a map
 */
public abstract class WebGeometry implements Serializable {
 
    protected WebSpatialReference spatialReference;

    /**
     * Returns a new WebGeometry object that is the result of transforming
     * a copy of this WebGeometry into a WebGeometry that can be rendered by the
     * given map object
     * @param map
     * @return
     */
    public abstract WebGeometry toMapGeometry( WebMap map );

    /**
     * Returns a new WebGeometry object that is the result of transforming
     * a copy of this WebGeometry into a WebGeometry that can be rendered by the
     * given map parameters
     * @param clientExtent the extent of the map on the client
     * @param browserMapWidth the width in pixels of the map on the client
     * @param browserMapHeight the height in pixels of the map on the client
     * @return
     */
    public  WebGeometry toMapGeometry(WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) { return null;}

    /**
     * Returns a new WebGeometry object that is the result of transforming
     * a copy of this WebGeometry into a WebGeometry that can be rendered by the
     * server ADF
     * @param map
     * @return
     */
    public abstract WebGeometry fromMapGeometry( WebMap map );

    /**
     * Returns a new WebGeometry object that is the result of transforming
     * a copy of this WebGeometry into a WebGeometry that can be rendered by the
     * server ADF
     * @param clientExtent the extent of the map on the client
     * @param browserMapWidth the width in pixels of the map on the client
     * @param browserMapHeight the height in pixels of the map on the client
     * @return
     */
    public WebGeometry fromMapGeometry(WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) { return null;}

    /**
     * Returns the spatial reference of this geometry
     * @return
     */
    public WebSpatialReference getSpatialReference() {
        return spatialReference;
    }

    /**
     * Sets the spatial reference of this geometry
     * @param spatialReference
     */
    public void setSpatialReference( WebSpatialReference spatialReference ) {
        this.spatialReference = spatialReference;
    }

    /**
     * Returns a new WebGeometry object of this geometry projected into the
     * given spatial reference.
     * @param newReference
     * @return
     */
    public abstract WebGeometry project( WebSpatialReference newReference );

    /**
     * Specifies the return geometry type
     * @return
     */
    public abstract String getGeometryType();

    /*
    we don't do equality with a tolerance
    */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof WebGeometry) {
            WebGeometry g = (WebGeometry)obj;
            return getGeometryType().equals(g.getGeometryType()) && (spatialReference == null ? g.spatialReference == null : spatialReference.equals(g.spatialReference));
        } else return false;
    }

    public static int expandCount = 0;

}
