package com.esri.adf.web.util;

import com.esri.adf.web.data.CandidateTileInfo;
import com.esri.adf.web.data.ContainingTile;
import com.esri.adf.web.data.TileFunctionality;
import com.esri.adf.web.data.WebLodInfo;
import com.esri.adf.web.data.WebMap;
import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.data.geometry.WebPoint;

import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * The TileUtils class provides a set of utility functions to use with tiles.
 * <p>
 *
 * @see TileFunctionality
 * @see WebMap
 *
 */

public class TileUtils 
{
    /**
     * Calculates and returns the containing tile that includes the given point.
     *
     * @param p         the point that is contained by the tile
     * @param tf        the tile functionality information that is used
     *                  for the calculation
     *
     * @return  the containing tile, never null
     *
     */
    static public ContainingTile getContainingTile(WebPoint p, TileFunctionality tf)
    {
        return computeContainingTile(p, tf, tf.getCurrentLodInfo());
    }

    static private ContainingTile computeContainingTile(WebPoint p, TileFunctionality tf, WebLodInfo lod)
    {
	    WebPoint origin = tf.getOrigin();

	    double res      = lod.getResolution();
	    int tileWidth   = tf.getTileWidth();
	    int tileHeight  = tf.getTileHeight();
	    double tileMapWidth  = tileWidth*res;
	    double tileMapHeight = tileHeight*res;
	
	    // Calculate 1st tile row & col
    	double xDiff = p.getX() - origin.getX();
    	double yDiff = origin.getY() - p.getY();

    	int col = (int) Math.floor(xDiff/tileMapWidth);
    	int row = (int) Math.floor(yDiff/tileMapHeight);

	    // Calculate the matrix coords of the 1st tile
    	double m00x = origin.getX() + col*tileMapWidth;
	    double m00y = origin.getY() - row*tileMapHeight;

    	// Calculate the imageSpaceX & imageSpaceY of the Point X within the Tile
	    int tileX = (int) Math.floor(Math.abs((p.getX()-m00x)*tileWidth/tileMapWidth));
    	int tileY = (int) Math.floor(Math.abs((p.getY()-m00y)*tileHeight/tileMapHeight));

	    ContainingTile info = new ContainingTile();
    	info.setContainedPoint(p);
    	info.setTileCoords(row, col);
    	info.setTileOffsets(tileX, tileY);
    	return info;
    }
    
    /**
     * Calculates the containing tile coordinates for a point.
     * @param     p  the given point for which the containing tile coordinates are determined
     * @param origin the top left corner of the tile grid
     * @param tileWidth the width of one tile in pixels
     * @param tileHeight the height of one tile in pixels
     * @param mapResolution the resolution of the map in map units/pixel
     *
     * @return an array of integers in which the first element is the row number of the
     *           containing tile and the second element is the column number of the
     *           containing tile.
     */
    static public int[] getContainingTileCoords(WebPoint p, WebPoint origin, 
    	                             int tileWidth, int tileHeight, double mapResolution)
    {
	    double tileMapWidth  = tileWidth*mapResolution;
	    double tileMapHeight = tileHeight*mapResolution;
	
	    // Calculate 1st tile row & col
    	double xDiff = p.getX() - origin.getX();
    	double yDiff = origin.getY() - p.getY();

    	int col = (int) Math.floor(xDiff/tileMapWidth);
    	int row = (int) Math.floor(yDiff/tileMapHeight);
    	int [] coordArray = {row,col};
    	return coordArray;
    }
        
    static public WebLodInfo getClosestLodInfo(WebExtent extent, 
    		      TileFunctionality tf, WebMap map)
    {
        Collection lods = tf.getLodInfos();
        int num         = (lods != null) ? lods.size() : 0;
    
        if (num <= 0)
            return null;

        // We have to have at least two lods in order to do the calculation, so
        // return the only lod if there is only one.
        if (num == 1 || extent == null)
        {
            Iterator it = lods.iterator();
            return (WebLodInfo)it.next();
        }

        WebLodInfo bestInfo = null;

        int th      = tf.getTileHeight();
        int tw      = tf.getTileWidth();
        double mapxRatio = (double)map.getWidth() / (double)tw;
        double mapyRatio = (double)map.getHeight() / (double)th;

        // A map smaller than one tile is treated as exactly one tile.
        if (mapxRatio < 1) mapxRatio = 1;
        if (mapyRatio < 1) mapyRatio = 1;

        double extentMaxDiff = -1;
        double extentWidth = extent.getWidth();
        double extentHeight = extent.getHeight();

        for (Iterator it=lods.iterator(); it.hasNext(); )
        {
            WebLodInfo lod = (WebLodInfo)it.next();

            double extentDiff = extentHeight > extentWidth ?
                Math.abs(extentHeight -mapyRatio*th*lod.getResolution()) :
                Math.abs(extentWidth - mapxRatio*tw*lod.getResolution());

            if ((extentMaxDiff < 0) || (extentDiff <= extentMaxDiff))
            {
                extentMaxDiff = extentDiff;
                bestInfo = lod;
            }
            else
            {
                break;
            }
        }

        return bestInfo;
    }
    
    /**
     * Calculates and returns a candidate tile info object for the specified
     * extent and the tile functionality for the specified map.
     *
     * @param extent        the extent to be encompassed by the candidate tile
     * @param tf            the tile functionality
     * @param map           the web map used for the calculation
     *
     * @return  the candidate tile info
     *
     */
    static public CandidateTileInfo getCandidateTileInfo(WebExtent extent, 
    		     TileFunctionality tf, WebMap map)
    {
        WebLodInfo lodInfo = getClosestLodInfo(extent, tf, map);
        WebExtent lodExtent = createExtentForLod(extent, lodInfo, map);

        WebPoint p = new WebPoint(lodExtent.getMinX(),lodExtent.getMaxY(),
                		lodExtent.getSpatialReference());
        ContainingTile ci = computeContainingTile(p, tf, lodInfo);

        return new CandidateTileInfo(ci, lodInfo, lodExtent);
    }

    static private WebExtent createExtentForLod(WebExtent extent, WebLodInfo lodInfo, WebMap map)
    {
        double mapResolution = lodInfo.getResolution();
        double cx = (extent.getMinX()+extent.getMaxX())/2;
        double cy = (extent.getMinY()+extent.getMaxY())/2;
        double hm = map.getWidth()/2.;
        double vm = map.getHeight()/2.;

        WebExtent lodExtent = new WebExtent();
        lodExtent.setSpatialReference(extent.getSpatialReference());
        lodExtent.putCoords(cx-hm*mapResolution, cy-vm*mapResolution, 
        		           cx + hm*mapResolution, cy + vm*mapResolution);

        return lodExtent;
    }

    /**
     * Returns a path to locate a map tile image.
     *
     * @param levelOfDetail     the level of detail of the tile
     * @param col               the col of the tile
     * @param row               the row of the tile
     * @param imageExtension    the extension of the tile image
     *
     * @return  the path for the map tile image
     *           
     */
    static public String getMapTilePath(int levelOfDetail, int col, int row,
                                        String imageExtension)
    {
        // Construct the LEVEL
        String lod = Integer.toString(levelOfDetail);
        if (lod.length() == 1)
            lod = decodedStrings[0] + lod;
        else if (lod.length() == 2)
            lod = "" + lod;

        // Construct the ROW....8 digit hex string
        String r = "" + formatHex(row) + "" +
        		(decodedStrings[1].equalsIgnoreCase(imageExtension) ? 
                          decodedStrings[2] : imageExtension);

        // Construct the COL....8 digit hex string
        String c = "" + formatHex(col);

        return "" + lod + "" +  c + "" + r;
    }

    static private String formatHex(int hex)
    {
        char[] c = new char[8];
        int k = 0;
        int n =  hex;
        // take one nibble at a time, starting with the most significant one
        for(int i = 0; i < 8; i++)
        {
            int j = (n >> (28 - 4*i)) & 0xf;
            if(j <= 9)
                c[k++] = (char)(j + '0');
            else
                c[k++] = (char)(j + 'a' - 10);
        }

        return new String(c);
    }
    private static final String[] decodedStrings;
    static
    {
        String[] result = new String[3];
        result[0] = decode("");
        result[1] = decode("");
        result[2] = decode("");
        decodedStrings = result;
    }

    // Removes the XOR mask from a string constant.
    static private String decode(String masked)
    {
        char[] c = masked.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 108;
                    break;
            }
            c[i] = (char)(c[i] ^ key);
        }
        return new String(c).intern();
    }
}
