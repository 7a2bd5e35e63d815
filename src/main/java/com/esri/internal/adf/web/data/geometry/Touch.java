package com.esri.internal.adf.web.data.geometry;

import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.data.geometry.WebMultiPoint;
import com.esri.adf.web.data.geometry.WebPath;
import com.esri.adf.web.data.geometry.WebPoint;
import com.esri.adf.web.data.geometry.WebPolygon;
import com.esri.adf.web.data.geometry.WebPolyline;
import com.esri.adf.web.data.geometry.WebRing;

import java.util.Iterator;
import java.util.List;

/**
 * Check two geometries for touch. This class implements methods to check a pair of geometries.
 * 
 */
public final class Touch
{

	/**
	 * Check for Touch relationship between a point and another point.
	 * 
	 * @return	{@code false}
	 */
	public static boolean touch(final WebPoint geometryA, final WebPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Touch relationship between a point and a multipoint.
	 * 
	 * @return	{@code false}
	 */
	public static boolean touch(final WebPoint geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Touch relationship between a point and a polyline.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPoint geometryA, final WebPolyline geometryB, final double tolerance)
	{
		// Delegates with the arguments swapped, so touch is treated as symmetric and the
		// polyline-point version holds the logic.
		return touch(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Touch relationship between a point and a polygon.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPoint geometryA, final WebPolygon geometryB, final double tolerance)
	{
		// Same symmetric delegation, to touch(WebPolygon, WebPoint).
		return touch(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Touch relationship between a point and an extent.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPoint geometryA, final WebExtent geometryB, final double tolerance)
	{
		return touch(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Touch relationship between a multipoint and a point.
	 * 
	 * @return	{@code false}
	 */
	public static boolean touch(final WebMultiPoint geometryA, final WebPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Touch relationship between a multipoint and another multipoint.
	 * 
	 * @return	{@code false}
	 */
	public static boolean touch(final WebMultiPoint geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Touch relationship between a multipoint and a polyline.
	 * 
	 * @return true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebMultiPoint geometryA, final WebPolyline geometryB, final double tolerance)
	{
		// True only when at least one point touches a path and no point is contained by any path
		// checked. An empty multipoint or polyline gives false.
		boolean touching = false;
		
		//check for disjoint multipoint and polyline extents
		if (Disjoint.disjoint(Extent.computeWebExtent(geometryA), Extent.computeWebExtent(geometryB), tolerance))
            return false;
		
		final List<WebPath> paths = geometryB.getPaths();
		final List<WebPoint> points = geometryA.getPoints();
		
		int acount = 0;
		while(acount < points.size())
		{
			int bcount = 0;
			// For each point, every path is tried, so a CONTAIN on a path after a TOUCH is still
			// seen.
			while(bcount < paths.size())
			{
				final WebPath path = paths.get(bcount);
				final WebPoint point = points.get(acount);
				final RelationEnum relation = Relate.relatePathPoint(path, point, tolerance);
				switch(relation)
				{
					// A single contained point rules out touch for the whole multipoint, so the
					// method returns at once.
					case CONTAIN:
						touching = false;
						return touching;
					case TOUCH:
						touching = true;
						//a later path may still contain the point
						break;
					//other relations: continue with the next path
				}
				++bcount;
			}
			++acount;
		}

		return touching;
	}

	/**
	 * Check for Touch relationship between a multipoint and a polygon.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebMultiPoint geometryA, final WebPolygon geometryB, final double tolerance)
	{
		// Same rule as the polyline case: any CONTAIN gives false; otherwise the result is true if
		// some point touches some ring.
		boolean touching = false;
        //check for disjoint multipoint and polygon extent
		if (Disjoint.disjoint(geometryA, Extent.computeWebExtent(geometryB), tolerance))
			return touching;

		//search points of multipoint
		final List<WebPoint> points = geometryA.getPoints();    
		for (final WebRing ring : geometryB.getRings()) 
		{
			// The ring extent is computed once per ring and lets points lying outside it skip the
			// ring test.
			final WebExtent ringExtent = Extent.computeWebExtent(ring);
			for (final WebPoint point : points)
			{
				if (Disjoint.disjoint(ringExtent, point, tolerance) == false) 
				{
					final RelationEnum relation =
							Relate.relateRingPoint(ring, point, tolerance);
					switch(relation)
					{
	                case CONTAIN:
	                    touching = false;
	                    return touching;
	                case TOUCH:
	                    touching = true;
	                    //continue with other points
	                    break;
					}        
				}
			}
        }

		return touching;
	}

	/**
	 * Check for Touch relationship between a multipoint and an extent.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebMultiPoint geometryA, final WebExtent geometryB, final double tolerance)
	{
		 // Only the multipoint's overall extent is tested for disjointness first; each point is
		 // then classified against the extent.
		 boolean touching = false;
		 
		 //check for disjoint multipoint extent and extent
         if (!Disjoint.disjoint(Extent.computeWebExtent(geometryA), geometryB, tolerance)) 
         {
             //find a point in the extent that is *not* in the *inside*
             final Iterator<WebPoint> it = geometryA.getPoints().iterator();
             while (it.hasNext())
             {
                 final WebPoint point = it.next();
                 final RelationEnum relation =
                		 Relate.relateExtentPoint(geometryB, point, tolerance);
				 switch(relation)
				 {
	                 // Any point reporting CONTAIN ends the search with false, even after earlier
	                 // touches.
	                 case CONTAIN:
	                	 touching = false;
	                     return touching;
	                 case TOUCH:
	                	 touching = true;
	                     //continue looking just in case
	                     break;
	                 case DISJOINT:
	                 case INSIDE:
	                     break;
				 }
            }        
        }

		return touching;
	}

	/**
	 * Check for Touch relationship between a polyline and a point.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolyline geometryA, final WebPoint geometryB, final double tolerance)
	{
		//check for disjoint polyline extent and point
		if (Disjoint.disjoint(Extent.computeWebExtent(geometryA), geometryB, tolerance))
			return false;

		// Returns true as soon as one path touches the point; later paths are never consulted.
		final List<WebPath> paths = geometryA.getPaths();
		for (int i = 0; i < paths.size(); i++)
		{
			final WebPath path = paths.get(i);
            if (touchesPath(path, geometryB, tolerance))
				return true;
        }

		return false;
	}

	/**
	 * Check for Touch relationship between a polyline and a multipoint.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolyline geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		// Paths form the outer loop and points the inner, with a fresh iterator for each path. Any
		// CONTAIN returns false; otherwise the result is true if any pair touched.
		boolean touching = false;
		
		//check for disjoint polyline and multipoint extents
		if (Disjoint.disjoint(Extent.computeWebExtent(geometryA), Extent.computeWebExtent(geometryB), tolerance))
			return false;

		final List<WebPath> paths = geometryA.getPaths();
		
		for (final WebPath path : paths) 
		{
			final Iterator<WebPoint> it = geometryB.getPoints().iterator();
			while (it.hasNext()) 
			{
				final WebPoint point = it.next();
				final RelationEnum relation =
	             	Relate.relatePathPoint(path, point, tolerance);
	            switch(relation)
	            {
	                case CONTAIN:
	                	touching = false;
	                    return touching;
	                case TOUCH:
	                	touching = true;
	                    //continue looking just in case
	                    break;
	                case DISJOINT:
	                case INSIDE:
	                    break;
	            }
	        }
        }

		return touching;
	}

	/**
	 * Check for Touch relationship between a polyline and another polyline.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolyline geometryA, final WebPolyline geometryB, final double tolerance)
	{
		// True only when relatePolylines reports TOUCH.
		return ((Relate.relatePolylines(geometryA, geometryB, tolerance) == RelationEnum.TOUCH)? true:false);
	}

	/**
	 * Check for Touch relationship between a polyline and a polygon.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolyline geometryA, final WebPolygon geometryB, final double tolerance)
	{
		return touch(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Touch relationship between a polyline and an extent.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolyline geometryA, final WebExtent geometryB, final double tolerance)
	{
		// Uses the inverse polyline-extent relation and is true only when it reports TOUCH.
		return ((Relate.inverseRelatePolylineExtent(geometryA, geometryB, tolerance) == RelationEnum.TOUCH)? true:false);
	}

	/**
	 * Check for touches relationship between a path and a point.
	 * 
	 * @return true, if path has a touch relationship with the point;
	            false otherwise.
	 */
	static boolean touchesPath(final WebPath path, final WebPoint point, final double tolerance)
	{
		// Package-private helper used by the polyline-point check.
		return ((Relate.relatePathPoint(path, point, tolerance) == RelationEnum.TOUCH)? true:false);
	}

	/**
	 * Check for Touch relationship between a polygon and a point.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolygon geometryA, final WebPoint geometryB, final double tolerance)
	{
		return ((Relate.relatePolygonPoint(geometryA, geometryB, tolerance) == RelationEnum.TOUCH)? true:false);
	}

	/**
	 * Check for Touch relationship between a polygon and a multipoint.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolygon geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return touch(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Touch relationship between a polygon and a polyline.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolygon geometryA, final WebPolyline geometryB, final double tolerance)
	{
		return ((Relate.relatePolygonPolyline(geometryA, geometryB, tolerance) == RelationEnum.TOUCH)? true:false);
	}

	/**
	 * Check for Touch relationship between a polygon and another polygon.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolygon geometryA, final WebPolygon geometryB, final double tolerance)
	{
		// Every ring pair is examined. Any relation other than TOUCH or DISJOINT returns false,
		// and at least one TOUCH is needed for true.
		boolean touching = false;
		
		//check for disjoint polygon extents
		if (Disjoint.disjoint(Extent.computeWebExtent(geometryA), Extent.computeWebExtent(geometryB), tolerance))
			return false;
		
		final List<WebRing> aRings = geometryA.getRings();
		final List<WebRing> bRings = geometryB.getRings();
		
		for(int i=0; i<aRings.size(); i++)
		{
			//get ring from polygon a
			final WebRing aRing = aRings.get(i);
			
			for(int j=0; j<bRings.size(); j++)
			{
				//get ring from polygon b
				final WebRing bRing = bRings.get(j);

				final RelationEnum relation = Relate.relateRings(aRing, bRing, tolerance);
				switch(relation)
				{
				
					case CONTAIN:
					case CROSS:
					case EQUAL:
					case INSIDE:
					case OVERLAP:
						//rings share interior area, so polygons do not merely touch
						touching = false;
						return touching;
					case TOUCH:
						touching = true;
						break;
				}		
			}
		}

		return touching;
	}

	/**
	 * Check for Touch relationship between a polygon and an extent.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebPolygon geometryA, final WebExtent geometryB, final double tolerance)
	{
		return ((Relate.relatePolygonExtent(geometryA, geometryB, tolerance) == RelationEnum.TOUCH)? true:false);
	}

	/**
	 * Check for Touch relationship between an extent and point.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebExtent geometryA, final WebPoint geometryB, final double tolerance)
	{
		// The point must first fall within the extent, so each edge test below needs only one
		// coordinate. Max edges are derived as min plus width or height. Example: with minX 0 and
		// width 10, a point with x 10 matches the right edge.
		if (!Disjoint.disjoint(geometryA, geometryB, tolerance))
        {
            //the point has to lie on one of the edges of the extent
            if( (RelativeCompare.eq(geometryB.getX(), geometryA.getMinX(), tolerance)) ||
               (RelativeCompare.eq(geometryB.getY(), geometryA.getMinY(), tolerance)) ||
               (RelativeCompare.eq(geometryB.getX(), geometryA.getMinX() + geometryA.getWidth(), tolerance)) ||
               (RelativeCompare.eq(geometryB.getY(), geometryA.getMinY() + geometryA.getHeight(), tolerance)) )
                return true;
        }
        
		return false;
	}

	/**
	 * Check for Touch relationship between an extent and multipoint.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebExtent geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return touch(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Touch relationship between an extent and polyline.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebExtent geometryA, final WebPolyline geometryB, final double tolerance)
	{
		return ((Relate.relateExtentPolyline(geometryA, geometryB, tolerance) == RelationEnum.TOUCH)? true:false);

	}

	/**
	 * Check for Touch relationship between an extent and polygon.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebExtent geometryA, final WebPolygon geometryB, final double tolerance)
	{
		return touch(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Touch relationship between an extent and another extent.
	 * 
	 * @return	true if Touch relationship exists between the two geometries.
	 */
	public static boolean touch(final WebExtent geometryA, final WebExtent geometryB, final double tolerance)
	{
		if (!Disjoint.disjoint(geometryA, geometryB, tolerance))
		{
			// Only opposite edges are compared, each max of one extent against the min of the
			// other. Together with the non-disjoint test, this means the extents meet along a
			// shared edge line.
			if (touchesExtents(geometryA, geometryB, tolerance))
				return true;
		}
		return false;
	}
    
	/**
	 * Determines if two internal rectangles touch.
	 *
	 * @param   a           The internal rectangle to check.
	 * @param   b           The internal rectangle to check against the first one.
	 * @param   tolerance   The tolerance used for this touch test.
	 *
	 * @return  Returns <code>true</code>, if the internal rectangles touch.
	 */
	private static boolean touchesExtents(final WebExtent a, final WebExtent b, final double tolerance)
	{
		return (RelativeCompare.eq(a.getMaxX(), b.getMinX(), tolerance) ||
				RelativeCompare.eq(a.getMaxY(), b.getMinY(), tolerance) ||
				RelativeCompare.eq(a.getMinX(), b.getMaxX(), tolerance) ||
				RelativeCompare.eq(a.getMinY(), b.getMaxY(), tolerance));
	}

}
