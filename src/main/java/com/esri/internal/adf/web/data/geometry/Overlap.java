package com.esri.internal.adf.web.data.geometry;

import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.data.geometry.WebMultiPoint;
import com.esri.adf.web.data.geometry.WebPoint;
import com.esri.adf.web.data.geometry.WebPolygon;
import com.esri.adf.web.data.geometry.WebPolyline;
import com.esri.adf.web.data.geometry.WebRing;

import java.util.Arrays;
import java.util.List;

/**
 * Check two geometries for Overlap. This class implements methods to check a pair of geometries.
 * 
 */
public final class Overlap
{

	/**
	 * Check for Overlap relationship between a point and another point.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPoint geometryA, final WebPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a point and a multipoint.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPoint geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a point and a polyline.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPoint geometryA, final WebPolyline geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a point and a polygon.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPoint geometryA, final WebPolygon geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a point and an extent.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPoint geometryA, final WebExtent geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a multipoint and a point.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebMultiPoint geometryA, final WebPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a multipoint and another multipoint.
	 * 
	 * @return true if Overlap relationship exists between the two geometries.
	 */
	public static boolean overlap(final WebMultiPoint geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		// Overlap needs at least one point of A that is in B and one that is not. The two flags
		// record which kinds have been seen so far.
		boolean inside = false, outside = false;
		// The copy of B's points is sorted so that binarySearch can test membership. Arrays.sort
		// relies on WebPoint's natural ordering, so membership follows that ordering and not the
		// tolerance.
		final WebPoint[] bArray = new WebPoint[geometryB.getPoints().size()];
		WebPoint[] bPoints = geometryB.getPoints().toArray(bArray);
        Arrays.sort(bPoints);

		final List<WebPoint> aPoints = geometryA.getPoints();
		int index = 0;
		// The loop stops at the first point that completes a mixed result. If A is empty, or all
		// its points fall on the same side, the loop runs out and the method returns false.
		while (index < aPoints.size())
		{
			//check whether the point is within the other multipoint
			if (Arrays.binarySearch(bPoints, aPoints.get(index)) < 0)
			{
				// Even a mixed result is rejected when Inside.inside(geometryB, geometryA,
				// tolerance) holds.
				outside = true;
				//points both inside and outside the other multipoint were found
				if (inside)
					return (Inside.inside(geometryB, geometryA, tolerance)? false:true);
			}
			else
			{
				inside = true;
				//points both inside and outside the other multipoint were found
				if(outside)
					return (Inside.inside(geometryB, geometryA, tolerance)? false:true);
			}					
			++index;
		}	

		return false;
	}

	/**
	 * Check for Overlap relationship between a multipoint and a polyline.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebMultiPoint geometryA, final WebPolyline geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a multipoint and a polygon.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebMultiPoint geometryA, final WebPolygon geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a multipoint and an extent.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebMultiPoint geometryA, final WebExtent geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polyline and a point.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPolyline geometryA, final WebPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polyline and a multipoint.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPolyline geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polyline and another polyline.
	 * 
	 * @return	true if Overlap relationship exists between the two geometries.
	 */
	public static boolean overlap(final WebPolyline geometryA, final WebPolyline geometryB, final double tolerance)
	{
		// True only when relatePolylines reports OVERLAP. Every other relation, including TOUCH
		// and EQUAL, gives false.
		return ((Relate.relatePolylines(geometryA, geometryB, tolerance) == RelationEnum.OVERLAP)? true:false);
	}

	/**
	 * Check for Overlap relationship between a polyline and a polygon.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPolyline geometryA, final WebPolygon geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polyline and an extent.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPolyline geometryA, final WebExtent geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polygon and a point.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPolygon geometryA, final WebPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polygon and a multipoint.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPolygon geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polygon and a polyline.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebPolygon geometryA, final WebPolyline geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between a polygon and another polygon.
	 * 
	 * @return	true if Overlap relationship exists between the two geometries.
	 */
	public static boolean overlap(final WebPolygon geometryA, final WebPolygon geometryB, final double tolerance)
	{
		// These flags collect the ring-pair relations seen. Only an OVERLAP between some ring pair
		// decides the answer early; the rest are weighed after the loops.
		boolean insideFound = false;
		boolean equalFound = false;
		boolean touchFound = false;
		boolean containFound = false;
		boolean outsideFound = false;
		boolean overlapping = false;
		
        // Counts the rings of A whose relations with every ring of B were DISJOINT, or all rings
        // of A when B has none.
        int outerRings = 0;
        
		//check for disjoint polygon extents
		if(Disjoint.disjoint(Extent.computeWebExtent(geometryA), Extent.computeWebExtent(geometryB), tolerance))
			return false;
		
		final List<WebRing> aRings = geometryA.getRings();
		final List<WebRing> bRings = geometryB.getRings();
		
		// The label lets CROSS, INSIDE and EQUAL jump straight to the next ring of A. That also
		// keeps such a ring out of the outerRings count.
		ringsA:
		for(int i=0; i<aRings.size(); i++)
		{
			//get ring from polygon a
			final WebRing aRing = aRings.get(i);
			boolean intersect = false;
			
            for(int j=0; j<bRings.size(); j++)
			{
				//get ring from polygon b
				final WebRing bRing = bRings.get(j);

				final RelationEnum relation = Relate.relateRings(aRing, bRing, tolerance);
				switch(relation)
				{
					case DISJOINT:
						//do nothing
						break;
					// CROSS is counted exactly like INSIDE.
					case CROSS:
					case INSIDE:
						//skip the remaining rings of polygon b for this ring
						insideFound = true;
						continue ringsA;
					case OVERLAP:
						overlapping = true;
						return overlapping;
					case TOUCH:
						touchFound = true;
						intersect = true;
						break;
					case CONTAIN:
						containFound = true;
						intersect = true;
						break;
					case EQUAL:
						//skip the remaining rings of polygon b for this ring
						equalFound = true;
						continue ringsA;
				}
			}
			
            if(!intersect)
            	outerRings++;
		}

		//rings not touching or containing any ring of b, beyond the difference in ring counts
		if(outerRings > 0 && aRings.size() - bRings.size() != outerRings)
			outsideFound = true;

		// Example: A has 3 rings, B has 1, and 2 rings of A are only disjoint. Then 3 - 1 equals
		// 2, so outsideFound stays false. Overlap then needs a shared or equal ring together with
		// a ring that touches, contains or lies outside. Otherwise it needs a containing ring
		// together with one that touches or lies outside.
		if( (insideFound || equalFound) && (touchFound || containFound || outsideFound) )
			overlapping = true;
		else if(containFound && (touchFound || outsideFound))
			overlapping = true;

		return overlapping;
	}

	/**
	 * Check for Overlap relationship between a polygon and an extent.
	 * 
	 * @return	true if Overlap relationship exists between the two geometries.
	 */
	public static boolean overlap(final WebPolygon geometryA, final WebExtent geometryB, final double tolerance)
	{
		return ((Relate.relatePolygonExtent(geometryA, geometryB, tolerance) == RelationEnum.OVERLAP)? true:false);
	}

	/**
	 * Check for Overlap relationship between an extent and point.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebExtent geometryA, final WebPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between an extent and a multipoint.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebExtent geometryA, final WebMultiPoint geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between an extent and a polyline.
	 * 
	 * @return	{@code false}
	 */
	public static boolean overlap(final WebExtent geometryA, final WebPolyline geometryB, final double tolerance)
	{
		return false;
	}

	/**
	 * Check for Overlap relationship between an extent and polygon.
	 * 
	 * @return	true if Overlap relationship exists between the two geometries.
	 */
	public static boolean overlap(final WebExtent geometryA, final WebPolygon geometryB, final double tolerance)
	{
		// The arguments are swapped to reuse the polygon-extent check, so the result matches
		// overlap(WebPolygon, WebExtent).
		return overlap(geometryB, geometryA, tolerance);
	}

	/**
	 * Check for Overlap relationship between an extent and another extent.
	 * 
	 * @return	true if Overlap relationship exists between the two geometries.
	 */
	public static boolean overlap(final WebExtent geometryA, final WebExtent geometryB, final double tolerance)
	{
		//the extents must intersect
		if (spatialOverlap(geometryA, geometryB))
		{
			//contained extents do not result in overlap
			if (Containment.contains(geometryA, geometryB, tolerance))
				return false;
			// Containment is tested in both directions because either extent may enclose the
			// other.
			if (Containment.contains(geometryB, geometryA, tolerance))
				return false;
			
			return true;
		}
		return false;
	}
	
	/**
	 * Determines if two extents overlap.  Uses the default comparison tolerance.
	 *
	 * @param   a      The first extent.
	 * @param   b      The second extent.
	 *
	 * @return  Returns <code>true</code>, if the first extent overlaps the second extent;
	 *          <code>false</code> otherwise.
	 */
	private static boolean spatialOverlap(final WebExtent a, final WebExtent b)
	{
		// These are strict comparisons, so extents that only share an edge, within tolerance, fail
		// here and never count as overlapping. RelativeCompare.gt is called without a tolerance
		// argument, so the caller's tolerance plays no part in this test.
		return (RelativeCompare.gt(a.getMaxX(), b.getMinX()) &&
				RelativeCompare.gt(a.getMaxY(), b.getMinY()) &&
				RelativeCompare.gt(b.getMaxX(), a.getMinX()) &&
				RelativeCompare.gt(b.getMaxY(), a.getMinY()));
	}
}
