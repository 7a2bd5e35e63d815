/*
 * Represents an unordered set of points on top of WebPointCollection, which holds the point list
 * and supplies the helpers that convert points between map and client coordinates. Each conversion
 * method calls the matching inherited helper and wraps the returned list in a new WebMultiPoint,
 * leaving the receiver unchanged. Projection handles each point one by one, and equality narrows
 * the inherited check to WebMultiPoint instances.
 */
package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a MultiPoint type and a collection of the
 * WebPoint class.
 */
public class WebMultiPoint extends WebPointCollection {

    private static final long serialVersionUID = 1L;
    private static final String geometryType;

    // decodes the XOR-obfuscated string constant
    static {
        char[] cs = "".toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, so index 7 uses the
        // case 2 key; the interned result is cached once per class load.
        for ( int i = 0; i < cs.length; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 22;
                    break;
            }
            cs[i] = (char) ( cs[i] ^ key );
        }
        geometryType = new String( cs ).intern();
    }


    public WebMultiPoint( List<? extends WebPoint> points ) {
        super( points );
        
    }
    
    public WebMultiPoint( WebSpatialReference spatialReference ) {
        super( spatialReference );
        
    }
    
    public WebMultiPoint() {
        // The cast selects the spatial-reference constructor, since a bare null would match the
        // list constructor too.
        this( (WebSpatialReference)null);
        
    }

    // documentation in WebGeometry
    @Override
    public String getGeometryType() {
        return geometryType;
    }

    // documentation in WebGeometry
    @Override
    public WebMultiPoint fromMapGeometry( WebMap map ) {
        
        return new WebMultiPoint( fromMapPoints( map ) );
        
    }

    // documentation in WebGeometry
    @Override
    public WebMultiPoint fromMapGeometry( WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) {
        return new WebMultiPoint( fromMapPoints( clientExtent, browserMapWidth, browserMapHeight ) );
    }

    // documentation in WebGeometry
    @Override
    public WebMultiPoint toMapGeometry( WebMap map ) {
        return new WebMultiPoint( toMapPoints( map ) );
        
    }

    // documentation in WebGeometry
    @Override
    public WebMultiPoint toMapGeometry( WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) {
        return new WebMultiPoint( toMapPoints( clientExtent, browserMapWidth, browserMapHeight ) );
    }

    // documentation in WebGeometry
    @Override
    public WebMultiPoint project(WebSpatialReference newReference) {
        // Returns the receiver itself rather than a copy when no projection is needed, so callers
        // may get back the same instance.
        if ( spatialReference == null || newReference == null || spatialReference.equals( newReference ) )
            return this;
        if ( points == null || points.size() <= 0 )
            return this;
        List<WebPoint> ps = new ArrayList<WebPoint>();
        for ( WebPoint p : points ) {
            // Each point projects itself, so the new list keeps one entry per input point, in the
            // same order.
            ps.add( p.project( newReference ) );
        }
        return new WebMultiPoint( ps );
    }

    /**
     * This method is used to determine equality of two WebMultiPoint
     * objects
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof WebMultiPoint) {
            // Only the class is checked here; the points and spatial reference are compared by the
            // inherited equals, so a WebPath with identical points is never equal to this.
            return super.equals(obj);
        } else return false;
    }
}
