package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

import java.util.Arrays;

/**
 * This class represents the envelope that defines
 * the view extent of a given map
 */
public class WebExtent extends WebGeometry {
        
    private static final long serialVersionUID = 1L;
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;
    private static final String[] strings;

    // decodes the XOR-obfuscated string constants
    static {
        String[] encoded = { "", "", "" };
        strings = new String[encoded.length];
        for ( int n = 0; n < encoded.length; n++ ) {
            char[] cs = encoded[n].toCharArray();
            for ( int i = 0; i < cs.length; i++ ) {
                int key;
                switch ( i % 5 ) {
                    case 0:
                        key = 100;
                        break;
                    case 1:
                        key = 118;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 39;
                        break;
                    default:
                        key = 109;
                        break;
                }
                cs[i] = (char) ( cs[i] ^ key );
            }
            strings[n] = new String( cs ).intern();
        }
    }

    /**
     * Creates a WebExtent object with the given coordinates
     * @param minX
     * @param minY
     * @param maxX
     * @param maxY
     * @param spatialReference
     */
    public WebExtent( double minX, double minY, double maxX, double maxY, WebSpatialReference spatialReference ) {
        putCoords( minX, minY, maxX, maxY );
        this.spatialReference = spatialReference;
    }

    /**
     * Creates a WebExtent object with the given coordinates
     * @param minX
     * @param minY
     * @param maxX
     * @param maxY
     */
    public WebExtent( double minX, double minY, double maxX, double maxY ) {
        this(minX, minY, maxX, maxY, null);
    }

    /**
     * Creates a WebExtent object from another WebExtent object
     * @param extent
     */
    public WebExtent( WebExtent extent ) {
        this(extent.minX, extent.minY, extent.maxX, extent.maxY, extent.spatialReference );
    }

    /**
     * Creates a WebExtent object with two WebPoints
     * @param p1
     * @param p2
     */
    public WebExtent( WebPoint p1, WebPoint p2 ) {
        this( p1.getX(), p1.getY(), p2.getX(), p2.getY(), p2.spatialReference );
    }

    public WebExtent() {
        this(0, 0, 0, 0, null);
    }

    /**
     * Sets the coordinates defining the extent
     * @param minX
     * @param minY
     * @param maxX
     * @param maxY
     */
    public void putCoords( double minX, double minY, double maxX, double maxY )
    {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        normalize();
    }

    public double getMaxY() {
        if ( minY > maxY )
            normalize();
        return maxY;
    }

    public double getMaxX() {
        if ( minX > maxX )
            normalize();
        return maxX;
    }

    public double getMinY() {
        if ( minY > maxY )
            normalize();
        return minY;
    }

    public void setMinX( double minX ) {
        this.minX = minX;
    }

    public void setMaxY( double maxY ) {
        this.maxY = maxY;
    }

    public void setMaxX( double maxX ) {
        this.maxX = maxX;
    }

    public void setMinY( double minY ) {
        this.minY = minY;
    }

    public double getMinX() {
        if ( minX > maxX )
            normalize();
        return minX;
    }

    /* normalize data so minX < maxX and minY < max Y*/
    private void normalize() {
        if ( minX > maxX )
        {
            double temp = minX;
            minX = maxX;
            maxX = temp;
        }
        if ( minY > maxY )
        {
            double temp = minY;
            minY = maxY;
            maxY = temp;
        }
    }

    /**
     * Returns the width of this WebExtent object
     * @return
     */
    public double getWidth() {
        return Math.abs( ( maxX - minX ) );
    }

    /**
     * Returns the height of this WebExtent object
     * @return
     */
    public double getHeight() {
        return Math.abs( ( maxY - minY ) );
    }

    /**
     * This method is used to determine equality of two WebExtent
     * objects
     * This takes into account that two extents might be slightly
     * off while both representing the same extent
     * @param extent
     * @param tolerance  specified as percentage of the view extent, ie 0.01 = 1%
     * @return
     */
    public boolean equals( WebExtent extent, double tolerance ) {
        if ( extent == null ) return false;
        if ( super.equals(extent) == false ) return false;
        if ( this == extent ) return true;
        return (
                 Math.abs( minX - extent.minX ) <= tolerance * getWidth() &&
                            Math.abs( minY - extent.minY ) <= tolerance * getHeight() &&
                                       Math.abs( maxX - extent.maxX ) <= tolerance * getWidth() &&
                                                  Math.abs( maxY - extent.maxY ) <= tolerance * getHeight()
               );
    }

    /**
     * Returns true if the given point is contained by
     * the bounds of this extent object
     * @param p
     * @return
     */
    public boolean contains( WebPoint p ) {
        normalize();
        return ( p != null && p.getX() >= minX && p.getX() <= maxX && p.getY() >= minY && p.getY() <= maxY );
    }

    /**
     * Resizes the extent about its center to the given fraction of its current size
     * @param percent
     */
    public void expand( double percent ) {
        if ( percent <= 0 ) throw new IllegalArgumentException( strings[0] + percent + "" );
        normalize();
        double change = ( 1.0d - percent ) / 2.0d;
        double xchange = getWidth() * change;
        double ychange = getHeight() * change;
        minX += xchange;
        maxX -= xchange;
        minY += ychange;
        maxY -= ychange;
    }

    /**
     * Centers the extent at a given point
     * @param point
     */
    public void centerAt( WebPoint point ) {
        double newX = point.getX();
        double newY = point.getY();
        double width = getWidth() / 2;
        double height = getHeight() / 2;
        putCoords( ( newX - width ), ( newY - height ), ( newX + width ), ( newY + height ) );
    }

    // documentation in WebGeometry
    @Override
    public WebExtent fromMapGeometry( WebMap map ) {
        WebPoint p1 = getMinPoint().fromMapGeometry( map );
        WebPoint p2 = new WebPoint( maxX, maxY, spatialReference ).fromMapGeometry( map );
        return new WebExtent( p1, p2 );
    }

    // documentation in WebGeometry
    @Override
    public WebExtent fromMapGeometry( WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) {
        WebPoint p1 = getMinPoint().fromMapGeometry(clientExtent,browserMapWidth, browserMapHeight);
        WebPoint p2 = new WebPoint( maxX, maxY, spatialReference ).fromMapGeometry(clientExtent,browserMapWidth, browserMapHeight);
        return new WebExtent( p1.getX(), p1.getY(), p2.getX(), p2.getY(), clientExtent.getSpatialReference() );
    }

    // documentation in WebGeometry
    @Override
    public WebExtent toMapGeometry( WebMap map ) {
        WebPoint p1 = getMinPoint().toMapGeometry( map );
        WebPoint p2 = getMaxPoint().toMapGeometry( map );
        return new WebExtent( p1, p2 );
    }

    // documentation in WebGeometry
    @Override
    public WebExtent toMapGeometry(WebExtent clientExtent, int browserMapWidth, int browserMapHeight ) {
        WebPoint p1 = getMinPoint().toMapGeometry(clientExtent,browserMapWidth, browserMapHeight);
        WebPoint p2 = getMaxPoint().toMapGeometry(clientExtent,browserMapWidth, browserMapHeight);
        return new WebExtent( p1.getX(), p1.getY(), p2.getX(), p2.getY(), clientExtent.getSpatialReference() );
    }

    // documentation in WebGeometry
    @Override
    public String getGeometryType() {
        return strings[1];
    }

    // documentation in WebGeometry
    @Override
    public String toString() {
        return getMinPoint() + strings[2] + getMaxPoint() + "";
    }

    // documentation in WebGeometry
    @Override
    public WebExtent project(WebSpatialReference newReference) {
        if ( this.spatialReference == null || newReference == null || spatialReference.equals( newReference ) )
            return this;
        double[] minMax = new double[] {
            minX, minY, maxX, maxY
        };
        if ( SRTransformations.project( minMax, 2, this.spatialReference, newReference ) == false ) {
            return this;
        } else {
            return new WebExtent
            ( minMax[0], minMax[1], minMax[2], minMax[3], newReference );
        }
    }

    /*
    convenience methods
     */
    private WebPoint getMinPoint() {
        if ( minX > maxX || minY > maxY )
            normalize();
        return new WebPoint( minX, minY, spatialReference );
    }

    private WebPoint getMaxPoint() {
        if ( minX > maxX || minY > maxY )
            normalize();
        return new WebPoint( maxX, maxY, spatialReference );
    }

    /**
     * This method is used to determine equality of two WebExtent
     * objects
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof WebExtent) {
            WebExtent g = (WebExtent)obj;
            return new Double(minX).equals(g.minX) && new Double(minY).equals(g.minY) && new Double(maxX).equals(g.maxX) && new Double(maxY).equals(g.maxY) && super.equals(g);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode( new double[] { minX, minY, maxX, maxY } );
    }
}
