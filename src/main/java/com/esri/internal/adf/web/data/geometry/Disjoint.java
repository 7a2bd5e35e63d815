/*
 * Decides whether two planar shapes (points, multipoints, polylines, polygons and extents) share
 * no point within a tolerance, with one overload per ordered pair of shape types. Mirrored pairs
 * forward to one implementation, and most implementations first reject on bounding extents, then
 * test vertices for containment and edges for crossings, returning false at the first contact
 * found. Relate, Containment, Touch and Extent do the shape-level work, while the private helpers
 * handle segment-against-path tests with outcode clipping and segment-against-ring crossings with
 * Line2D. The breakEarly flag is read in the loops and also changes intersection and outcode.
 */
package com.esri.internal.adf.web.data.geometry;

import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.data.geometry.WebMultiPoint;
import com.esri.adf.web.data.geometry.WebPath;
import com.esri.adf.web.data.geometry.WebPoint;
import com.esri.adf.web.data.geometry.WebPolygon;
import com.esri.adf.web.data.geometry.WebPolyline;
import com.esri.adf.web.data.geometry.WebRing;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only utility: a true result means no contact was found, and false means some contact
 * within tol.
 */
public final class Disjoint {

    // shared flag; when set, the loops below stop after their first pass
    private static final boolean breakEarly = RelationEnum.breakEarly;

    //
    // Disjoint TEST 
    //

    public static boolean disjoint(WebPoint pa, WebPoint pb, double tol) {
        // Points meet only when both coordinates are equal within tol, so (1, 1) and (1, 1.5) with
        // tol 0.1 are disjoint.
        return !(RelativeCompare.eq(pa.getX(), pb.getX(), tol) && RelativeCompare.eq(pa.getY(), pb.getY(), tol));
    }

    public static boolean disjoint(WebPoint pt, WebMultiPoint mp, double tol) {
        // Mirrored pairs such as this one swap their arguments so that each pair of types has a
        // single implementation.
        return disjoint(mp, pt, tol);
    }

    public static boolean disjoint(WebPoint pt, WebPolyline pl, double tol) {
        return disjoint(pl, pt, tol);
    }

    public static boolean disjoint(WebPoint pt, WebPolygon pg, double tol) {
        return disjoint(pg, pt, tol);
    }

    public static boolean disjoint(WebPoint pt, WebExtent ext, double tol) {
        return disjoint(ext, pt, tol);
    }

    public static boolean disjoint(WebMultiPoint mp, WebPoint pt, double tol) {
        // If the point lies outside the multipoint's extent, no member can match it, so the
        // per-point scan is skipped.
        if (disjoint(Extent.computeWebExtent(mp), pt, tol)) {
            return true;
        }

        // The multipoint is disjoint only if no member equals pt within tol on both axes.
        for (WebPoint p : mp.getPoints()) {
            if (RelativeCompare.eq(p.getX(), pt.getX(), tol) && RelativeCompare.eq(p.getY(), pt.getY(), tol)) {
                return false;
            }
            if (breakEarly) {
                break;
            }
        }
        return true;
    }

    public static boolean disjoint(WebMultiPoint mpA, WebMultiPoint mpB, double tol) {
        // The separate-extents test is the cheap exit; the sorted lookup below runs only when the
        // boxes overlap.
        if (disjoint(Extent.computeWebExtent(mpA), Extent.computeWebExtent(mpB), tol)) {
            return true;
        }

        List<WebPoint> points = mpB.getPoints();
        // toArray into a right-sized array fills a new array, so sorting it leaves mpB's own list
        // order unchanged.
        WebPoint[] pts = points.toArray(new WebPoint[points.size()]);
        // Arrays.sort needs WebPoint to be Comparable, and binarySearch then matches through
        // compareTo, so this match does not use tol.
        Arrays.sort(pts);
        for (WebPoint a : mpA.getPoints()) {
            // speed up search using sort of points, Arrays.binarySearch returns non-negative 
            // index if found
            if (Arrays.binarySearch(pts, a) >= 0) {
                return false;
            }
            if (breakEarly) {
                break;
            }
        }

        return true;

    }

    public static boolean disjoint(WebMultiPoint mpa, WebPolyline plb, double tol) {
        // Two cheap rejections come first: extent against extent, then the polyline against the
        // multipoint's extent through Relate.inverseRelatePolylineExtent.
        if (disjoint(Extent.computeWebExtent(mpa), Extent.computeWebExtent(plb), tol)) {
            return true;
        }

        if (disjoint(plb, Extent.computeWebExtent(mpa), tol)) {
            return true;
        }

        for (WebPath pb : plb.getPaths()) {
            // Paths whose extent misses the multipoint's extent are skipped without testing any
            // point against them.
            if (disjoint(Extent.computeWebExtent(mpa), Extent.computeWebExtent(pb), tol)) {
                if (breakEarly) {
                    break;
                }
                continue;
            }
            for (WebPoint a : mpa.getPoints()) {
                RelationEnum re = Relate.relatePathPoint(pb, a, tol);
                // END_POINT_CONTACT falls through into the ON_PATH case, so an endpoint hit
                // returns false whether or not breakEarly is set; any other relation keeps the
                // scan going.
                switch (re) {
                    case END_POINT_CONTACT:
                        if (!breakEarly) {
                            return false;
                        }
                    case ON_PATH:
                    case OTHER_POINT_CONTACT:
                        return false;
                }
                if (breakEarly) {
                    break;
                }
            }
            if (breakEarly) {
                break;
            }
        }

        return true;
    }

    public static boolean disjoint(WebMultiPoint mp, WebPolygon pg, double tol) {
        // The multipoint is first tested against the polygon's extent, which exits early when no
        // point lies inside that box.
        if (disjoint(mp, Extent.computeWebExtent(pg), tol)) {
            return true;
        }

        for (WebRing pb : pg.getRings()) {
            for (WebPoint a : mp.getPoints()) {
                // Each point is tested against the ring's extent, which is recomputed for every
                // point.
                WebExtent extb = Extent.computeWebExtent(pb);
                if (Containment.contains(extb, a, tol)) {
                    // Only ON_PATH and OTHER_POINT_CONTACT from relateRingPoint count as contact
                    // here; without breakEarly, any other result moves on to the next point and
                    // skips the touch test below.
                    RelationEnum re = Relate.relateRingPoint(pb, a, tol);
                    switch (re) {
                        case ON_PATH:
                            return false;
                        case OTHER_POINT_CONTACT:
                            return false;
                    }
                    if (!breakEarly) {
                        continue;
                    }
                }
                // A point outside the ring's extent can still meet the ring if it touches the
                // extent's edge and Touch.touchesPath confirms contact with the ring itself.
                if ((Touch.touch(extb, a, tol)) && Touch.touchesPath(pb, a, tol)) {
                    return false;
                }
                if (breakEarly) {
                    break;
                }
            }
            if (breakEarly) {
                break;
            }
        }

        return true;
    }

    public static boolean disjoint(WebMultiPoint mp, WebExtent ext, double tol) {
        // Extent rejection first; after that each point is checked against ext with the
        // point-in-extent overload.
        if (disjoint(Extent.computeWebExtent(mp), ext, tol)) {
            return true;
        }
        for (WebPoint p : mp.getPoints()) {
            if (!disjoint(ext, p, tol)) {
                return false;
            }
            if (breakEarly) {
                break;
            }
        }
        return true;
    }

    public static boolean disjoint(WebPolyline pl, WebPoint pt, double tol) {
        // The point is compared with the polyline's overall extent first, so the per-path Relate
        // calls run only when it falls inside that box.
        if (disjoint(Extent.computeWebExtent(pl), pt, tol)) {
            return true;
        }
        for (WebPath p : pl.getPaths()) {
            // A single path that is not DISJOINT from the point is enough to make the whole
            // polyline touch it.
            if (!pathDisjointFromPoint(p, pt, tol)) {
                return false;
            }
            if (breakEarly) {
                break;
            }
        }

        return true;
    }

    public static boolean disjoint(WebPolyline pl, WebMultiPoint mp, double tol) {
        if (disjoint(Extent.computeWebExtent(pl), Extent.computeWebExtent(mp), tol)) {
            return true;
        }
        for (WebPath p : pl.getPaths()) {
            for (WebPoint pt : mp.getPoints()) {
                // Each path is tested against every point, so the cost grows as paths times points
                // once the extents overlap.
                if (!pathDisjointFromPoint(p, pt, tol)) {
                    return false;
                }

                if (breakEarly) {
                    break;
                }
            }
            if (breakEarly) {
                break;
            }
        }

        return true;
    }

    public static boolean disjoint(WebPolyline pa, WebPolyline pb, double tol) {
        // Polyline pairs rely entirely on Relate.relatePolylines reporting DISJOINT.
        return Relate.relatePolylines(pa, pb, tol) == RelationEnum.DISJOINT;
    }

    public static boolean disjoint(WebPolyline pl, WebPolygon pg, double tol) {
        // Past the extent test, contact is shown either by a path vertex inside a ring or by a
        // path segment crossing a ring edge.
        if (disjoint(Extent.computeWebExtent(pg), Extent.computeWebExtent(pl), tol)) {
            return true;
        }
        for (WebRing rg : pg.getRings()) {
            WebExtent ringExt = Extent.computeWebExtent(rg);
            for (WebPath  p : pl.getPaths()) {
            	// Rings and paths whose extents do not overlap are skipped without any vertex or
            	// segment work.
            	if (!disjoint(ringExt, Extent.computeWebExtent(p), tol)) {
                    for (WebPoint a : p.getPoints()) {
                        // This vertex test covers a path lying wholly inside a ring, where no
                        // segment crosses the boundary.
                        if (Containment.contains(rg, a, tol)) {
                            return false;
                        }
                        if (breakEarly) {
                            break;
                        }
                    }

                    double[] x = p.getXs();
                    double[] y = p.getYs();
                    // The loop stops at length - 1 because each step uses vertices i and i + 1, so
                    // n vertices give n - 1 segments.
                    for (int i = 0; i < x.length - 1; i++) {
                        if (segmentCrossesRing(rg, x[i], y[i], x[i + 1], y[i + 1])) {
                            return false;
                        }
                        if (breakEarly) {
                            break;
                        }
                    }
                }
                if (breakEarly) {
                    break;
                }
            }
            if (breakEarly) {
                break;
            }
        }

        return true;
    }

    public static boolean disjoint(WebPolyline pl, WebExtent ext, double tol) {
        // Polyline against extent is decided by Relate.inverseRelatePolylineExtent returning
        // DISJOINT.
        return Relate.inverseRelatePolylineExtent(pl, ext, tol) == RelationEnum.DISJOINT;
    }

    public static boolean disjoint(WebPolygon pg, WebPoint pt, double tol) {
        // Only OUTSIDE counts as disjoint, so a point on the boundary or inside is a contact.
        return Relate.relatePolygonPoint(pg, pt, tol) == RelationEnum.OUTSIDE;
    }

    public static boolean disjoint(WebPolygon pg, WebMultiPoint mp, double tol) {
        return disjoint(mp, pg, tol);
    }

    public static boolean disjoint(WebPolygon pg, WebPolyline pl, double tol) {
        return disjoint(pl, pg, tol);
    }

    public static boolean disjoint(WebPolygon pa, WebPolygon pb, double tol) {
        // Both whole-polygon extents are computed once; bExt also filters each ring of pa below.
        WebExtent aExt = Extent.computeWebExtent(pa);
        WebExtent bExt = Extent.computeWebExtent(pb);
        if (disjoint(aExt, bExt,  tol)) {
            return true;
        }
        for (WebRing ra : pa.getRings()) {

        	WebExtent extA = Extent.computeWebExtent(ra);
            if (!disjoint(extA, bExt, tol)) {
                for (WebRing rb : pb.getRings()) {

                    WebExtent extB = Extent.computeWebExtent(rb);
                    // The ring extents are intersected, and only ring pairs whose boxes overlap go
                    // on to the vertex and edge tests.
                    WebExtent overlapExt = intersection(extA, extB);
                    if (!overlapExt.equals(Extent.NO_THING)) {
                        // The rb-inside-ra vertex test runs only when Extent.isBox accepts the
                        // overlap, while the ra-inside-rb test and the edge-crossing test run for
                        // every overlapping pair.
                        if (Extent.isBox(overlapExt)) {
                            for (WebPoint pt : rb.getPoints()) {
                                if (Containment.contains(ra, pt, tol)) {
                                    return false;
                                }
                                if (breakEarly) {
                                    break;
                                }
                            }
                        }

                        // Vertex containment catches one ring nested inside the other, which the
                        // edge-crossing test below cannot detect.
                        for (WebPoint pt : ra.getPoints()) {
                            if (Containment.contains(rb, pt, tol)) {
                                return false;
                            }
                            if (breakEarly) {
                                break;
                            }
                        }

                        double[] x = rb.getXs();
                        double[] y = rb.getYs();
                        // Each segment of rb is tested against every edge of ra, so crossing
                        // boundaries are found even when no vertex lies inside the other ring.
                        for (int i = 0; i < x.length - 1; i++) {
                            if (segmentCrossesRing(ra, x[i], y[i], x[i + 1], y[i + 1])) {
                                return false;
                            }
                            if (breakEarly) {
                                break;
                            }
                        }
                    }
                    if (breakEarly) {
                        break;
                    }
                }
            }
            if (breakEarly) {
                break;
            }
        }

        return true;
    }

    public static boolean disjoint(WebPolygon pa, WebExtent ext, double tol) {

        // If ext holds the whole polygon extent they must meet, so this returns before any ring
        // work.
        if (Containment.contains(ext, Extent.computeWebExtent(pa), tol)) {
            return false;
        }

        if (disjoint(Extent.computeWebExtent(pa), ext, tol)) {
            return true;
        }

        // maybe records that at least one ring's extent overlaps ext; if none does, the polygon
        // cannot touch ext and the method returns true.
        boolean maybe = false;
        for (WebRing rg : pa.getRings()) {
            if (!disjoint(Extent.computeWebExtent(rg), ext, tol)) {
                // A ring whose extent lies wholly inside ext must touch it, so no finer test is
                // needed.
                if (Containment.contains(ext, Extent.computeWebExtent(rg), tol)) {
                    return false;
                }
                maybe = true;
            }
            if (breakEarly) {
                break;
            }
        }
        if (!maybe) {
            return true;
        }

        double minX = ext.getMinX();
        double minY = ext.getMinY();
        double maxX = ext.getMaxX();
        double maxY = ext.getMaxY();

        // The four corners of ext are tested against the polygon; any corner not OUTSIDE means ext
        // lies partly inside or on the polygon.
        if (!(Relate.relatePolygonPoint(pa, new WebPoint(minX, minY), tol) == RelationEnum.OUTSIDE)) {
            return false;
        }
        if (!(Relate.relatePolygonPoint(pa, new WebPoint(minX, maxY), tol) == RelationEnum.OUTSIDE)) {
            return false;
        }
        if (!(Relate.relatePolygonPoint(pa, new WebPoint(maxX, minY), tol) == RelationEnum.OUTSIDE)) {
            return false;
        }
        if (!(Relate.relatePolygonPoint(pa, new WebPoint(maxX, maxY), tol) == RelationEnum.OUTSIDE)) {
            return false;
        }

        WebExtent aExtent = Extent.computeWebExtent(pa);
        // Ring extents are converted to Rectangle2D so the polygon box can filter rings through
        // Rectangle2D.intersects.
        Rectangle2D aRect = new Rectangle2D.Double(aExtent.getMinX(), aExtent.getMinY(),
            aExtent.getWidth(), aExtent.getHeight());
        for (WebRing rg : pa.getRings()) {
            WebExtent rgExtent = Extent.computeWebExtent(rg);
            Rectangle2D rgRect = new Rectangle2D.Double(rgExtent.getMinX(), rgExtent.getMinY(),
                rgExtent.getWidth(), rgExtent.getHeight());
            if (!aRect.intersects(rgRect)) {
                continue;
            }

            double[] x = rg.getXs();
            double[] y = rg.getYs();
            for (int i = 0; i < x.length; i++) {
                // Any ring vertex that falls inside ext within tol is a contact.
                if (!disjoint(ext, new WebPoint(x[i], y[i]), tol)) {
                    return false;
                }
                if (breakEarly) {
                    break;
                }
            }

            for (int i = 0; i < x.length - 1; i++) {
                // Each ring segment is tested against the four sides of ext in turn: left, top,
                // right, bottom; Line2D counts touching segments as intersecting, and these tests
                // do not use tol.
                if (Line2D.Double.linesIntersect(minX, minY, minX, maxY, x[i], y[i], x[i + 1], y[i + 1])) {
                    return false;
                }
                if (Line2D.Double.linesIntersect(minX, maxY, maxX, maxY, x[i], y[i], x[i + 1], y[i + 1])) {
                    return false;
                }
                if (Line2D.Double.linesIntersect(maxX, maxY, maxX, minY, x[i], y[i], x[i + 1], y[i + 1])) {
                    return false;
                }
                if (Line2D.Double.linesIntersect(maxX, minY, minX, minY, x[i], y[i], x[i + 1], y[i + 1])) {
                    return false;
                }
                if (breakEarly) {
                    break;
                }
            }
            if (breakEarly) {
                break;
            }

        }

        return true;
    }

    public static boolean disjoint(WebExtent ext, WebPoint p, double tol) {
        // The far edges are taken as min + width and min + height; the point is disjoint only if
        // it lies beyond one side by more than tol.
        return (RelativeCompare.lt(p.getX(), ext.getMinX(), tol) || RelativeCompare.gt(p.getX(), (ext.getMinX() + ext.getWidth()), tol) || RelativeCompare.lt(p.getY(), ext.getMinY(), tol) || RelativeCompare.gt(p.getY(), (ext.getMinY() + ext.getHeight()), tol));
    }

    public static boolean disjoint(WebExtent ext, WebMultiPoint mp, double tol) {
        // The remaining extent-first overloads swap their arguments into the matching
        // implementation.
        return disjoint(mp, ext, tol);
    }

    public static boolean disjoint(WebExtent ext, WebPolyline pl, double tol) {
        return disjoint(pl, ext, tol);
    }

    public static boolean disjoint(WebExtent ext, WebPolygon pg, double tol) {
        return disjoint(pg, ext, tol);
    }

    public static boolean disjoint(WebExtent extea, WebExtent exteb, double tol) {
        // Two extents are disjoint when they are separated on either axis, for example maxX 5
        // against minX 7 with tol 0.1.
        return (RelativeCompare.lt(extea.getMaxX(), exteb.getMinX(), tol) || RelativeCompare.gt(extea.getMinX(), exteb.getMaxX(), tol) || RelativeCompare.lt(extea.getMaxY(), exteb.getMinY(), tol) || RelativeCompare.gt(extea.getMinY(), exteb.getMaxY(), tol));
    }

    //
    // Disjoint HELPERS 
    //

    
    static boolean pathsDisjoint(final WebPath pa, final WebPath pb, double tol) {
    	// Extents must overlap or no contact
        if (disjoint(Extent.computeWebExtent(pb), Extent.computeWebExtent(pa), tol)) {
            // Pairs of paths with separate extents cannot touch, so no segment work is done.
            return true;
        }

        double x[] = pb.getXs();
        double y[] = pb.getYs();

        // closeA and closeB are true only for a WebRing that Relate.isClosedPath reports as not
        // closed; the segment joining its last vertex back to its first is then tested as well.
        boolean closeA = false;
        if (pa instanceof WebRing) {
            closeA = !Relate.isClosedPath(pa);
        }

        int startB = 1;
        int endB = 0;
        boolean closeB = false;
        if (pb instanceof WebRing) {
            closeB = !Relate.isClosedPath(pb);
        }
        // With closing, the scan starts at i = 0 with endB on the last vertex; for 4 vertices the
        // segments are (3,0), (0,1), (1,2), (2,3).
        if (closeB) {
            startB = 0;
            endB = x.length - 1;
        }

        for (int i = startB; i < x.length; i++) {
            // endB runs one behind i, and this reset wraps it from length back to 0 after the
            // closing segment.
            if (endB == x.length) {
                endB = 0;
            }
            // Each segment of pb is tested against all of pa, so any one contact ends the search.
            if (!segmentDisjointFromPath(pa, x[endB], y[endB], x[i], y[i], closeA, tol)) {
                return false;
            }
            ++endB;
            if (breakEarly) {
                break;
            }
        }
        return true;
    }

    //
    // Disjoint HELPERS 
    //
    
    // true if the segment (x0, y0)-(x1, y1) touches no part of w
    private static boolean segmentDisjointFromPath(
        WebPath w, double x0, double y0, double x1, double y1, boolean close, double tol) {
        // Each vertex of w is expressed in the segment's frame: its dot with the unit direction
        // gives the position along the segment, and the negated cross gives the signed offset from
        // its line.
        double x[] = w.getXs();
        double y[] = w.getYs();
        double t0 = 0.0;
        double t1 = 0.0;
        double length = new Vector2D(x1 - x0, y1 - y0).magnitude();
        UnitVector2D sdir = new UnitVector2D(x1 - x0, y1 - y0);
        double minX = Math.min(x0, x1);
        double minY = Math.min(y0, y1);
        double maxX = Math.max(x0, x1);
        double maxY = Math.max(y0, y1);
        // The segment's bounding box drives outcode, so edges of w lying wholly on one outer side
        // of it are skipped.
        WebExtent ext = new WebExtent(minX, minY, maxX, maxY);
        // track means t0 and t1 already hold the previous vertex's values from the last accepted
        // edge, so they are not recomputed.
        boolean track = false;
        boolean consecutive = false;
        boolean colinear0 = false;
        int startB = 1;
        int endB = 0;
        // As in pathsDisjoint, close adds the edge from the last vertex of w back to the first.
        if (close) {
            startB = 0;
            endB = x.length - 1;
        }
        int code0 = outcode(ext, x[endB], y[endB], tol);

        int code1;
        Vector2D vector = new Vector2D();
        for (int i = startB; i < x.length; i++) {
            if (endB == x.length) {
                endB = 0;
            }
            code1 = outcode(ext, x[i], y[i], tol);

            // Shared outcode bits mean both vertices lie beyond the same side of the box, so the
            // edge cannot reach the segment.
            if ((code0 & code1) == 0) {

                vector.reset(x[i] - x0, y[i] - y0);
                double t1dot = sdir.dot(vector);
                double t1cross = -sdir.cross(vector);
                // After a rejected edge, the previous vertex's frame values are computed fresh,
                // and a vertex lying on the segment is an immediate contact.
                if (!track) {
                    vector.reset(x[endB] - x0, y[endB] - y0);
                    t0 = sdir.dot(vector);
                    t1 = -sdir.cross(vector);
                    colinear0 = RelativeCompare.eq(t1, 0.0, tol);
                    if (colinear0) {
                        if (RelativeCompare.ge(t0, 0.0, tol)) {
                            if (RelativeCompare.le(t0, length, tol)) {
                                return false;
                            }
                        }
                    }
                }

                boolean colinear1 = RelativeCompare.eq(t1cross, 0.0, tol);
                // A current vertex on the segment's line between 0 and length is a contact.
                if (colinear1) {
                    if (RelativeCompare.ge(t1dot, 0.0, tol)) {
                        if (RelativeCompare.le(t1dot, length, tol)) {
                            return false;
                        }
                    }
                    // If both vertices lie on the line, one before the start and one past the end,
                    // the edge covers the whole segment, for example t0 = -1 and t1dot = length +
                    // 2.
                    if (colinear0) {
                        if (t1dot < 0) {
                            if (t0 > length) {
                                return false;
                            }
                        } else {
                            if (t0 < 0) {
                                return false;
                            }
                        }
                    }
                }
                // The offset changes sign, so the edge crosses the segment's line; c interpolates
                // the crossing position, for example t0 = 0, t1 = 2, t1dot = 4, t1cross = -2 gives
                // c = 2, which is a contact when length is at least 2.
                if (t1 > 0 && t1cross < 0 || t1 < 0 && t1cross > 0) {
                    double c = (t0 + (t1 * ((t0 - t1dot))) / (t1cross - t1));
                    if (RelativeCompare.ge(c, 0.0, tol)) {
                        if (RelativeCompare.le(c, length, tol)) {
                            return false;
                        }
                    }
                }

                // The current vertex's values become the previous ones for the next edge.
                t1 = t1cross;
                t0 = t1dot;
                colinear0 = colinear1;
                track = true;
                if (breakEarly) {
                    track = false;
                }
            } else {
                // A rejected edge invalidates the carried values, so the next accepted edge
                // recomputes them.
                track = false;
            }

            code0 = code1;
            ++endB;
            if (breakEarly) {
                break;
            }
        }

        return true;
    }

    static boolean pathDisjointFromPoint(WebPath p, WebPoint pt, double tol) {
        // Only a DISJOINT relation from Relate.relatePathPoint counts as no contact.
        RelationEnum er = Relate.relatePathPoint(p, pt, tol);
        return er == RelationEnum.DISJOINT;
    }

    // region code of (x, y) against ext
    private static int outcode(WebExtent ext, double x, double y, double tol) {
        // Bits are 1 left, 4 right, 8 below and 2 above; without breakEarly, a left bit skips the
        // right test and a below bit returns before the above test.
        int code = 0;
        xTest:
        {
            if (RelativeCompare.lt(x, ext.getMinX(), tol)) {
                code |= 1;
                if (!breakEarly) {
                    break xTest;
                }
            }
            if (RelativeCompare.gt(x, ext.getMaxX(), tol)) {
                code |= 4;
            }
        }
        if (RelativeCompare.lt(y, ext.getMinY(), tol)) {
            code |= 8;
            if (!breakEarly) {
                return code;
            }
        }
        if (RelativeCompare.gt(y, ext.getMaxY(), tol)) {
            code |= 2;
        }
        return code;
    }

    static boolean segmentCrossesRing(WebRing w, double x0, double y0, double x1, double y1) {
        double wx[] = w.getXs();
        double wy[] = w.getYs();
        // j trails i by one, so each pass tests edge (j, i) of the ring against the segment with
        // Line2D, which uses no tolerance.
        for (int i = 1, j = 0; i < wx.length; ++i, ++j) {
            if (Line2D.linesIntersect(wx[j], wy[j], wx[i], wy[i], x0, y0, x1, y1)) {
                return true;
            }
            if (breakEarly) {
                break;
            }
        }
        return false;
    }

    private static WebExtent intersection(WebExtent a, WebExtent b) {
        double aminx = a.getMinX();
        double aminy = a.getMinY();
        double amaxx = a.getMaxX();
        double amaxy = a.getMaxY();
        double bminx = b.getMinX();
        double bminy = b.getMinY();
        double bmaxx = b.getMaxX();
        double bmaxy = b.getMaxY();

        // a and b are in no sense intersecting
        if (bmaxx < aminx) {
            return Extent.NO_THING;
        }
        if (bminx > amaxx) {
            return Extent.NO_THING;
        }
        if (bmaxy < aminy) {
            return Extent.NO_THING;
        }
        if (bminy > amaxy) {
            return Extent.NO_THING;
        }
        // Each bound takes the inner of the two values; for example a = (0,0)-(10,10) and b =
        // (5,-5)-(15,5) give (5,0)-(10,5). With breakEarly set, b's own bound is kept instead.
        double minx = bminx;
        if (bminx <= aminx) {
            minx = aminx;
            if (breakEarly) {
                minx = bminx;
            }
        }

        double maxx = bmaxx;
        if (bmaxx >= amaxx) {
            maxx = amaxx;
            if (breakEarly) {
                maxx = bmaxx;
            }
        }

        double miny = bminy;
        if (bminy <= aminy) {
            miny = aminy;
            if (breakEarly) {
                miny = bminy;
            }
        }

        double maxy = bmaxy;
        if (bmaxy >= amaxy) {
            maxy = amaxy;
            if (breakEarly) {
                maxy = bmaxy;
            }
        }
        return new WebExtent(minx, miny, maxx, maxy);
    }

}
