package com.esri.adf.web.data.geometry;

import com.esri.adf.web.data.WebMap;

/**
 * This class represents an oval or circle
 */
@Deprecated
public class WebOval extends WebGeometry {
    
    private static final long serialVersionUID = 1L;
    protected WebPoint center;
    protected double width, height;
    private static final String[] strings;


    public WebOval() {
        this(null, 0, 0);
    }

    /**
     * Creates a WebOval object centered at the given WebPoint
     * @param center
     * @param width Width along the x axis
     * @param height Height along the y axis
     */
    public WebOval(WebPoint center, double width, double height) {        
        this.center = center;
        if (this.center != null) {
            spatialReference = center.spatialReference;
        }
        this.height = height;
        this.width = width;
    }

    public WebOval(WebSpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    /**
     * Returns the WebPoint defining the center of this oval
     * @return
     */
    public WebPoint getCenter() {
        return center;
    }

    /**
     * Sets this oval to be centered at a given WebPoint
     * @param center
     */
    public void setCenter(WebPoint center) {
        this.center = center;
    }

    /**
     * Gets the height of this oval
     * @return
     */
    public double getHeight() {
        return height;
    }

    /**
     * Sets the height of this oval
     * @param height
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * Returns the width of this oval
     * @return
     */
    public double getWidth() {
        return width;
    }

    /**
     * Sets the width of this oval
     * @param width
     */
    public void setWidth(double width) {
        this.width = width;
    }

    // documentation in WebGeometry
    @Override
    public String getGeometryType() {
        return strings[0];
    }

    // documentation in WebGeometry
    @Override
    public WebOval toMapGeometry( WebMap map ) {
        WebPoint p = center.toMapGeometry( map );
        double newWidth = map.getCurrentExtent().getWidth() / map.getWidth() * width;
        double newHeight = map.getCurrentExtent().getHeight() / map.getHeight() * height;
        return new WebOval( p, newWidth, newHeight );
    }

    // documentation in WebGeometry
    @Override
    public WebOval fromMapGeometry( WebMap map ) {
        WebPoint p = center.fromMapGeometry( map );
        double newWidth = map.getWidth() / map.getCurrentExtent().getWidth() * width;
        double newHeight = map.getHeight() / map.getCurrentExtent().getHeight() * height;
        return new WebOval( p, newWidth, newHeight );
    }

    // documentation in WebGeometry
    @Override
    public WebOval project( WebSpatialReference newReference ) {
        if ( spatialReference == null || newReference == null || spatialReference.equals( newReference ) ) return this;
        if ( this.center == null ) return this;
        double[] points = new double[] {
            center.getX(), center.getY(),
            center.getX() + width, center.getY() + height
        };
        if ( SRTransformations.project( points, 2, spatialReference, newReference ) == false ){
            return this;
        }

        WebPoint newCenter = new WebPoint( points[0], points[1], newReference );
        double newWidth = Math.abs( points[2] - points[0] );
        double newHeight = Math.abs( points[3] - points[1] );
        return new WebOval( newCenter, newWidth, newHeight );
    }

    // documentation in WebGeometry
    @Override
    public String toString() {
        return center + strings[1] + width + strings[1] + height;
    }

    // decodes the XOR-obfuscated string constants
    static {
        String[] encoded = { "", "" };
        strings = new String[encoded.length];
        for ( int n = 0; n < encoded.length; n++ ) {
            char[] cs = encoded[n].toCharArray();
            for ( int i = 0; i < cs.length; i++ ) {
                int key;
                switch ( i % 5 ) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 6;
                        break;
                    case 3:
                        key = 119;
                        break;
                    default:
                        key = 91;
                        break;
                }
                cs[i] = (char) ( cs[i] ^ key );
            }
            strings[n] = new String( cs ).intern();
        }
    }
}
