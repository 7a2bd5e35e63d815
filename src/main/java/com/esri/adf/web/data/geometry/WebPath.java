/*
 * Represents an ordered path of points built on WebPointCollection, which stores the list and
 * supplies the conversion and projection helpers. Conversions to and from map coordinates wrap the
 * helper's point list in a new WebPath, leaving the receiver untouched. Projection delegates to
 * projectPoints and returns the receiver when nothing changed, and equality limits the inherited
 * comparison to WebPath instances.
 */
package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.util.List;

/**
 * This class represents a path and is a collection of the
 * WebPoint class.
 */
public class WebPath extends WebPointCollection {
    
    private static final long serialVersionUID = 1L;
    private static final String geometryType;

    public WebPath( List<? extends WebPoint> points ) {
        super( points );
        
    }
    
    public WebPath( WebSpatialReference spatialReference ) {
        super( spatialReference );
        
    }
    
    public WebPath() {
        // Passes a null spatial reference straight to the superclass; the cast selects the
        // reference constructor over the list constructor.
        super( (WebSpatialReference)null );
        
    }

    // documentation in WebGeometry
    @Override
    public String getGeometryType() {
        return geometryType;
    }

    // documentation in WebGeometry

    @Override
    public WebPath toMapGeometry( WebMap map ) {
        return new WebPath( toMapPoints( map ) );
        
    }

    ///// documentation in WebGeometry
    @Override
    public WebPath toMapGeometry( WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) {
        return new WebPath( toMapPoints( clientExtent, browserMapWidth, browserMapHeight ) );
    }

    // documentation in WebGeometry
    @Override
    public WebPath fromMapGeometry( WebMap map ) {
        return new WebPath( fromMapPoints( map ) );
        
    }

    // documentation in WebGeometry
    @Override
    public WebPath fromMapGeometry( WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) {
        return new WebPath( fromMapPoints( clientExtent, browserMapWidth, browserMapHeight ) );
    }

    // documentation in WebGeometry
    @Override
    public WebPath project(WebSpatialReference newReference) {
        if ( spatialReference == null || newReference == null || spatialReference.equals( newReference ) )
            return this;
        if ( points == null || points.size() <= 0 )
            return this;
        List<WebPoint> l = projectPoints( newReference );
        // projectPoints may return the very list it was given; this identity check then returns
        // the receiver instead of wrapping that shared list in a second WebPath.
        if ( l == points )
            return this;
        return new WebPath( l );
    }

    /**
     * This method is used to determine equality of two WebPath
     * objects
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof WebPath) {
            // Only the class is checked here; the points and spatial reference are compared by the
            // inherited equals.
            return super.equals(obj);
        } else return false;
    }

    // decodes the XOR-obfuscated string constant
    static {
        char[] cs = "".toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, so index 3 uses the
        // case 3 key; the interned result becomes the type name that getGeometryType returns.
        for ( int i = 0; i < cs.length; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 42;
                    break;
            }
            cs[i] = (char) ( cs[i] ^ key );
        }
        geometryType = new String( cs ).intern();
    }

}
