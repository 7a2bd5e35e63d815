/*
 * Classifies how two planar geometries relate within a tolerance, returning a RelationEnum such as
 * DISJOINT, TOUCH, CROSS, CONTAIN, INSIDE, EQUAL or OVERLAP, or a boolean for the intersection
 * tests. Nearly every method first rejects pairs whose bounding extents are disjoint, then breaks
 * the geometries down: polygons into rings, polylines into paths, extents into rings, paths into
 * segments, and points go to the crossing-number test in relateRingPoint. Segment work happens in
 * relateSegments and relateSegmentToPath, which project each edge of the other path onto the
 * segment's direction and perpendicular. Per-part results are folded into flags whose combination
 * picks the answer. Most methods copy the static RelationEnum.flag at entry, and segmentAvoidsRing
 * can invert it when WebGeometry.expandCount is non-zero.
 */
package com.esri.internal.adf.web.data.geometry;

import com.esri.adf.web.data.geometry.WebExtent;
import com.esri.adf.web.data.geometry.WebGeometry;
import com.esri.adf.web.data.geometry.WebMultiPoint;
import com.esri.adf.web.data.geometry.WebPath;
import com.esri.adf.web.data.geometry.WebPoint;
import com.esri.adf.web.data.geometry.WebPointCollection;
import com.esri.adf.web.data.geometry.WebPolygon;
import com.esri.adf.web.data.geometry.WebPolyline;
import com.esri.adf.web.data.geometry.WebRing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static relation tests and no state of its own; in most of the relateXY methods a
 * CONTAIN result means the first argument contains the second, and the inverse helpers restate
 * such a result with the operands swapped.
 */
final class Relate {
   Relate() {
   }

   /**
    * Delegates to relatePolygonMultiPoint with the operands reversed and passes the answer through
    * Clementini.inverseRelate, so the result names the multipoint's relation to the polygon.
    */
   static RelationEnum inverseRelateMultiPointPolygon(WebMultiPoint multiPoint, WebPolygon polygon, double tolerance) {
      RelationEnum relation = relatePolygonMultiPoint(polygon, multiPoint, tolerance);
      return Clementini.inverseRelate(relation);
   }

   /**
    * Classifies each point with relatePolygonPoint and keeps three one-shot flags: count1 for a
    * point inside, count2 for a point outside, count3 for a point on the boundary. Seeing both an
    * inside and an outside point returns CROSS at once. Otherwise any inside point gives CONTAIN,
    * else any boundary point gives TOUCH, else DISJOINT; for example one boundary point plus one
    * outside point gives TOUCH.
    */
   static RelationEnum relatePolygonMultiPoint(WebPolygon polygon, WebMultiPoint multiPoint, double tolerance) {
      int count1 = 0;
      int count2 = 0;
      int count3 = 0;
      boolean flag = RelationEnum.flag;
      WebExtent extent1 = Extent.computeWebExtent(polygon);
      WebExtent extent2 = Extent.computeWebExtent(multiPoint);
      // Cheap rejection: when the two bounding extents are disjoint within the tolerance, the
      // per-point ring tests are skipped entirely.
      if(Disjoint.disjoint(extent1, extent2, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         // A null or empty point list has nothing to relate and falls to the DISJOINT at the end
         // of this branch.
         if(multiPoint.getPoints() != null && !multiPoint.getPoints().isEmpty()) {
            Iterator iterator = multiPoint.getPoints().iterator();

            while(iterator.hasNext()) {
               WebPoint webPoint = (WebPoint)iterator.next();
               RelationEnum relation = relatePolygonPoint(polygon, webPoint, tolerance);
               switch(relation) {
               case CONTAIN:
                  // Each flag is set only once, and the CROSS check runs at the moment a flag
                  // first turns on, because that is the only time the inside/outside pair can
                  // become complete.
                  if(count1 == 0) {
                     count1 = 1;
                     if(count2 != 0 && count1 != 0) {
                        return RelationEnum.CROSS;
                     }
                  }
                  break;
               // relatePolygonPoint reports a point off the polygon as OUTSIDE, so this is the
               // usual outside path; DISJOINT is grouped with it.
               case OUTSIDE:
               case DISJOINT:
                  if(count2 == 0) {
                     count2 = 1;
                     if(count2 != 0 && count1 != 0) {
                        return RelationEnum.CROSS;
                     }
                  }
                  break;
               // A boundary point alone never forces CROSS; it only decides the result when no
               // point was strictly inside.
               case TOUCH:
                  if(count3 == 0) {
                     count3 = 1;
                  }
                  break;
               default:
                  break;
               }

               if(flag) {
                  break;
               }
            }

            // Example: point A inside and point B on the boundary leave count1 = 1 and count3 = 1,
            // giving CONTAIN; B alone gives TOUCH.
            return count1 != 0?RelationEnum.CONTAIN:(count3 != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT);
         } else {
            return RelationEnum.DISJOINT;
         }
      }
   }

   /**
    * Tests each coordinate pair against the extent with relateExtentPoint. count1 records a point
    * outside, count2 a point strictly inside, count3 a point on an edge. Outside plus inside
    * returns CROSS as soon as both are seen. With RelationEnum.flag false a TOUCH point only sets
    * count3, so inside points with no outside point give INSIDE, and the remaining cases give
    * TOUCH when any point lay on an edge, else DISJOINT.
    */
   static RelationEnum relateMultiPointExtent(WebMultiPoint multiPoint, WebExtent extent, double tolerance) {
      boolean flag = RelationEnum.flag;
      int count1 = 0;
      int count2 = 0;
      int count3 = 0;
      WebExtent mpExtent = Extent.computeWebExtent(multiPoint);
      if(Disjoint.disjoint(mpExtent, extent, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         // xs and ys are read as parallel arrays and indexed together, so they must have the same
         // length; a WebPoint is rebuilt from each pair for relateExtentPoint.
         double[] xs = multiPoint.getXs();
         double[] ys = multiPoint.getYs();
         int ix = 0;

         while(ix < xs.length) {
            WebPoint point = new WebPoint(xs[ix], ys[ix]);
            RelationEnum relation = relateExtentPoint(extent, point, tolerance);
            switch(relation) {
            case DISJOINT:
               if(count1 == 0) {
                  count1 = 1;
                  if(count2 != 0) {
                     return RelationEnum.CROSS;
                  }
               }
               break;
            case TOUCH:
               count3 = 1;
               if(!flag) {
                  break;
               }
            case CONTAIN:
               if(count2 == 0) {
                  count2 = 1;
                  if(count1 != 0) {
                     return RelationEnum.CROSS;
                  }
               }
               break;
            default:
               break;
            }

            ++ix;
            if(flag) {
               break;
            }
         }

         // Example with extent 0..10 on both axes: points (5,5) and (20,20) give CROSS; (5,5) and
         // (10,5) give INSIDE; (10,5) and (20,20) give TOUCH.
         if(count1 != 0) {
            if(count2 != 0) {
               return RelationEnum.CROSS;
            }
         } else if(count2 != 0) {
            return RelationEnum.INSIDE;
         }

         return count3 != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT;
      }
   }

   /**
    * Compares point sets by exact membership: the second multipoint's points are sorted into an
    * array and each point of the first is looked up with binary search, counting hits in inside.
    * The answer compares that hit count with both point counts.
    */
   static RelationEnum relateMultiPoints(WebMultiPoint multiPoint1, WebMultiPoint multiPoint2, double tolerance) {
      int inside = 0;
      int outside = 0;
      boolean flag = RelationEnum.flag;
      // Arrays.binarySearch needs a sorted array under the same ordering, so a copy is sorted by
      // the points' natural ordering; points that are not mutually comparable make Arrays.sort
      // throw ClassCastException.
      WebPoint[] webPoints = new WebPoint[multiPoint2.getPoints().size()];
      webPoints = multiPoint2.getPoints().toArray(webPoints);
      Arrays.sort(webPoints);
      List<WebPoint> collection = multiPoint1.getPoints();
      Iterator iterator = multiPoint1.getPoints().iterator();

      while(iterator.hasNext()) {
         WebPoint webPoint = (WebPoint)iterator.next();
         // A negative index from binarySearch means no equal point; only non-negative results add
         // to inside, which alone feeds the result.
         int ok = Arrays.binarySearch(webPoints, webPoint);
         if(ok < 0) {
            ++outside;
            if(flag) {
               ++inside;
            }
         } else {
            ++inside;
         }

         if(flag) {
            break;
         }
      }

      if(inside > 0) {
         // Example: first {A,B} and second {A,B,C} give inside 2, equal to the first's size but
         // not 3, so INSIDE; first {A,B,C} and second {A} give inside 1 equal to the second's
         // length, so CONTAIN; {A,B} against {A,C} gives OVERLAP. Duplicate points in the first
         // multipoint each count as a hit.
         return inside == collection.size()?(inside == webPoints.length?RelationEnum.EQUAL:RelationEnum.INSIDE):(inside == webPoints.length?RelationEnum.CONTAIN:RelationEnum.OVERLAP);
      } else {
         return RelationEnum.DISJOINT;
      }
   }

   /**
    * The edge tests use RelativeCompare's two-argument form, not the tolerance. Example: with minX 0,
    * width 10, minY 0 and height 5, the point (10,3) is TOUCH and (4,3) is CONTAIN.
    */
   static RelationEnum relateExtentPoint(WebExtent extent, WebPoint point, double tolerance) {
      if(Disjoint.disjoint(extent, point, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         double x = point.getX();
         double y = point.getY();
         // One coordinate matching any of the four side lines is enough for TOUCH: with the extent
         // in the doc example, (4,0) matches minY and is TOUCH.
         return !RelativeCompare.eq(x, extent.getMinX()) && !RelativeCompare.eq(y, extent.getMinY()) && !RelativeCompare.eq(x, extent.getMinX() + extent.getWidth()) && !RelativeCompare.eq(y, extent.getMinY() + extent.getHeight())?RelationEnum.CONTAIN:RelationEnum.TOUCH;
      }
   }

   /**
    * Merges paths that share an endpoint before comparing, so a line split at a vertex is compared
    * as one path. joinPolylinePaths returns null when nothing was joined, and the original
    * polyline is then used unchanged.
    */
   static RelationEnum relatePolylines(WebPolyline polyline1, WebPolyline polyline2, double tolerance) {
      WebPolyline jpl1 = joinPolylinePaths(polyline1);
      WebPolyline jpl2 = joinPolylinePaths(polyline2);
      if(jpl1 == null) {
         jpl1 = polyline1;
      }

      if(jpl2 == null) {
         jpl2 = polyline2;
      }

      return relatePolylinesCore(jpl1, jpl2, tolerance);
   }

   /**
    * Compares every path of polyline2 (outer loop) with each path of polyline1 whose extent meets
    * it, through relatePathsDirected with polyline1's path first. Flags: count1 CROSS, count2
    * TOUCH, count3 EQUAL, count5 CONTAIN, count6 INSIDE, and count4 marks a polyline2 path that
    * matched nothing. Any OVERLAP between two paths returns OVERLAP at once. The final chain
    * returns OVERLAP whenever containment-type flags mix with crossings, touches or unmatched
    * paths.
    */
   private static RelationEnum relatePolylinesCore(WebPolyline polyline1, WebPolyline polyline2, double tolerance) {
      boolean flag = RelationEnum.flag;
      int count1 = 0;
      int count2 = 0;
      int count3 = 0;
      int count4 = 0;
      int count5 = 0;
      int count6 = 0;
      WebExtent extent1 = Extent.computeWebExtent(polyline1);
      WebExtent extent2 = Extent.computeWebExtent(polyline2);
      if(Disjoint.disjoint(extent2, extent1, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         // The lists are crossed over: paths1 holds polyline2's paths and paths2 holds
         // polyline1's, so CONTAIN from the call below means the polyline1 path contains the
         // polyline2 path.
         List<WebPath> paths1 = polyline2.getPaths();
         List<WebPath> paths2 = polyline1.getPaths();
         boolean found = false;

         outer:
         for(int i = 0; i < paths1.size(); ++i) {
            WebPath path1 = paths1.get(i);
            // extent1 and extent2 are reused here for single paths; the whole-polyline extents are
            // not needed after the early rejection.
            extent1 = Extent.computeWebExtent((WebPointCollection)path1);
            // found is reset for each outer path; a path still without a match after the inner
            // loop sets count4. An EQUAL match leaves through continue outer, which skips that
            // count4 step.
            found = false;

            for(int j = 0; j < paths2.size(); ++j) {
               extent2 = Extent.computeWebExtent((WebPointCollection)paths2.get(j));
               // Inner paths whose extents are disjoint from the current outer path are skipped,
               // so they set neither found nor any flag.
               if(!Disjoint.disjoint(extent2, extent1, tolerance)) {
                  WebPath path2 = paths2.get(j);
                  RelationEnum relation = relatePathsDirected(path2, path1, true, tolerance);
                  // With RelationEnum.flag false each case stops at its own break or continue, so
                  // DISJOINT sets nothing and every other case sets only its own flag.
                  switch(relation) {
                  case TOUCH:
                     found = true;
                     count2 = 1;
                     if(!flag) {
                        break;
                     }
                  case EQUAL:
                     count3 = 1;
                     if(!flag) {
                        // an equal path settles this path; go on with the next one
                        continue outer;
                     }
                     break;
                  case DISJOINT:
                     if(!flag) {
                        break;
                     }
                  case CONTAIN:
                     found = true;
                     count5 = 1;
                     if(!flag) {
                        break;
                     }
                  case INSIDE:
                     found = true;
                     count6 = 1;
                     if(!flag) {
                        break;
                     }
                  case CROSS:
                     found = true;
                     count1 = 1;
                     if(flag) {
                        return RelationEnum.OVERLAP;
                     }
                     break;
                  case OVERLAP:
                     return RelationEnum.OVERLAP;
                  default:
                     break;
                  }
               }

               if(flag) {
                  break;
               }
            }

            if(!found) {
               count4 = 1;
            }

            if(flag) {
               break;
            }
         }

         // Example: polyline2 has one path EQUAL to a polyline1 path and another path meeting
         // nothing; count3 and count4 are set, so this branch returns OVERLAP. If every polyline2
         // path is CONTAINed by some polyline1 path, only count5 is set and the result is CONTAIN.
         if(count4 > 0) {
            return count3 == 0 && count6 == 0 && count5 == 0?(count1 != 0?RelationEnum.CROSS:(count2 != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT)):RelationEnum.OVERLAP;
         } else if(count2 != 0) {
            return count3 == 0 && count6 == 0 && count5 == 0?(count1 != 0?RelationEnum.CROSS:RelationEnum.TOUCH):RelationEnum.OVERLAP;
         } else if(count1 != 0) {
            return count3 == 0 && count6 == 0 && count5 == 0?RelationEnum.CROSS:RelationEnum.OVERLAP;
         } else if(count5 != 0 && count6 != 0) {
            return RelationEnum.OVERLAP;
         } else if(count5 != 0) {
            return RelationEnum.CONTAIN;
         } else if(count6 != 0) {
            return RelationEnum.INSIDE;
         } else if(count3 != 0) {
            return RelationEnum.EQUAL;
         } else {
            return RelationEnum.DISJOINT;
         }
      }
   }

   /**
    * Builds a new polyline in which paths sharing an endpoint are merged by joinPathPair. For path
    * i it tries each later path j; on a successful join the merged path replaces the working path
    * and i advances one extra step. The working path, joined or not, is added once per outer step.
    * Returns null when no pair joined, which tells relatePolylines to keep its input.
    */
   private static WebPolyline joinPolylinePaths(WebPolyline polyline) {
      boolean flag = RelationEnum.flag;
      WebPolyline outPolyline = new WebPolyline();
      boolean status = false;
      List<WebPath> path = polyline.getPaths();
      int i = 0;

      while(i < path.size()) {
         WebPath joinedPath = path.get(i);

         for(int j = i + 1; j < path.size(); ++j) {
            WebPath candidate = joinPathPair(joinedPath, path.get(j));
            if(candidate != null) {
               status = true;
               // Example: paths (0,0)-(1,0) and (1,0)-(2,0) join into (0,0),(1,0),(2,0); i moves
               // from 0 to 1 here and to 2 after the add, so the output holds just that one path.
               joinedPath = candidate;
               ++i;
            }

            if(flag) {
               break;
            }
         }

         outPolyline.addPath(joinedPath);
         ++i;
         if(flag) {
            break;
         }
      }

      if(status) {
         return outPolyline;
      } else {
         return null;
      }
   }

   /**
    * Joins two paths that share an endpoint, compared with equals, into one point list where the
    * shared point appears once; the capacity n1 + n2 - 1 is the exact result size. A null point
    * list, a path with fewer than two points, or no shared endpoint gives null. The first of the
    * four endpoint pairings that matches wins.
    */
   private static WebPath joinPathPair(WebPath inPath1, WebPath inPath2) {
      WebPath outPath = null;
      List<WebPoint> inPoints1 = inPath1.getPoints();
      List<WebPoint> inPoints2 = inPath2.getPoints();
      if(inPoints1 != null && inPoints1.size() >= 2 && inPoints2 != null && inPoints2.size() >= 2) {
         ArrayList outPoints = null;
         // Shared start points: the second path is reversed and loses its last element, which
         // after reversal is the shared point, then the first path follows. Example: [A,B] and
         // [A,C] give [C,A], then [C], then [C,A,B].
         if(inPoints1.get(0).equals(inPoints2.get(0))) {
            outPoints = new ArrayList(inPoints1.size() + inPoints2.size() - 1);
            outPoints.addAll(inPoints2);
            Collections.reverse(outPoints.subList(0, inPoints2.size()));
            outPoints.remove(inPoints2.size() - 1);
            outPoints.addAll(inPoints1);
         } else if(inPoints1.get(0).equals(inPoints2.get(inPoints2.size() - 1))) {
            outPoints = new ArrayList(inPoints1.size() + inPoints2.size() - 1);
            outPoints.addAll(inPoints2);
            outPoints.remove(inPoints2.size() - 1);
            outPoints.addAll(inPoints1);
         } else if(inPoints1.get(inPoints1.size() - 1).equals(inPoints2.get(0))) {
            outPoints = new ArrayList(inPoints1.size() + inPoints2.size() - 1);
            outPoints.addAll(inPoints1);
            outPoints.remove(inPoints1.size() - 1);
            outPoints.addAll(inPoints2);
         } else if(inPoints1.get(inPoints1.size() - 1).equals(inPoints2.get(inPoints2.size() - 1))) {
            outPoints = new ArrayList(inPoints1.size() + inPoints2.size() - 1);
            outPoints.addAll(inPoints1);
            outPoints.remove(inPoints1.size() - 1);
            outPoints.addAll(inPoints2);
            Collections.reverse(outPoints.subList(inPoints1.size() - 1, outPoints.size()));
         }

         if(outPoints != null) {
            outPath = new WebPath(outPoints);
         }

         return outPath;
      } else {
         return null;
      }
   }

   /**
    * Computes the extent's relation to the polyline and passes it through Clementini.inverseRelate
    * so the result is stated from the polyline's side.
    */
   static RelationEnum inverseRelatePolylineExtent(WebPolyline webPolyline, WebExtent webExtent, double tolerance) {
      RelationEnum relation = relateExtentPolyline(webExtent, webPolyline, tolerance);
      return Clementini.inverseRelate(relation);
   }

   /**
    * Relates the extent to each path with relateExtentPath and folds the answers into four flags:
    * counti for a path lying outside (DISJOINT or TOUCH), countd for a path inside (CONTAIN or
    * INSIDE), countb for boundary contact (TOUCH or EMBEDDED_TOUCH) and counts for EQUAL. Any
    * CROSS returns at once. The result is CROSS when paths lie both inside and outside, CONTAIN
    * when only inside, and otherwise TOUCH or DISJOINT by boundary contact.
    */
   static RelationEnum relateExtentPolyline(WebExtent extent, WebPolyline polyline, double tolerance) {
      boolean flag = RelationEnum.flag;
      int counts = 0;
      int countd = 0;
      int counti = 0;
      int countb = 0;
      List paths = polyline.getPaths();
      int i = 0;

      while(i < paths.size()) {
         // With flag false each case ends at its own break; OVERLAP sets no flag, and the default
         // case, reached for DISJOINT and any unlisted value, marks a path outside.
         switch(relateExtentPath(extent, (WebPath)paths.get(i), tolerance)) {
         case TOUCH:
            counti = 1;
            countb = 1;
            if(!flag) {
               break;
            }
         case EMBEDDED_TOUCH:
            countb = 1;
            if(!flag) {
               break;
            }
         case INSIDE:
            countd = 1;
            if(!flag) {
               break;
            }
         case OVERLAP:
            if(!flag) {
               break;
            }
         case EQUAL:
            counts = 1;
            if(!flag) {
               break;
            }
         case CONTAIN:
            countd = 1;
            if(!flag) {
               break;
            }
         default:
            counti = 1;
            break;
         case CROSS:
            return RelationEnum.CROSS;
         }

         ++i;
         if(flag) {
            break;
         }
      }

      // Example: one path CONTAIN and another DISJOINT set countd and counti, giving CROSS; a
      // single EMBEDDED_TOUCH path sets only countb, giving TOUCH.
      if(counti != 0) {
         if(countd != 0) {
            return RelationEnum.CROSS;
         } else {
            return countb != 0 || counts != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT;
         }
      } else if(countd != 0) {
         return RelationEnum.CONTAIN;
      } else {
         return countb != 0 || counts != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT;
      }
   }

   /**
    * Relates an extent to one path. After the extent rejection and a full-envelope containment
    * test, it classifies vertices with relateExtentPoint: in marks a vertex strictly inside, out a
    * vertex outside. Vertices on both sides return CROSS. Otherwise the extent is turned into a
    * ring, its edges are compared with the path's, and that edge relation is mapped back using in
    * and out.
    */
   static RelationEnum relateExtentPath(WebExtent extent, WebPath path, double tolerance) {
      boolean flag = RelationEnum.flag;
      WebExtent extent2 = Extent.computeWebExtent(path);
      if(Disjoint.disjoint(extent, extent2, tolerance)) {
         return RelationEnum.DISJOINT;
      } else if(ContainmentTest.entirelyContainEnvelope(extent, extent2, tolerance)) {
         return RelationEnum.CONTAIN;
      } else {
         boolean in = false;
         boolean out = false;
         double[] xs = path.getXs();
         double[] ys = path.getYs();
         int i = 0;

         while(i < xs.length) {
            RelationEnum location = relateExtentPoint(extent, new WebPoint(xs[i], ys[i]), tolerance);
            // With flag false, CONTAIN sets only in, TOUCH sets nothing, and DISJOINT sets out, so
            // a vertex on the extent's edge counts as neither side.
            switch(location) {
            case CONTAIN:
               in = true;
               if(!flag) {
                  break;
               }
            case TOUCH:
               if(!flag) {
                  break;
               }
            case DISJOINT:
               out = true;
               break;
            default:
               break;
            }

            ++i;
            if(flag) {
               break;
            }
         }

         if(in && out) {
            return RelationEnum.CROSS;
         } else {
            // A WebRing path is compared edge to edge with relateRingRingEdges; an open path goes
            // through relatePathsDirected with the extent ring first, where CONTAIN means the path
            // runs along the ring's edges.
            WebRing ring = Extent.convertToWebRing(extent);
            RelationEnum relation = null;
            if(path instanceof WebRing) {
               relation = relateRingRingEdges(ring, (WebRing)path, tolerance);
            } else {
               relation = relatePathsDirected(ring, path, true, tolerance);
            }

            // Mapping: a path lying along the boundary is EMBEDDED_TOUCH; no edge contact gives
            // DISJOINT if a vertex is outside, else CONTAIN; touching or overlapping edges give
            // CONTAIN when a vertex is strictly inside; TOUCH without such a vertex still gives
            // CONTAIN when ContainmentTest.contains accepts the path's extent.
            switch(relation) {
            case CONTAIN:
               return RelationEnum.EMBEDDED_TOUCH;
            case DISJOINT:
               return out?RelationEnum.DISJOINT:RelationEnum.CONTAIN;
            case TOUCH:
               return in?RelationEnum.CONTAIN:(ContainmentTest.contains(extent, extent2, tolerance)?RelationEnum.CONTAIN:RelationEnum.TOUCH);
            case INSIDE:
               return RelationEnum.TOUCH;
            case CROSS:
               return RelationEnum.CROSS;
            case OVERLAP:
               return in?RelationEnum.CONTAIN:RelationEnum.TOUCH;
            case EQUAL:
               return RelationEnum.CONTAIN;
            default:
               return RelationEnum.DISJOINT;
            }
         }
      }
   }

   /**
    * Returns OUTSIDE rather than DISJOINT for a point off the polygon; relatePolygonMultiPoint
    * handles both. Rings are tested one at a time with relateRingPoint and the first ring
    * reporting CONTAIN or TOUCH decides; results of different rings are not combined, so a point
    * inside any ring counts as contained.
    */
   static RelationEnum relatePolygonPoint(WebPolygon polygon, WebPoint point, double tolerance) {
      boolean flag = RelationEnum.flag;
      WebExtent extent = Extent.computeWebExtent(polygon);
      if(Disjoint.disjoint(extent, point, tolerance)) {
         return RelationEnum.OUTSIDE;
      } else {
         List<WebRing> rings = polygon.getRings();
         int i = 0;

         while(i < rings.size()) {
            WebRing ring = rings.get(i);
            switch(relateRingPoint(ring, point, tolerance)) {
            case CONTAIN:
               return RelationEnum.CONTAIN;
            case TOUCH:
               return RelationEnum.TOUCH;
            default:
               break;
            }

            ++i;
            if(flag) {
               break;
            }
         }

         return RelationEnum.OUTSIDE;
      }
   }

   /**
    * Rejects by extents, then hands the polyline's path list to relatePolygonPaths.
    */
   static RelationEnum relatePolygonPolyline(WebPolygon polygon, WebPolyline polyline, double tolerance) {
      WebExtent webExtent1 = Extent.computeWebExtent(polygon);
      WebExtent webExtent2 = Extent.computeWebExtent(polyline);
      return Disjoint.disjoint(webExtent1, webExtent2, tolerance)?RelationEnum.DISJOINT:relatePolygonPaths(polygon, polyline.getPaths(), tolerance);
   }

   /**
    * For every path, tries every ring with relateRingPath. Flags: countb for EMBEDDED_TOUCH,
    * counti for TOUCH, countd for a path inside (INSIDE or CONTAIN), countt for EQUAL, and counts
    * for a path that matched no ring. CROSS from any ring returns at once. An unmatched path
    * together with an inside path gives CROSS, as do inside paths together with touching ones;
    * inside paths alone give CONTAIN; otherwise any contact gives TOUCH, else DISJOINT.
    */
   static RelationEnum relatePolygonPaths(WebPolygon polygon, List<WebPath> paths, double tolerance) {
      int counts = 0;
      int countd = 0;
      int counti = 0;
      int countb = 0;
      int countt = 0;
      boolean flag = RelationEnum.flag;
      boolean found = false;
      List rings = polygon.getRings();

      outer:
      for(int i = 0; i < paths.size(); ++i) {
         WebPath path = paths.get(i);
         found = false;

         for(int j = 0; j < rings.size(); ++j) {
            RelationEnum relation = relateRingPath((WebRing)rings.get(j), path, tolerance);
            // With flag false, INSIDE, EQUAL and CONTAIN settle the path through continue outer,
            // which also skips the counts step; touches set found and move on to the next ring;
            // OVERLAP and DISJOINT set nothing.
            switch(relation) {
            case EMBEDDED_TOUCH:
               countb = 1;
               found = true;
               if(!flag) {
                  break;
               }
            case TOUCH:
               counti = 1;
               found = true;
               if(!flag) {
                  break;
               }
            case INSIDE:
               countd = 1;
               if(!flag) {
                  // this path is settled; skip the remaining rings
                  continue outer;
               }
            case OVERLAP:
               if(!flag) {
                  break;
               }
            case EQUAL:
               countt = 1;
               if(!flag) {
                  continue outer;
               }
            case CONTAIN:
               countd = 1;
               if(!flag) {
                  continue outer;
               }
               break;
            case CROSS:
               return RelationEnum.CROSS;
            default:
               break;
            }

            if(flag) {
               break;
            }
         }

         // A path with found still false got only DISJOINT or OVERLAP from the rings, or had no
         // rings to test, and is counted as lying outside.
         if(!found) {
            counts = 1;
         }

         if(flag) {
            break;
         }
      }

      if(counts != 0) {
         // Example: one path CONTAIN in a ring and another path DISJOINT from all rings set countd
         // and counts, giving CROSS; a single path that only touches a ring sets counti, giving
         // TOUCH.
         return countd != 0?RelationEnum.CROSS:(counti != 0 || countt != 0 || countb != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT);
      } else if(countd != 0) {
         return counti != 0?RelationEnum.CROSS:RelationEnum.CONTAIN;
      } else {
         return counti != 0 || countt != 0 || countb != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT;
      }
   }

   /**
    * Same scheme as relateExtentPath, with ring containment and relateRingPoint in place of the
    * extent tests: an envelope inside the ring gives CONTAIN, vertices strictly inside and outside
    * give CROSS, and otherwise the ring's edges are compared with the path's and mapped with in
    * and out. Unlike the extent version, a TOUCH edge relation without an inside vertex stays
    * TOUCH.
    */
   static RelationEnum relateRingPath(WebRing ring, WebPath path, double tolerance) {
      boolean flag = RelationEnum.flag;
      WebExtent extent1 = Extent.computeWebExtent(ring);
      WebExtent extent2 = Extent.computeWebExtent(path);
      if(Disjoint.disjoint(extent1, extent2, tolerance)) {
         return RelationEnum.DISJOINT;
      } else if(ContainmentTest.containsExtent(ring, extent2, tolerance)) {
         return RelationEnum.CONTAIN;
      } else {
         boolean in = false;
         boolean out = false;
         List points = path.getPoints();
         Iterator iterator = points.iterator();

         while(iterator.hasNext()) {
            WebPoint point = (WebPoint)iterator.next();
            RelationEnum location = relateRingPoint(ring, point, tolerance);
            // With flag false, CONTAIN sets in, DISJOINT sets out, and TOUCH, a vertex on the
            // ring, sets neither.
            switch(location) {
            case CONTAIN:
               in = true;
               if(!flag) {
                  break;
               }
            case TOUCH:
               if(!flag) {
                  break;
               }
            case DISJOINT:
               out = true;
               break;
            default:
               break;
            }

            if(flag) {
               break;
            }
         }

         if(in && out) {
            return RelationEnum.CROSS;
         } else {
            RelationEnum relation = null;
            // A WebRing path is compared edge to edge with relateRingRingEdges; an open path goes
            // through relatePathsDirected with the ring first.
            if(path instanceof WebRing) {
               relation = relateRingRingEdges(ring, (WebRing)path, tolerance);
            } else {
               relation = relatePathsDirected(ring, path, true, tolerance);
            }

            switch(relation) {
            case CONTAIN:
               return RelationEnum.EMBEDDED_TOUCH;
            case DISJOINT:
               return out?RelationEnum.DISJOINT:RelationEnum.CONTAIN;
            case TOUCH:
               return in?RelationEnum.CONTAIN:RelationEnum.TOUCH;
            case INSIDE:
               return RelationEnum.TOUCH;
            case CROSS:
               return RelationEnum.CROSS;
            case OVERLAP:
               return in?RelationEnum.CONTAIN:RelationEnum.TOUCH;
            case EQUAL:
               return RelationEnum.CONTAIN;
            default:
               return RelationEnum.DISJOINT;
            }
         }
      }
   }

   /**
    * Turns the extent into a ring and relates each polygon ring to it with relateRings. A ring
    * that CONTAINs the extent ring, or an OVERLAP, returns at once. Other answers set flags:
    * countc TOUCH, countd INSIDE or CROSS, countb DISJOINT or any other value, countt EQUAL, and
    * some pairs of flags end the loop early with OVERLAP or CONTAIN. The final chain checks countb
    * first, then countt, countc and countd.
    */
   static RelationEnum relatePolygonExtent(WebPolygon polygon, WebExtent extent, double tolerance) {
      RelationEnum relation = null;
      boolean countd = false;
      boolean countc = false;
      boolean countb = false;
      boolean countt = false;
      boolean flag = RelationEnum.flag;
      WebExtent extent1 = Extent.computeWebExtent(polygon);
      if(Disjoint.disjoint(extent1, extent, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         List rings = polygon.getRings();
         WebRing ring2 = Extent.convertToWebRing(extent);
         Iterator iterator = rings.iterator();

         while(iterator.hasNext()) {
            WebRing ring1 = (WebRing)iterator.next();
            relation = relateRings(ring1, ring2, tolerance);
            switch(relation) {
            case CONTAIN:
               return RelationEnum.CONTAIN;
            case TOUCH:
               // Order matters: TOUCH returns OVERLAP only when an INSIDE or CROSS ring came
               // earlier; the reverse order is caught in the INSIDE case below.
               countc = true;
               if(countd) {
                  return RelationEnum.OVERLAP;
               }
               break;
            case INSIDE:
            case CROSS:
               countd = true;
               if(countb || countc) {
                  return RelationEnum.OVERLAP;
               }
               break;
            case OVERLAP:
               return RelationEnum.OVERLAP;
            // An EQUAL ring after a disjoint or touching ring gives CONTAIN; the default case
            // gives the same answer when the disjoint ring comes second.
            case EQUAL:
               countt = true;
               if(countb || countc) {
                  return RelationEnum.CONTAIN;
               }
               break;
            default:
               countb = true;
               if(countt) {
                  return RelationEnum.CONTAIN;
               }

               if(countd) {
                  return RelationEnum.OVERLAP;
               }
               break;
            }

            if(flag) {
               break;
            }
         }

         // Example: rings answering DISJOINT and TOUCH set countb and countc and give TOUCH; a
         // single ring answering INSIDE gives INSIDE; a single EQUAL ring gives EQUAL.
         if(countb) {
            return countc?RelationEnum.TOUCH:RelationEnum.DISJOINT;
         } else if(countt) {
            return countd?RelationEnum.INSIDE:RelationEnum.EQUAL;
         } else if(countc) {
            return RelationEnum.TOUCH;
         } else {
            return countd?RelationEnum.INSIDE:RelationEnum.DISJOINT;
         }
      }
   }

   /**
    * Decides in order: outside the path's extent is DISJOINT, matching the first or last vertex
    * within tolerance is TOUCH, lying on any segment is CONTAIN, and anything else is DISJOINT.
    * The endpoint test runs first, so an end vertex is never reported as CONTAIN.
    */
   static RelationEnum relatePathPoint(WebPath path, WebPoint point, double tolerance) {
      WebExtent extent = Extent.computeWebExtent(path);
      if(Disjoint.disjoint(extent, point, tolerance)) {
         return RelationEnum.DISJOINT;
      } else if(pointAtPathEndpoint(path, point, tolerance)) {
         return RelationEnum.TOUCH;
      } else {
         return pointOnPath(path, point, false, tolerance)?RelationEnum.CONTAIN:RelationEnum.DISJOINT;
      }
   }

   /**
    * Crossing-number test of a point against one ring, counting edges crossed by a ray toward
    * increasing x. A point on an edge or vertex within tolerance returns TOUCH, an odd count
    * CONTAIN and an even count DISJOINT. The closing edge is read from index length - 2 to index
    * 0, so the last vertex must repeat the first. upward remembers whether the last non-horizontal
    * edge reached the point's height from above (1) or below (0), so a vertex lying on the ray is
    * counted only when the boundary passes through it.
    */
   static RelationEnum relateRingPoint(WebRing ring, WebPoint point, double tolerance) {
      boolean flag = RelationEnum.flag;
      int ncross = 0;
      int upward = 0;
      double x = point.getX();
      double y = point.getY();
      WebExtent extent = Extent.computeWebExtent(ring);
      if(Disjoint.disjoint(extent, point, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         double[] xs = ring.getXs();
         double[] ys = ring.getYs();
         // dy compares vertex 0 with the vertex before the repeated closing one, giving the
         // direction of the edge arriving at vertex 0; a negative dy, an edge descending into
         // vertex 0, sets upward to 1.
         double dy = ys[0] - ys[ys.length - 2];
         // direction of the closing edge, walking back over horizontal edges when needed
         direction: {
            if(RelativeCompare.lt(dy, 0.0, tolerance)) {
               upward = 1;
               if(!flag) {
                  break direction;
               }
            }

            if(RelativeCompare.gt(dy, 0.0, tolerance)) {
               upward = 0;
               if(!flag) {
                  break direction;
               }
            }

            int ii = ys.length - 2;

            int jj;
            // When that edge is flat, steps back over horizontal edges with exact comparison until
            // a different y is found; if the walk reaches index 0 the ring is handled as flat and
            // the point, already within the extent, is reported as TOUCH.
            for(jj = ii + 1; ys[ii] == ys[jj]; --jj) {
               --ii;
               if(ii == 0) {
                  return RelationEnum.TOUCH;
               }
            }

            dy = ys[jj] - ys[ii];
            if(RelativeCompare.lt(dy, 0.0, tolerance)) {
               upward = 1;
               if(!flag) {
                  break direction;
               }
            }

            if(RelativeCompare.gt(dy, 0.0, tolerance)) {
               upward = 0;
            }
         }

         int i = 0;

         // Edges run from i to j = i + 1 over consecutive vertex pairs. The three blocks below
         // split by where the start vertex lies against the point's height: below, above, or
         // level.
         for(int j = 1; i < xs.length - 1; ++j) {
            edge: {
               // Start vertex below the point: an edge rising past the point's height is a proper
               // crossing, counted when its x there, xint, lies right of the point and giving
               // TOUCH when it coincides. An edge ending exactly at the point's height records
               // upward = 0, arrival from below.
               if(RelativeCompare.gt(y, ys[i], tolerance)) {
                  if(RelativeCompare.lt(y, ys[j], tolerance)) {
                     // Example: edge (2,0)-(2,2) and point (1,1) give xint = (1-0)*(2-2)/(2-0)+2 =
                     // 2; since 1 < 2 the edge is crossed.
                     double xint = (y - ys[i]) * (xs[j] - xs[i]) / (ys[j] - ys[i]) + xs[i];
                     if(RelativeCompare.lt(x, xint, tolerance)) {
                        ++ncross;
                        if(!flag) {
                           break edge;
                        }
                     }

                     if(RelativeCompare.eq(x, xint, tolerance)) {
                        return RelationEnum.TOUCH;
                     }

                     break edge;
                  }

                  if(!RelativeCompare.eq(y, ys[j], tolerance)) {
                     break edge;
                  }

                  upward = 0;
                  if(!flag) {
                     break edge;
                  }
               }

               // Start vertex above the point: the mirror of the block before, with an edge ending
               // at the point's height recording upward = 1, arrival from above.
               if(RelativeCompare.lt(y, ys[i], tolerance)) {
                  if(RelativeCompare.gt(y, ys[j], tolerance)) {
                     double xint = (y - ys[i]) * (xs[j] - xs[i]) / (ys[j] - ys[i]) + xs[i];
                     if(RelativeCompare.lt(x, xint, tolerance)) {
                        ++ncross;
                        if(!flag) {
                           break edge;
                        }
                     }

                     if(RelativeCompare.eq(x, xint, tolerance)) {
                        return RelationEnum.TOUCH;
                     }

                     break edge;
                  }

                  if(!RelativeCompare.eq(y, ys[j], tolerance)) {
                     break edge;
                  }

                  upward = 1;
                  if(!flag) {
                     break edge;
                  }
               }

               // Start vertex level with the point: equal x means the point is that vertex. An
               // edge leaving upward counts a crossing only if the boundary arrived from below
               // (upward 0) and the vertex lies right of the point; an edge leaving downward needs
               // upward 1. A pass-through vertex is thus counted once and a local peak or trough
               // not at all.
               if(RelativeCompare.eq(x, xs[i], tolerance)) {
                  return RelationEnum.TOUCH;
               }

               if(RelativeCompare.lt(y, ys[j], tolerance)) {
                  if(upward == 1 || !RelativeCompare.lt(x, xs[i], tolerance)) {
                     break edge;
                  }

                  ++ncross;
                  if(!flag) {
                     break edge;
                  }
               }

               if(RelativeCompare.gt(y, ys[j], tolerance)) {
                  if(upward <= 0 || !RelativeCompare.lt(x, xs[i], tolerance)) {
                     break edge;
                  }

                  ++ncross;
                  if(!flag) {
                     break edge;
                  }
               }

               // A level edge at the point's height returns TOUCH when the point lies between its
               // ends, one end inclusive; upward is left as it was, so it carries across the flat
               // stretch to the next rising or falling edge.
               if(RelativeCompare.gt(x, xs[i], tolerance) && RelativeCompare.le(x, xs[j], tolerance)) {
                  return RelationEnum.TOUCH;
               }

               if(RelativeCompare.lt(x, xs[i], tolerance) && RelativeCompare.ge(x, xs[j], tolerance)) {
                  return RelationEnum.TOUCH;
               }
            }

            ++i;
            if(flag) {
               break;
            }
         }

         // Example: square (0,0),(2,0),(2,2),(0,2),(0,0) and point (1,1): only edge (2,0)-(2,2)
         // counts, ncross is 1 and the result is CONTAIN; point (3,1) lies outside the extent and
         // returns DISJOINT early.
         return ncross % 2 != 0?RelationEnum.CONTAIN:RelationEnum.DISJOINT;
      }
   }

   /**
    * Relates two rings by classifying each ring's vertices against the other with relateRingPoint,
    * then settles remaining cases with edge tests from Cross and Disjoint. count1, count2 and
    * count3 record vertices of ring2 outside, inside and on ring1; count4, count5 and count6
    * record the same for ring1's vertices against ring2. A ring with vertices both inside and
    * outside the other returns OVERLAP during the scans. CONTAIN means ring1 contains ring2 and
    * INSIDE the reverse.
    */
   static RelationEnum relateRings(WebRing ring1, WebRing ring2, double tolerance) {
      int count1 = 0;
      int count2 = 0;
      int count3 = 0;
      int count4 = 0;
      int count5 = 0;
      int count6 = 0;
      boolean flag = RelationEnum.flag;
      WebExtent extent2 = Extent.computeWebExtent(ring2);
      WebExtent extent1 = Extent.computeWebExtent(ring1);
      if(Disjoint.disjoint(extent2, extent1, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         List path1 = ring2.getPoints();
         List path2 = ring1.getPoints();
         Iterator iterator = path1.iterator();

         while(iterator.hasNext()) {
            WebPoint point = (WebPoint)iterator.next();
            // With flag false a TOUCH vertex sets only count3; relateRingPoint reports outside
            // points as DISJOINT, and OUTSIDE is grouped with it.
            RelationEnum relation = relateRingPoint(ring1, point, tolerance);
            switch(relation) {
            case CONTAIN:
               if(count2 == 0) {
                  count2 = 1;
                  if(count1 != 0) {
                     return RelationEnum.OVERLAP;
                  }
               }
               break;
            case TOUCH:
               if(count3 != 0) {
                  break;
               }

               count3 = 1;
               if(!flag) {
                  break;
               }
            case OUTSIDE:
            case DISJOINT:
               if(count1 == 0) {
                  count1 = 1;
                  if(count2 != 0) {
                     return RelationEnum.OVERLAP;
                  }
               }
               break;
            default:
               break;
            }

            if(flag) {
               break;
            }
         }

         iterator = path2.iterator();

         while(iterator.hasNext()) {
            WebPoint point = (WebPoint)iterator.next();
            RelationEnum relation = relateRingPoint(ring2, point, tolerance);
            switch(relation) {
            case CONTAIN:
               if(count5 == 0) {
                  count5 = 1;
                  if(count4 != 0) {
                     return RelationEnum.OVERLAP;
                  }
               }
               break;
            case TOUCH:
               if(count6 != 0) {
                  break;
               }

               count6 = 1;
               if(!flag) {
                  break;
               }
            case OUTSIDE:
            case DISJOINT:
               if(count4 == 0) {
                  count4 = 1;
                  if(count5 != 0) {
                     return RelationEnum.OVERLAP;
                  }
               }
               break;
            default:
               break;
            }

            if(flag) {
               break;
            }
         }

         // Both rings have vertices outside each other: with no vertex on the other's boundary the
         // answer is DISJOINT or OVERLAP by Disjoint.pathsDisjoint; with boundary contact,
         // crossing edges give OVERLAP and otherwise TOUCH.
         if(count1 != 0 && count4 != 0) {
            if(count3 == 0 && count6 == 0) {
               if(Disjoint.pathsDisjoint(ring1, ring2, tolerance)) {
                  return RelationEnum.DISJOINT;
               } else {
                  return RelationEnum.OVERLAP;
               }
            } else if(Cross.edgesCross(ring1, ring2, tolerance)) {
               return RelationEnum.OVERLAP;
            } else {
               return RelationEnum.TOUCH;
            }
         } else if(count5 != 0 && count2 != 0) {
            return RelationEnum.OVERLAP;
         } else if(count2 == 0 && count1 == 0 && count5 == 0 && count4 == 0) {
            if(Cross.edgesCoincide(ring1, ring2, tolerance)) {
               return RelationEnum.OVERLAP;
            } else {
               return RelationEnum.EQUAL;
            }
         } else if(count1 != 0 || count5 != 0 || count4 == 0) {
            if(count4 != 0 || count2 != 0 || count1 == 0) {
               if(count2 != 0 && count4 == 0 && count5 == 0) {
                  return RelationEnum.CONTAIN;
               } else if(count5 != 0 && count1 == 0 && count2 == 0) {
                  return RelationEnum.INSIDE;
               } else if(count1 == 0 && count4 == 0 && count2 == 0 && count6 != 0) {
                  return RelationEnum.INSIDE;
               } else if(count4 == 0 && count1 == 0 && count5 == 0 && count3 != 0) {
                  return RelationEnum.CONTAIN;
               } else {
                  return RelationEnum.DISJOINT;
               }
            } else if(Cross.edgesCross(ring1, ring2, tolerance)) {
               return RelationEnum.OVERLAP;
            } else {
               return RelationEnum.INSIDE;
            }
         } else if(Cross.edgesCross(ring1, ring2, tolerance)) {
            return RelationEnum.OVERLAP;
         } else {
            return RelationEnum.CONTAIN;
         }
      }
   }

   /**
    * Walks ring2's edges, each from vertex i - 1 to vertex i, and returns false at the first edge
    * that segmentAvoidsRing says meets ring1; rings with disjoint extents return true without any
    * edge test. Edges are consecutive vertex pairs, so the closing edge is tested only if the last
    * vertex repeats the first.
    */
   static boolean ringEdgesWithin(WebRing ring1, WebRing ring2, double tolerance) {
      int prev = 0;
      boolean flag = RelationEnum.flag;
      WebExtent extent2 = Extent.computeWebExtent(ring2);
      WebExtent extent1 = Extent.computeWebExtent(ring1);
      if(Disjoint.disjoint(extent2, extent1, tolerance)) {
         return true;
      } else {
         double[] xs = ring2.getXs();
         double[] ys = ring2.getYs();

         for(int i = 1; i < xs.length; ++prev) {
            if(prev == xs.length) {
               prev = 0;
            }

            if(!segmentAvoidsRing(ring1, xs[prev], ys[prev], xs[i], ys[i], false, tolerance)) {
               return false;
            }

            ++i;
            if(flag) {
               break;
            }
         }

         return true;
      }
   }

   /**
    * Returns false as soon as a ring edge meets the segment (x0,y0)-(x1,y1) within tolerance, and
    * true otherwise. Each ring vertex is projected into the segment's frame: t is its distance
    * along the segment direction and l its signed offset from the segment's line, the negated
    * cross product. skipFirstPoint true starts with the edge from the last vertex back to vertex
    * 0.
    */
   static boolean segmentAvoidsRing(WebRing ring, double x0, double y0, double x1, double y1, boolean skipFirstPoint, double tolerance) {
      boolean flag = RelationEnum.flag;
      double[] xs = ring.getXs();
      double[] ys = ring.getYs();
      boolean collinear = false;
      boolean lastCollinear = false;
      double slength = 0.0D;
      double ncrossl = 0.0D;
      double segLength = (new Vector2D(x1 - x0, y1 - y0)).magnitude();
      UnitVector2D sdir = new UnitVector2D(x1 - x0, y1 - y0);
      double minx = Math.min(x0, x1);
      double miny = Math.min(y0, y1);
      double maxx = Math.max(x0, x1);
      double maxy = Math.max(y0, y1);
      WebExtent env = new WebExtent(minx, miny, maxx, maxy);
      Vector2D vector = new Vector2D();
      boolean started = false;
      int i = 1;
      int prev = 0;
      if(skipFirstPoint) {
         i = 0;
         prev = xs.length - 1;
      }

      // lastCode holds the outcode of the current edge's start vertex and is carried forward, so
      // each vertex is coded once.
      int lastCode = computeOutcode(env, xs[prev], ys[prev], tolerance);

      for(; i < xs.length; ++prev) {
         if(prev == xs.length) {
            prev = 0;
         }

         int code = computeOutcode(env, xs[i], ys[i], tolerance);
         // Shared outcode bits put both ends beyond one side of the segment's box, so the edge
         // cannot meet the segment; started is cleared so the next edge recomputes its start
         // vertex.
         if((code & lastCode) != 0) {
            started = false;
         } else {
            vector.reset(xs[i] - x0, ys[i] - y0);
            double t = sdir.dot(vector);
            double l = -sdir.cross(vector);
            // At the first edge and after a skipped one the start vertex's projection is computed
            // here; otherwise slength and ncrossl still hold the previous end vertex's values. A
            // start vertex lying on the segment returns false.
            if(!started) {
               vector.reset(xs[prev] - x0, ys[prev] - y0);
               slength = sdir.dot(vector);
               ncrossl = -sdir.cross(vector);
               if(RelativeCompare.eq(ncrossl, 0.0D, tolerance)) {
                  lastCollinear = true;
                  if(RelativeCompare.ge(slength, 0.0D, tolerance) && RelativeCompare.le(slength, segLength, tolerance)) {
                     return false;
                  }
               } else {
                  lastCollinear = false;
               }
            }

            // An end vertex lying on the segment itself returns false; a collinear end vertex
            // beyond the segment is checked together with the previous collinear vertex.
            if(RelativeCompare.eq(l, 0.0D, tolerance)) {
               collinear = true;
               if(RelativeCompare.ge(t, 0.0D, tolerance) && RelativeCompare.le(t, segLength, tolerance)) {
                  return false;
               }

               // Both ends on the line but beyond opposite ends of the segment means the edge
               // covers it, for example slength above segLength and t below 0.
               if(lastCollinear) {
                  if(RelativeCompare.lt(t, 0.0D, tolerance)) {
                     if(RelativeCompare.gt(slength, segLength, tolerance)) {
                        return false;
                     }
                  } else if(RelativeCompare.lt(slength, 0.0D, tolerance)) {
                     return false;
                  }
               }
            } else {
               collinear = false;
            }

            // Opposite signs of ncrossl and l mean the edge crosses the segment's line; xint
            // interpolates where along the segment. Example: segment (0,0)-(10,0) and edge
            // (5,-2)-(5,3) give slength = t = 5, so xint = 5, inside 0..10, and false is returned.
            if(RelativeCompare.gt(ncrossl, 0.0D, tolerance) && RelativeCompare.lt(l, 0.0D, tolerance) || RelativeCompare.lt(ncrossl, 0.0D, tolerance) && RelativeCompare.gt(l, 0.0D, tolerance)) {
               double xint = slength + ncrossl * (slength - t) / (l - ncrossl);
               if(RelativeCompare.ge(xint, 0.0D, tolerance) && RelativeCompare.le(xint, segLength, tolerance)) {
                  return false;
               }
            }

            // The end vertex's values become the next edge's start values, which is what started
            // guards.
            started = true;
            ncrossl = l;
            slength = t;
            lastCollinear = collinear;
            if(flag) {
               started = false;
            }
         }

         lastCode = code;
         ++i;
         if(flag) {
            break;
         }
      }

      // When WebGeometry.expandCount is non-zero this sets the shared RelationEnum.flag to the
      // inverse of the value read at entry; the other methods here read that flag when they start.
      if(WebGeometry.expandCount != 0) {
         RelationEnum.flag = !flag;
      }

      return true;
   }

   /**
    * Runs relatePathsCore; an OVERLAP is checked once more with the paths swapped, and checkInside
    * false on that call stops further recursion. If the swapped call finds CONTAIN the answer
    * becomes INSIDE, if it finds INSIDE it becomes CONTAIN, and any other answer leaves OVERLAP.
    */
   static RelationEnum relatePathsDirected(WebPath path1, WebPath path2, boolean checkInside, double tolerance) {
      RelationEnum relation = relatePathsCore(path1, path2, tolerance);
      if(relation == RelationEnum.OVERLAP && checkInside) {
         RelationEnum reverse = relatePathsDirected(path2, path1, false, tolerance);
         if(reverse == RelationEnum.CONTAIN) {
            return RelationEnum.INSIDE;
         }

         if(reverse == RelationEnum.INSIDE) {
            return RelationEnum.CONTAIN;
         }
      }

      return relation;
   }

   /**
    * Walks path2 segment by segment, relating each to path1's vertices with relateSegments, and
    * tallies: countCD for any CROSS, sumOL for segments EQUAL to a path1 edge, countd for segments
    * lying within a path1 edge, sumcont for path1 edges lying within path2 segments, read from
    * overlaps, and count3 for any TOUCH. An OVERLAP segment returns OVERLAP. full is path1's
    * segment count, and prev is reset below to path2's segment count.
    */
   private static RelationEnum relatePathsCore(WebPath path1, WebPath path2, double tolerance) {
      boolean flag = RelationEnum.flag;
      WebExtent extent2 = Extent.computeWebExtent(path2);
      WebExtent extent1 = Extent.computeWebExtent(path1);
      if(Disjoint.disjoint(extent2, extent1, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         int full = path1.getPoints().size() - 1;
         int[] overlaps = new int[1];
         int count3 = 0;
         int count4 = 0;
         int countCD = 0;
         double[] xs = path2.getXs();
         double[] ys = path2.getYs();
         RelationEnum ret = RelationEnum.DISJOINT;
         int prev = 0;
         int countd = 0;
         int sumOL = 0;
         int sumcont = 0;

         for(int i = 1; i < xs.length; ++i) {
            // isFirstPoint and isLastPoint tell relateSegments whether this segment starts or ends
            // path2, so contact at those ends can be reported as TOUCH instead of CROSS; overlaps
            // serves as an out-parameter for the collinear count.
            ret = relateSegments(xs[prev], ys[prev], xs[i], ys[i], overlaps, false, prev == 0, i == xs.length - 1, path1.getXs(), path1.getYs(), tolerance);
            switch(ret) {
            case CROSS:
               if(countCD != 0) {
                  break;
               }

               countCD = 1;
               if(!flag) {
                  break;
               }
            case EQUAL:
               ++sumOL;
               if(!flag) {
                  break;
               }
            case CONTAIN:
               ++countd;
               if(!flag) {
                  break;
               }
            case INSIDE:
               sumcont += overlaps[0];
               if(!flag) {
                  break;
               }
            case TOUCH:
               if(count3 != 0) {
                  break;
               }

               count3 = 1;
               if(!flag) {
                  break;
               }
            case DISJOINT:
               if(count4 == 0) {
                  count4 = 1;
               }
               break;
            case OVERLAP:
               return RelationEnum.OVERLAP;
            default:
               break;
            }

            ++prev;
            if(flag) {
               break;
            }
         }

         prev = xs.length - 1;
         if(countCD != 0) {
            // Checks run in order: all path2 segments EQUAL, all path1 segments matched, path2
            // fully covered, path1 fully covered, partial coverage, and finally TOUCH or DISJOINT.
            // Each EQUAL answer also needs both end vertices of path2 to be end vertices of path1.
            return sumOL + countd + sumcont > 0?RelationEnum.OVERLAP:RelationEnum.CROSS;
         } else if(sumOL == prev) {
            if(pointAtPathEndpoint(path1, new WebPoint(xs[0], ys[0]), tolerance) && pointAtPathEndpoint(path1, new WebPoint(xs[xs.length - 1], ys[xs.length - 1]), tolerance)) {
               return RelationEnum.EQUAL;
            } else {
               return RelationEnum.CONTAIN;
            }
         } else if(sumOL == full) {
            return RelationEnum.INSIDE;
         } else if(countd + sumOL == prev) {
            if(pointAtPathEndpoint(path1, new WebPoint(xs[0], ys[0]), tolerance) && pointAtPathEndpoint(path1, new WebPoint(xs[xs.length - 1], ys[xs.length - 1]), tolerance)) {
               return RelationEnum.EQUAL;
            } else {
               return RelationEnum.CONTAIN;
            }
         } else if(sumcont + sumOL == full) {
            if(pointAtPathEndpoint(path1, new WebPoint(xs[0], ys[0]), tolerance) && pointAtPathEndpoint(path1, new WebPoint(xs[xs.length - 1], ys[xs.length - 1]), tolerance)) {
               return RelationEnum.EQUAL;
            } else {
               return RelationEnum.INSIDE;
            }
         } else if(sumOL + countd + sumcont > 0) {
            if(pointAtPathEndpoint(path1, new WebPoint(xs[0], ys[0]), tolerance) && pointAtPathEndpoint(path1, new WebPoint(xs[xs.length - 1], ys[xs.length - 1]), tolerance)) {
               return RelationEnum.EQUAL;
            } else {
               return RelationEnum.OVERLAP;
            }
         } else {
            return count3 != 0?RelationEnum.TOUCH:RelationEnum.DISJOINT;
         }
      }
   }

   /**
    * Reports whether path1 crosses path2, walking path1's segments through relateSegmentToPath
    * against path2; path2 is the first parameter. Any CROSS returns true. A segment arriving at
    * path2 on one side followed later by one leaving on the other side also returns true, while
    * arriving and leaving on the same side is only a touch, and the method then returns false.
    */
   static boolean pathIntersectsPath(WebPath path2, WebPath path1, double tolerance) {
      boolean flag = RelationEnum.flag;
      WebExtent extent2 = Extent.computeWebExtent(path1);
      WebExtent extent1 = Extent.computeWebExtent(path2);
      if(Disjoint.disjoint(extent2, extent1, tolerance)) {
         return false;
      } else {
         // set when a segment arrives at the other path touching it on the left / right side
         boolean inLeft = false;
         boolean inRight = false;
         double[] xs = path1.getXs();
         double[] ys = path1.getYs();
         boolean isRing = false;
         boolean wrapAround = false;
         // An unclosed WebRing path2 gets wrapAround, so relateSegmentToPath also tests its
         // implied closing edge from the last vertex to the first.
         if(path2 instanceof WebRing) {
            isRing = true;
            if(!isClosedPath(path2)) {
               wrapAround = true;
            }
         }

         RelationEnum ret = RelationEnum.DISJOINT;
         int[] overlaps = new int[1];
         int i;
         int first;
         // For an unclosed WebRing path1 the walk starts with the closing edge from the last
         // vertex to vertex 0, and first is reset to 0 once it passes the end.
         if(path1 instanceof WebRing && !isClosedPath(path1)) {
            i = 0;
            first = xs.length - 1;
            if(flag) {
               i = 1;
               first = 0;
            }
         } else {
            i = 1;
            first = 0;
         }

         while(i < xs.length) {
            if(first == xs.length) {
               first = 0;
            }

            // The previous segment's answer is passed back in, letting relateSegmentToPath return
            // CROSS when the path leaves on the side opposite to where the previous segment
            // arrived.
            ret = relateSegmentToPath(path2, xs[first], ys[first], xs[i], ys[i], wrapAround, isRing, overlaps, ret, false, tolerance);
            // With flag false, TOUCH and EMBEDDED_TOUCH change nothing, an IN touch records its
            // side and clears the other, and an OUT touch on the right or left returns true only
            // if the last IN touch was on the other side.
            switch(ret) {
            case CROSS:
               return true;
            case EMBEDDED_TOUCH:
               if(!flag) {
                  break;
               }
            case TOUCH:
               if(!flag) {
                  break;
               }
            case IN_RIGHT_TOUCH:
               inRight = true;
               inLeft = false;
               if(!flag) {
                  break;
               }
            case OUT_RIGHT_TOUCH:
               if(inLeft) {
                  return true;
               }
               break;
            case IN_LEFT_TOUCH:
               inLeft = true;
               inRight = false;
               if(!flag) {
                  break;
               }
            case OUT_LEFT_TOUCH:
               if(inRight) {
                  return true;
               }
               break;
            default:
               break;
            }

            ++i;
            ++first;
            if(flag) {
               break;
            }
         }

         return false;
      }
   }

   /**
    * Classifies segment (x0,y0)-(x1,y1) against the path in xs/ys one path edge at a time, with
    * the projection frame and outcode skipping of segmentAvoidsRing. Collinear edges decide EQUAL
    * (an edge with the same ends), CONTAIN (an edge past both segment ends), a partial overlap
    * flag, or a count of edges lying within the segment. Point contacts set startOn, reported as
    * TOUCH, or endOn, reported as CROSS. OVERLAP ranks first, then counted collinear edges, then
    * CROSS, TOUCH and DISJOINT.
    */
   private static RelationEnum relateSegments(double x0, double y0, double x1, double y1, int[] howCollinear, boolean wrapAround, boolean isFirstPoint, boolean isLastPoint, double[] xs, double[] ys, double tolerance) {
      boolean flag = RelationEnum.flag;
      double ncrossl = 0.0D;
      double slength = 0.0D;
      double segLength = (new Vector2D(x1 - x0, y1 - y0)).magnitude();
      boolean startOn = false;
      boolean endOn = false;
      boolean overlap = false;
      double tstart = -1.0D;
      int count = 0;
      // howCollinear is an out-parameter: cleared here and set to the collinear edge count only
      // when that count is non-zero at the end.
      howCollinear[0] = 0;
      UnitVector2D sdir = new UnitVector2D(x1 - x0, y1 - y0);
      double minx = Math.min(x0, x1);
      double miny = Math.min(y0, y1);
      double maxx = Math.max(x0, x1);
      double maxy = Math.max(y0, y1);
      WebExtent env = new WebExtent(minx, miny, maxx, maxy);
      Vector2D vector = new Vector2D();
      boolean started = false;
      int i = 1;
      int prev = 0;
      if(wrapAround) {
         i = 0;
         prev = xs.length - 1;
      }

      int lastCode = computeOutcode(env, xs[prev], ys[prev], tolerance);

      while(i < xs.length) {
         if(prev == xs.length) {
            prev = 0;
         }

         int code = computeOutcode(env, xs[i], ys[i], tolerance);
         if((code & lastCode) != 0) {
            started = false;
         } else {
            vector.reset(xs[i] - x0, ys[i] - y0);
            double t = sdir.dot(vector);
            double l = -sdir.cross(vector);
            if(!started) {
               vector.reset(xs[prev] - x0, ys[prev] - y0);
               slength = sdir.dot(vector);
               ncrossl = -sdir.cross(vector);
            }

            // prevOnLine tests the start vertex's offset; together with l it separates edges lying
            // on the segment's line, edges meeting it at the end vertex, at the start vertex, and
            // edges crossing it.
            boolean prevOnLine = RelativeCompare.eq(ncrossl, 0.0D, tolerance);
            classify: {
               if(RelativeCompare.eq(l, 0.0D, tolerance)) {
                  if(prevOnLine) {
                     // the whole edge lies on the segment's line
                     if(RelativeCompare.eq(t, 0.0D, tolerance)) {
                        // The edge ends at the segment's start. Example: segment (0,0)-(4,0) and
                        // edge (4,0)-(0,0) give slength 4 = segLength and t 0, which is EQUAL; an
                        // edge from beyond 4 back to 0 is CONTAIN.
                        if(RelativeCompare.eq(slength, segLength, tolerance)) {
                           return RelationEnum.EQUAL;
                        }

                        if(RelativeCompare.lt(slength, segLength, tolerance)) {
                           ++count;
                           if(!RelativeCompare.gt(t, tstart, tolerance)) {
                              break classify;
                           }

                           tstart = t;
                           if(!flag) {
                              break classify;
                           }
                        }

                        if(RelativeCompare.gt(slength, segLength, tolerance)) {
                           return RelationEnum.CONTAIN;
                        }

                        break classify;
                     }

                     // The edge ends at the segment's end: starting at 0 it is EQUAL, starting
                     // before 0 it covers the segment and is CONTAIN, starting strictly inside
                     // counts a collinear edge, and starting beyond the end only touches, setting
                     // startOn when this is the path's last vertex or the segment ends its path,
                     // else endOn.
                     if(RelativeCompare.eq(t, segLength, tolerance)) {
                        if(RelativeCompare.eq(slength, 0.0D, tolerance)) {
                           return RelationEnum.EQUAL;
                        }

                        if(RelativeCompare.gt(slength, segLength, tolerance)) {
                           if(i == xs.length - 1 || isLastPoint) {
                              startOn = true;
                              if(!flag) {
                                 break classify;
                              }
                           }

                           endOn = true;
                           if(!flag) {
                              break classify;
                           }
                        }

                        if(RelativeCompare.gt(slength, 0.0D, tolerance)) {
                           ++count;
                           if(!RelativeCompare.gt(t, tstart, tolerance)) {
                              break classify;
                           }

                           tstart = t;
                           if(!flag) {
                              break classify;
                           }
                        }

                        if(RelativeCompare.lt(slength, 0.0D, tolerance)) {
                           return RelationEnum.CONTAIN;
                        }

                        break classify;
                     }

                     // The edge starts at the segment's start: ending at the segment's end is
                     // EQUAL, ending short of it counts a collinear edge, and ending beyond it is
                     // CONTAIN.
                     if(RelativeCompare.eq(slength, 0.0D, tolerance)) {
                        if(RelativeCompare.eq(t, segLength, tolerance)) {
                           return RelationEnum.EQUAL;
                        }

                        if(RelativeCompare.lt(t, segLength, tolerance)) {
                           ++count;
                           if(!RelativeCompare.gt(slength, tstart, tolerance)) {
                              break classify;
                           }

                           tstart = slength;
                           if(!flag) {
                              break classify;
                           }
                        }

                        if(RelativeCompare.gt(t, segLength, tolerance)) {
                           return RelationEnum.CONTAIN;
                        }

                        break classify;
                     }

                     // The edge starts at the segment's end: going further out only touches and
                     // sets startOn or endOn, going back toward the start counts a collinear edge,
                     // and going past the start is CONTAIN.
                     if(RelativeCompare.eq(slength, segLength, tolerance)) {
                        if(RelativeCompare.gt(t, segLength, tolerance)) {
                           if(isFirstPoint || prev == 0) {
                              startOn = true;
                              if(!flag) {
                                 break classify;
                              }
                           }

                           endOn = true;
                           if(!flag) {
                              break classify;
                           }
                        }

                        if(RelativeCompare.gt(t, 0.0D, tolerance)) {
                           ++count;
                           if(!RelativeCompare.gt(slength, tstart, tolerance)) {
                              break classify;
                           }

                           tstart = slength;
                           if(!flag) {
                              break classify;
                           }
                        }

                        if(RelativeCompare.lt(t, 0.0D, tolerance)) {
                           return RelationEnum.CONTAIN;
                        }

                        break classify;
                     }

                     // An edge whose ends lie beyond opposite ends of the segment covers it:
                     // CONTAIN.
                     if(RelativeCompare.lt(t, 0.0D, tolerance) && RelativeCompare.gt(slength, segLength, tolerance)) {
                        return RelationEnum.CONTAIN;
                     }

                     if(RelativeCompare.lt(slength, 0.0D, tolerance) && RelativeCompare.gt(t, segLength, tolerance)) {
                        return RelationEnum.CONTAIN;
                     }

                     // Edges overlapping only part of the segment: an edge passing one of its ends
                     // sets overlap, which makes the whole result OVERLAP, while an edge lying
                     // strictly inside adds to the collinear count.
                     if(RelativeCompare.gt(slength, 0.0D, tolerance)) {
                        if(RelativeCompare.lt(t, segLength, tolerance)) {
                           if(RelativeCompare.lt(t, 0.0D, tolerance)) {
                              overlap = true;
                              if(!flag) {
                                 break classify;
                              }
                           }

                           ++count;
                           if(!RelativeCompare.gt(t, tstart, tolerance)) {
                              break classify;
                           }

                           tstart = t;
                           startOn = false;
                           if(!flag) {
                              break classify;
                           }
                        }

                        overlap = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     if(!RelativeCompare.gt(t, 0.0D, tolerance)) {
                        break classify;
                     }

                     if(RelativeCompare.lt(slength, segLength, tolerance)) {
                        if(RelativeCompare.lt(slength, 0.0D, tolerance)) {
                           overlap = true;
                           if(!flag) {
                              break classify;
                           }
                        }

                        ++count;
                        if(!RelativeCompare.gt(t, tstart, tolerance)) {
                           break classify;
                        }

                        tstart = t;
                        startOn = false;
                        if(!flag) {
                           break classify;
                        }
                     }

                     overlap = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  // only the current vertex lies on the segment's line
                  if(RelativeCompare.eq(t, 0.0D, tolerance)) {
                     // End vertex at the segment's start: a touch (startOn) when it is the path's
                     // last vertex or the segment begins its own path, otherwise endOn.
                     if(i == xs.length - 1) {
                        startOn = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     if(isFirstPoint) {
                        startOn = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     endOn = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  // End vertex at the segment's end: a touch when it is the path's last vertex or
                  // the segment ends its own path, otherwise endOn.
                  if(RelativeCompare.eq(t, segLength, tolerance)) {
                     if(i == xs.length - 1) {
                        startOn = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     if(isLastPoint) {
                        startOn = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     endOn = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  // End vertex strictly between the segment's ends: endOn, unless it is the path's
                  // last vertex, which is only a touch.
                  if(!RelativeCompare.gt(t, 0.0D, tolerance) || !RelativeCompare.lt(t, segLength, tolerance)) {
                     break classify;
                  }

                  if(i == xs.length - 1) {
                     startOn = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  endOn = true;
                  if(!flag) {
                     break classify;
                  }
               }

               // Only the start vertex lies on the line, within the segment's span: a touch when
               // it is the path's first vertex, or sits at a segment end where that segment starts
               // or ends its path; otherwise endOn.
               if(prevOnLine) {
                  if(!RelativeCompare.ge(slength, 0.0D, tolerance) || !RelativeCompare.le(slength, segLength, tolerance)) {
                     break classify;
                  }

                  if(prev == 0) {
                     startOn = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  if(RelativeCompare.eq(slength, 0.0D, tolerance)) {
                     if(isFirstPoint) {
                        startOn = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     endOn = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  if(RelativeCompare.eq(slength, segLength, tolerance)) {
                     if(isLastPoint) {
                        startOn = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     endOn = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  endOn = true;
                  if(!flag) {
                     break classify;
                  }
               }

               // A sign change of offset means the edge crosses the line at xint along the
               // segment; a crossing at a segment end follows the same touch-or-cross rule as a
               // vertex there, and one strictly inside sets endOn.
               if(RelativeCompare.gt(ncrossl, 0.0D, tolerance) && RelativeCompare.lt(l, 0.0D, tolerance) || RelativeCompare.lt(ncrossl, 0.0D, tolerance) && RelativeCompare.gt(l, 0.0D, tolerance)) {
                  double xint = slength + ncrossl * (slength - t) / (l - ncrossl);
                  if(RelativeCompare.ge(xint, 0.0D, tolerance) && RelativeCompare.le(xint, segLength, tolerance)) {
                     if(RelativeCompare.eq(xint, 0.0D, tolerance)) {
                        if(isFirstPoint) {
                           startOn = true;
                           if(!flag) {
                              break classify;
                           }
                        }

                        endOn = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     if(RelativeCompare.eq(xint, segLength, tolerance)) {
                        if(isLastPoint) {
                           startOn = true;
                           if(!flag) {
                              break classify;
                           }
                        }

                        endOn = true;
                        if(flag) {
                           endOn = true;
                        }
                     } else {
                        endOn = true;
                     }
                  }
               }
            }

            // The end vertex's projection and offset are carried forward as the next edge's start
            // values while the run of unskipped edges continues.
            started = true;
            slength = t;
            ncrossl = l;
            if(flag) {
               started = false;
            }
         }

         lastCode = code;
         ++prev;
         ++i;
         if(flag) {
            break;
         }
      }

      // Example: segment (0,0)-(10,0) against path (5,-2),(5,3) has one crossing edge with xint 5,
      // so endOn is set and the result is CROSS; against (10,-2),(10,3) the crossing lies at xint
      // 10, which is TOUCH when the segment ends its path and CROSS otherwise.
      if(overlap) {
         return RelationEnum.OVERLAP;
      } else if(count > 0) {
         howCollinear[0] = count;
         return !startOn && !endOn?RelationEnum.INSIDE:RelationEnum.OVERLAP;
      } else {
         return endOn?RelationEnum.CROSS:(startOn?RelationEnum.TOUCH:RelationEnum.DISJOINT);
      }
   }

   /**
    * Like relateSegments, but it also reports on which side the path meets the segment, as
    * IN_RIGHT_TOUCH, IN_LEFT_TOUCH, OUT_RIGHT_TOUCH or OUT_LEFT_TOUCH. inTouch marks contact at
    * the segment's end or interior, outTouch at its start, and inright the side found from offsets
    * or vertex angles. result is the previous segment's answer; a contact leaving on the side
    * opposite to an earlier IN touch returns CROSS. isRing and wrapAround pick the vertex after
    * the last one.
    */
   static RelationEnum relateSegmentToPath(WebPath path, double x0, double y0, double x1, double y1, boolean wrapAround, boolean isRing, int[] howCollinear, RelationEnum result, boolean checkMidpoint, double tolerance) {
      boolean flag = RelationEnum.flag;
      double[] xs = path.getXs();
      double[] ys = path.getYs();
      double ncrossl = 0.0D;
      double slength = 0.0D;
      double segLength = (new Vector2D(x1 - x0, y1 - y0)).magnitude();
      boolean touched = false;
      boolean outTouch = false;
      boolean inTouch = false;
      boolean inright = false;
      double tstart = -1.0D;
      int count = 0;
      howCollinear[0] = 0;
      UnitVector2D sdir = new UnitVector2D(x1 - x0, y1 - y0);
      double minx = Math.min(x0, x1);
      double miny = Math.min(y0, y1);
      double maxx = Math.max(x0, x1);
      double maxy = Math.max(y0, y1);
      WebExtent env = new WebExtent(minx, miny, maxx, maxy);
      Vector2D vector = new Vector2D();
      boolean started = false;
      int i = 1;
      int prev = 0;
      if(wrapAround) {
         i = 0;
         prev = xs.length - 1;
      }

      int lastCode = computeOutcode(env, xs[prev], ys[prev], tolerance);

      while(i < xs.length) {
         if(prev == xs.length) {
            prev = 0;
         }

         int code = computeOutcode(env, xs[i], ys[i], tolerance);
         if((code & lastCode) != 0) {
            started = false;
         } else {
            vector.reset(xs[i] - x0, ys[i] - y0);
            double t = sdir.dot(vector);
            double l = -sdir.cross(vector);
            if(!started) {
               vector.reset(xs[prev] - x0, ys[prev] - y0);
               slength = sdir.dot(vector);
               ncrossl = -sdir.cross(vector);
            }

            boolean prevOnLine = RelativeCompare.eq(ncrossl, 0.0D, tolerance);
            classify: {
               if(RelativeCompare.eq(l, 0.0D, tolerance)) {
                  if(prevOnLine) {
                     // the whole edge lies on the segment's line
                     if(RelativeCompare.eq(t, 0.0D, 1.0E-10D)) {
                        // Edge ends matching segment ends are tested with a fixed 1.0E-10 rather
                        // than the caller's tolerance; an edge from the segment's end back to its
                        // start is EQUAL.
                        if(RelativeCompare.eq(slength, segLength, 1.0E-10D)) {
                           return RelationEnum.EQUAL;
                        }

                        if(RelativeCompare.lt(slength, segLength, tolerance)) {
                           ++count;
                           if(!RelativeCompare.gt(t, tstart, tolerance)) {
                              break classify;
                           }

                           tstart = t;
                           if(!flag) {
                              break classify;
                           }

                           ++WebGeometry.expandCount;
                        }

                        if(RelativeCompare.gt(slength, segLength, tolerance)) {
                           return RelationEnum.CONTAIN;
                        }

                        break classify;
                     }

                     // The edge starts at the segment's start: reaching exactly the end is EQUAL,
                     // going past it CONTAIN, stopping inside counts a collinear edge, and heading
                     // backwards away from the segment records a touch at the start.
                     if(RelativeCompare.eq(slength, 0.0D, 1.0E-10D)) {
                        if(RelativeCompare.eq(t, segLength, 1.0E-10D)) {
                           return RelationEnum.EQUAL;
                        }

                        if(RelativeCompare.gt(t, segLength, tolerance)) {
                           return RelationEnum.CONTAIN;
                        }

                        if(RelativeCompare.gt(t, 0.0D, tolerance)) {
                           ++count;
                           if(!RelativeCompare.gt(t, tstart, tolerance)) {
                              break classify;
                           }

                           tstart = t;
                           touched = false;
                           if(!flag) {
                              break classify;
                           }
                        }

                        if(!RelativeCompare.lt(t, 0.0D, tolerance) || !RelativeCompare.le(tstart, slength, tolerance)) {
                           break classify;
                        }

                        tstart = slength;
                        touched = true;
                        if(!flag) {
                           break classify;
                        }
                     }

                     // Edges reaching past both segment ends are CONTAIN; edges lying partly
                     // inside add to the collinear count and clear touched.
                     if(RelativeCompare.lt(t, 0.0D, tolerance) && RelativeCompare.gt(slength, segLength, tolerance)) {
                        return RelationEnum.CONTAIN;
                     }

                     if(RelativeCompare.lt(slength, 0.0D, tolerance) && RelativeCompare.gt(t, segLength, tolerance)) {
                        return RelationEnum.CONTAIN;
                     }

                     if(RelativeCompare.gt(slength, 0.0D, tolerance) && RelativeCompare.lt(t, segLength, tolerance)) {
                        ++count;
                        if(!RelativeCompare.gt(t, tstart, tolerance)) {
                           break classify;
                        }

                        tstart = t;
                        touched = false;
                        if(!flag) {
                           break classify;
                        }
                     }

                     if(!RelativeCompare.gt(t, 0.0D, tolerance) || !RelativeCompare.lt(slength, segLength, tolerance)) {
                        break classify;
                     }

                     ++count;
                     if(!RelativeCompare.gt(t, tstart, tolerance)) {
                        break classify;
                     }

                     tstart = t;
                     touched = false;
                     if(!flag) {
                        break classify;
                     }
                  }

                  // only the current vertex lies on the segment's line
                  if(RelativeCompare.eq(t, 0.0D)) {
                     // End vertex at the segment's start, tested exactly: an out touch, recorded
                     // only if tstart has not moved past it. The side comes from angles around
                     // that vertex: angy is the segment's backward direction, angx points to the
                     // previous path vertex and azi2 to the next; their angles measured from angy,
                     // reduced by AngleMath.angle360, are compared to set inright.
                     if(!RelativeCompare.le(tstart, t, tolerance)) {
                        break classify;
                     }

                     touched = true;
                     outTouch = true;
                     double angy = AngleMath.angle180(sdir.angle() - Math.PI);
                     vector.reset(xs[prev] - x0, ys[prev] - y0);
                     double angx = AngleMath.angle180(vector.angle());
                     int nextVertex = -1;
                     nextIndex: {
                        // The following vertex, or for the path's last vertex: vertex 0 of a
                        // wrapped ring, vertex 1 of an unwrapped ring, whose vertex 0 repeats the
                        // last, and none for an open path, which counts as right.
                        if(i == xs.length - 1) {
                           if(isRing) {
                              if(wrapAround) {
                                 nextVertex = 0;
                                 if(!flag) {
                                    break nextIndex;
                                 }
                              }

                              nextVertex = 1;
                              if(flag) {
                                 nextVertex = i + 1;
                              }
                           }
                        } else {
                           nextVertex = i + 1;
                        }
                     }

                     side: {
                        if(nextVertex == -1) {
                           inright = true;
                           if(!flag) {
                              break side;
                           }
                        }

                        vector.reset(xs[nextVertex] - x0, ys[nextVertex] - y0);
                        double azi2 = AngleMath.angle180(vector.angle());
                        double angx360 = AngleMath.angle360(angx - angy);
                        if(AngleMath.angle360(azi2 - angy) < angx360) {
                           inright = false;
                           if(flag) {
                              inright = true;
                           }
                        } else {
                           inright = true;
                        }
                     }

                     tstart = t;
                     if(!flag) {
                        break classify;
                     }
                  }

                  // End vertex at the segment's end: the same angle test around (x1,y1), recorded
                  // as an in touch, with tstart moved to segLength.
                  if(RelativeCompare.eq(t, segLength, tolerance)) {
                     touched = true;
                     inTouch = true;
                     double angy = AngleMath.angle180(sdir.angle() - Math.PI);
                     vector.reset(xs[prev] - x1, ys[prev] - y1);
                     double angx = AngleMath.angle180(vector.angle());
                     int nextVertex = -1;
                     nextIndex: {
                        if(i == xs.length - 1) {
                           if(isRing) {
                              if(wrapAround) {
                                 nextVertex = 0;
                                 if(!flag) {
                                    break nextIndex;
                                 }
                              }

                              nextVertex = 1;
                              if(flag) {
                                 nextVertex = i + 1;
                              }
                           }
                        } else {
                           nextVertex = i + 1;
                        }
                     }

                     side: {
                        if(nextVertex == -1) {
                           inright = true;
                           if(!flag) {
                              break side;
                           }
                        }

                        vector.reset(xs[nextVertex] - x1, ys[nextVertex] - y1);
                        double azi2 = AngleMath.angle180(vector.angle());
                        double angx360 = AngleMath.angle360(angx - angy);
                        if(AngleMath.angle360(azi2 - angy) < angx360) {
                           inright = false;
                           if(flag) {
                              inright = true;
                           }
                        } else {
                           inright = true;
                        }
                     }

                     tstart = segLength;
                     if(!flag) {
                        break classify;
                     }
                  }

                  // End vertex strictly inside the segment: an in touch whose side comes from the
                  // start vertex's offset, right when ncrossl is positive.
                  if(!RelativeCompare.gt(t, 0.0D, tolerance) || !RelativeCompare.le(t, segLength, tolerance)) {
                     break classify;
                  }

                  touched = true;
                  inTouch = true;
                  if(RelativeCompare.gt(ncrossl, 0.0D, tolerance)) {
                     inright = true;
                     if(!flag) {
                        break classify;
                     }
                  }

                  inright = false;
                  if(!flag) {
                     break classify;
                  }
               }

               // Start vertex on the line and end vertex off it: the path leaves the segment here.
               // If the previous segment's answer was an IN touch on the side opposite to where
               // this edge goes, the path passes through and CROSS is returned; otherwise an out
               // touch is recorded when it lies beyond tstart.
               if(prevOnLine) {
                  if(RelativeCompare.lt(l, 0.0D, tolerance)) {
                     if(result == RelationEnum.IN_RIGHT_TOUCH) {
                        return RelationEnum.CROSS;
                     }
                  } else if(result == RelationEnum.IN_LEFT_TOUCH) {
                     return RelationEnum.CROSS;
                  }

                  if(!RelativeCompare.gt(slength, tstart, tolerance)) {
                     break classify;
                  }

                  outTouch = true;
                  if(RelativeCompare.gt(l, 0.0D, tolerance)) {
                     inright = true;
                     if(flag) {
                        inright = false;
                     }
                  } else {
                     inright = false;
                  }

                  touched = true;
                  tstart = slength;
                  if(!flag) {
                     break classify;
                  }
               }

               // A sign change of offset, tested as a negative product: xint is found as in
               // segmentAvoidsRing. Strictly inside the segment it is CROSS; at the start it is an
               // out touch, or CROSS if it leaves opposite to an earlier IN touch; at the end it
               // is an in touch whose side follows the sign of ncrossl.
               if(RelativeCompare.lt(ncrossl * l, 0.0D, tolerance)) {
                  double xint = slength + ncrossl * (slength - t) / (l - ncrossl);
                  if(RelativeCompare.ge(xint, 0.0D, tolerance) && RelativeCompare.le(xint, segLength, tolerance)) {
                     if(RelativeCompare.eq(xint, 0.0D, tolerance)) {
                        if(RelativeCompare.lt(ncrossl, 0.0D, tolerance)) {
                           if(result == RelationEnum.IN_RIGHT_TOUCH) {
                              return RelationEnum.CROSS;
                           }
                        } else if(result == RelationEnum.IN_LEFT_TOUCH) {
                           return RelationEnum.CROSS;
                        }

                        outTouch = true;
                        if(!RelativeCompare.le(tstart, 0.0D, tolerance)) {
                           break classify;
                        }

                        touched = true;
                        if(RelativeCompare.lt(l, 0.0D, tolerance)) {
                           inright = false;
                           if(flag) {
                              inright = true;
                           }
                        } else {
                           inright = true;
                        }

                        tstart = 0.0D;
                        if(!flag) {
                           break classify;
                        }
                     }

                     if(!RelativeCompare.eq(xint, segLength, tolerance)) {
                        return RelationEnum.CROSS;
                     }

                     inTouch = true;
                     touched = true;
                     if(RelativeCompare.lt(ncrossl, 0.0D, tolerance)) {
                        inright = true;
                        if(flag) {
                           inright = false;
                        }
                     } else {
                        inright = false;
                     }

                     tstart = segLength;
                     if(flag) {
                        return RelationEnum.CROSS;
                     }
                  }
               }
            }

            started = true;
            slength = t;
            ncrossl = l;
            if(flag) {
               started = false;
            }
         }

         lastCode = code;
         ++prev;
         ++i;
         if(flag) {
            break;
         }
      }

      if(count > 0) {
         howCollinear[0] = count;
      }

      // Point contacts outrank collinear counts. An in touch paired with an out touch returns
      // CROSS when checkMidpoint is set, path is a WebRing and ContainmentTest.contains places the
      // segment's midpoint inside it; otherwise inright picks the directional value.
      if(touched) {
         if(inTouch) {
            if(outTouch && checkMidpoint && path instanceof WebRing && ContainmentTest.contains((WebRing)path, new WebPoint((x0 + x1) / 2.0D, (y0 + y1) / 2.0D), tolerance)) {
               return RelationEnum.CROSS;
            }

            if(inright) {
               return RelationEnum.IN_RIGHT_TOUCH;
            } else {
               return RelationEnum.IN_LEFT_TOUCH;
            }
         } else if(outTouch) {
            if(inright) {
               return RelationEnum.OUT_RIGHT_TOUCH;
            } else {
               return RelationEnum.OUT_LEFT_TOUCH;
            }
         } else {
            return RelationEnum.TOUCH;
         }
      } else if(count > 0) {
         howCollinear[0] = count;
         return RelationEnum.INSIDE;
      } else {
         return RelationEnum.DISJOINT;
      }
   }

   /**
    * Closed means more than one point with first and last vertices equal by AngleMath.equal; empty
    * and single-point paths are not closed.
    */
   static boolean isClosedPath(WebPath path) {
      if(path.getPoints().size() > 1) {
         double[] xs = path.getXs();
         double[] ys = path.getYs();
         return AngleMath.equal(xs[0], ys[0], xs[xs.length - 1], ys[ys.length - 1]);
      } else {
         return false;
      }
   }

   /**
    * Compares the point with the first vertex and then the last, each coordinate within tolerance;
    * an empty path has no endpoints and gives false.
    */
   private static boolean pointAtPathEndpoint(WebPath path, WebPoint point, double tolerance) {
      if(path.getPoints().isEmpty()) {
         return false;
      } else {
         WebPoint endPoint = path.getPoints().get(0);
         if(RelativeCompare.eq(point.getX(), endPoint.getX(), tolerance) && RelativeCompare.eq(point.getY(), endPoint.getY(), tolerance)) {
            return true;
         } else {
            endPoint = path.getPoints().get(path.getPoints().size() - 1);
            return RelativeCompare.eq(point.getX(), endPoint.getX(), tolerance) && RelativeCompare.eq(point.getY(), endPoint.getY(), tolerance);
         }
      }
   }

   /**
    * Tests whether the point lies on any segment of the path. A segment is passed over when the
    * point is outside its bounding box widened by the tolerance; within the box, an axis-aligned
    * segment accepts the point at once, and otherwise the cross product of the segment and the
    * point's offset must be zero within tolerance. closed adds the segment from the last vertex
    * back to the first.
    */
   private static boolean pointOnPath(WebPath path, WebPoint point, boolean closed, double tolerance) {
      boolean flag = RelationEnum.flag;
      WebExtent extent = Extent.computeWebExtent(path);
      if(Disjoint.disjoint(extent, point, tolerance)) {
         return false;
      } else {
         double[] xs = path.getXs();
         double[] ys = path.getYs();
         // the closing segment from the last vertex back to the first
         closingSegment: {
            if(closed && xs.length > 1) {
               int i = 0;
               int j = xs.length - 1;
               if(RelativeCompare.lt(point.getX(), Math.min(xs[j], xs[i]), tolerance) || RelativeCompare.gt(point.getX(), Math.max(xs[j], xs[i]), tolerance) || RelativeCompare.gt(point.getY(), Math.max(ys[j], ys[i]), tolerance) || RelativeCompare.lt(point.getY(), Math.min(ys[j], ys[i]), tolerance)) {
                  ++j;
                  ++i;
                  if(!flag) {
                     break closingSegment;
                  }
               }

               double ux = xs[i] - xs[j];
               double uy = ys[i] - ys[j];
               if(RelativeCompare.eq(ux, 0.0D, tolerance) || RelativeCompare.eq(uy, 0.0D, tolerance)) {
                  return true;
               }

               double vx = point.getX() - xs[j];
               double vy = point.getY() - ys[j];
               if(RelativeCompare.eq(vy * ux, vx * uy, tolerance)) {
                  return true;
               }
            }
         }

         int i = 0;
         int j = 1;

         while(j < xs.length) {
            if(RelativeCompare.lt(point.getX(), Math.min(xs[i], xs[j]), tolerance) || RelativeCompare.gt(point.getX(), Math.max(xs[i], xs[j]), tolerance) || RelativeCompare.gt(point.getY(), Math.max(ys[i], ys[j]), tolerance) || RelativeCompare.lt(point.getY(), Math.min(ys[i], ys[j]), tolerance)) {
               ++i;
               ++j;
               if(!flag) {
                  continue;
               }
            }

            double ux = xs[j] - xs[i];
            double uy = ys[j] - ys[i];
            // Within the box of a horizontal or vertical segment the point already lies on the
            // segment up to the tolerance, so the slope test is not needed.
            if(RelativeCompare.eq(ux, 0.0D, tolerance) || RelativeCompare.eq(uy, 0.0D, tolerance)) {
               return true;
            }

            double vx = point.getX() - xs[i];
            double vy = point.getY() - ys[i];
            // Example: segment (0,0)-(4,2) and point (2,1) give u = (4,2) and v = (2,1); vy * ux =
            // 4 and vx * uy = 4, so the point is on the segment.
            if(RelativeCompare.eq(vy * ux, vx * uy, tolerance)) {
               return true;
            }

            ++i;
            ++j;
            if(flag) {
               break;
            }
         }

         return false;
      }
   }

   // Cohen-Sutherland style region code of a point relative to the extent
   private static int computeOutcode(WebExtent extent, double x, double y, double tolerance) {
      boolean flag = RelationEnum.flag;
      int code = 0;
      if(RelativeCompare.lt(x, extent.getMinX(), tolerance)) {
         code |= 1;
         if(flag && RelativeCompare.gt(x, extent.getMaxX(), tolerance)) {
            code |= 4;
         }
      } else if(RelativeCompare.gt(x, extent.getMaxX(), tolerance)) {
         code |= 4;
      }

      if(RelativeCompare.lt(y, extent.getMinY(), tolerance)) {
         code |= 8;
         if(!flag) {
            return code;
         }
      }

      if(RelativeCompare.gt(y, extent.getMaxY(), tolerance)) {
         code |= 2;
      }

      return code;
   }

   /**
    * Walks ring2's edges against ring1 with relateSegmentToPath, passing each answer back in so a
    * pass through one of ring1's vertices shows up as CROSS. Any CROSS gives CROSS; any touch
    * gives OVERLAP if some ring2 edge held collinear ring1 edges, else TOUCH; shared or covered
    * edges without touches give TOUCH; with no contact, CONTAIN when ContainmentTest.contains puts
    * ring2's first vertex inside ring1, else DISJOINT.
    */
   static RelationEnum relateRingRingEdges(WebRing ring1, WebRing ring2, double tolerance) {
      boolean flag = RelationEnum.flag;
      WebExtent extent2 = Extent.computeWebExtent(ring2);
      WebExtent extent1 = Extent.computeWebExtent(ring1);
      if(Disjoint.disjoint(extent2, extent1, tolerance)) {
         return RelationEnum.DISJOINT;
      } else {
         int full = ring1.getPoints().size() - 1;
         int[] overlaps = new int[1];
         int countT = 0;
         int countd = 0;
         int countCD = 0;
         double[] xs = ring2.getXs();
         double[] ys = ring2.getYs();
         RelationEnum ret = RelationEnum.DISJOINT;
         int prev = 0;
         int count1 = 0;
         int count3 = 0;
         int sumOL = 0;

         for(int i = 1; i < xs.length; ++i) {
            ret = relateSegmentToPath(ring1, xs[prev], ys[prev], xs[i], ys[i], false, true, overlaps, ret, false, tolerance);
            // With flag false each case stops at its break: CROSS sets countCD, EQUAL and CONTAIN
            // count edges, INSIDE adds the collinear count from overlaps, each touch variant sets
            // countT, and DISJOINT sets countd.
            switch(ret) {
            case OVERLAP:
               if(countT != 0) {
                  break;
               }

               countT = 1;
               if(!flag) {
                  break;
               }
            case CROSS:
               if(countCD != 0) {
                  break;
               }

               countCD = 1;
               if(!flag) {
                  break;
               }
            case EQUAL:
               ++count1;
               if(!flag) {
                  break;
               }
            case CONTAIN:
               ++count3;
               if(!flag) {
                  break;
               }
            case INSIDE:
               sumOL += overlaps[0];
               if(!flag) {
                  break;
               }
            case TOUCH:
            case IN_RIGHT_TOUCH:
            case IN_LEFT_TOUCH:
            case OUT_RIGHT_TOUCH:
            case OUT_LEFT_TOUCH:
               if(countT != 0) {
                  break;
               }

               countT = 1;
               if(!flag) {
                  break;
               }
            case DISJOINT:
               if(countd == 0) {
                  countd = 1;
               }
               break;
            default:
               break;
            }

            ++prev;
            if(flag) {
               break;
            }
         }

         prev = xs.length - 1;
         if(countCD != 0) {
            return RelationEnum.CROSS;
         } else if(countT != 0) {
            return sumOL > 0?RelationEnum.OVERLAP:RelationEnum.TOUCH;
         } else if(count1 == prev) {
            return RelationEnum.TOUCH;
         } else if(count3 + count1 == prev) {
            return RelationEnum.TOUCH;
         } else if(sumOL + count1 == full) {
            return RelationEnum.TOUCH;
         } else if(count1 + count3 + sumOL > 0) {
            return RelationEnum.TOUCH;
         } else {
            return ContainmentTest.contains(ring1, new WebPoint(xs[0], ys[0]), tolerance)?RelationEnum.CONTAIN:RelationEnum.DISJOINT;
         }
      }
   }
}
