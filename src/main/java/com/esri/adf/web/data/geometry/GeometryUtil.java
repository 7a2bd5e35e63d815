/*
 * Answers spatial relation questions (touch, inside, cross, overlap, disjoint) between two web
 * geometries, and computes a geometry's extent, by handing each case to per-pair routines in
 * Touch, Inside, Cross, Overlap, Disjoint and Extent. Each relation method first replaces any
 * polygon argument with one whose rings end on their first vertex. It then checks the runtime type
 * of the first argument and then the second, among point, multipoint, polyline, polygon and
 * extent, and calls the overload for that exact pair with a tolerance. Some type pairs are
 * answered false without delegating. Any other type raises UnsupportedOperationException with text
 * from a message table filled once at class load.
 */
package com.esri.adf.web.data.geometry;

import com.esri.internal.adf.web.data.geometry.Cross;
import com.esri.internal.adf.web.data.geometry.Disjoint;
import com.esri.internal.adf.web.data.geometry.Extent;
import com.esri.internal.adf.web.data.geometry.Inside;
import com.esri.internal.adf.web.data.geometry.Overlap;
import com.esri.internal.adf.web.data.geometry.Touch;

import java.util.ArrayList;
import java.util.List;

public final class GeometryUtil {

  /**
   * Exception texts by index: 0 for inside, 1 for overlap, 2 for touch, 3 for touch when the first
   * geometry is a multipoint, 4 for cross, 5 for disjoint.
   */
  private static final String[] messages;

  static {
    // Built in a static initializer, so decoding runs once when the class is initialized, before
    // any relation method can throw.
    final String[] decoded = new String[6];
    decoded[0] = decode("");
    decoded[1] = decode("");
    decoded[2] = decode("");
    decoded[3] = decode("");
    decoded[4] = decode("");
    decoded[5] = decode("");
    messages = decoded;
  }

  /**
   * Only static members are used, and the private constructor keeps the class from being
   * instantiated.
   */
  private GeometryUtil() {}

  /** Reverses the XOR encoding applied to the embedded message strings. */
  private static String decode(final String encoded) {
    // toCharArray returns a fresh array, so the loop edits that copy and the input String is left
    // as it is.
    final char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      final int mask;
      // The mask depends only on the position modulo 5, so the five masks repeat in a cycle:
      // positions 0 and 5 share the first mask, and positions 4 and 9 share the last.
      switch (i % 5) {
        case 0:
          mask = 110;
          break;
        case 1:
          mask = 30;
          break;
        case 2:
          mask = 68;
          break;
        case 3:
          mask = 37;
          break;
        default:
          mask = 23;
          break;
      }
      // XOR with the same mask is its own inverse, so running this routine on its own output gives
      // back its input; the cast narrows the int result of the XOR back to a char.
      chars[i] = (char)(chars[i] ^ mask);
    }
    // intern returns the pooled canonical instance, so equal message texts share one String
    // object.
    return new String(chars).intern();
  }

  /**
   * Supplies DEFAULT_EPSILON as it stands at the moment of the call.
   */
  public static boolean touch(final WebGeometry geomA,
                              final WebGeometry geomB) {
    return touch(geomA, geomB, DEFAULT_EPSILON);
  }

  /**
   * The epsilon is passed unchanged to the chosen Touch routine; this method does no arithmetic
   * with it.
   */
  public static boolean touch(final WebGeometry geomA,
                              final WebGeometry geomB,
                              final double epsilon) {
    // Polygons are normalized first so every Touch routine receives closed rings. closeRings
    // builds new lists and rings rather than editing the caller's, and returns the same polygon
    // when nothing needed closing.
    final WebGeometry closedGeomA;
    if (geomA instanceof WebPolygon) {
      closedGeomA = closeRings((WebPolygon)geomA);
    } else {
      closedGeomA = geomA;
    }
    final WebGeometry closedGeomB;
    if (geomB instanceof WebPolygon) {
      closedGeomB = closeRings((WebPolygon)geomB);
    } else {
      closedGeomB = geomB;
    }
    // Dispatch goes on the first argument, then the second. The casts fix the static types so the
    // compiler picks the Touch overload for that exact pair.
    if (closedGeomA instanceof WebPoint) {
      final WebPoint g1 = (WebPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        // Pairs made only of points and multipoints are answered false here without calling Touch;
        // the multipoint branch below does the same.
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        return false;
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else {
        // Reached when the second geometry is none of the five types, including null, since
        // instanceof is false for null.
        throw new UnsupportedOperationException(messages[2]);
      }
    } else if (closedGeomA instanceof WebMultiPoint) {
      final WebMultiPoint g1 = (WebMultiPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        return false;
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else {
        // Only this branch of touch uses message 3; every other unsupported case in touch uses
        // message 2.
        throw new UnsupportedOperationException(messages[3]);
      }
    } else if (closedGeomA instanceof WebPolyline) {
      final WebPolyline g1 = (WebPolyline)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[2]);
      }
    } else if (closedGeomA instanceof WebPolygon) {
      final WebPolygon g1 = (WebPolygon)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[2]);
      }
    } else if (closedGeomA instanceof WebExtent) {
      final WebExtent g1 = (WebExtent)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Touch.touch(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[2]);
      }
    } else {
      // A null or unrecognized first geometry lands here before the second one is examined.
      throw new UnsupportedOperationException(messages[2]);
    }
  }

  public static boolean inside(final WebGeometry geomA,
                               final WebGeometry geomB) {
    // Uses the shared default tolerance, read at call time.
    return inside(geomA, geomB, DEFAULT_EPSILON);
  }

  public static boolean inside(final WebGeometry geomA,
                               final WebGeometry geomB,
                               final double epsilon) {
    // Same ring closing as in touch, so the Inside routines always see closed polygon rings.
    final WebGeometry closedGeomA;
    if (geomA instanceof WebPolygon) {
      closedGeomA = closeRings((WebPolygon)geomA);
    } else {
      closedGeomA = geomA;
    }
    final WebGeometry closedGeomB;
    if (geomB instanceof WebPolygon) {
      closedGeomB = closeRings((WebPolygon)geomB);
    } else {
      closedGeomB = geomB;
    }
    // Point and multipoint first arguments are delegated for all five second types; false answers
    // without delegation start with the polyline branch.
    if (closedGeomA instanceof WebPoint) {
      final WebPoint g1 = (WebPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[0]);
      }
    } else if (closedGeomA instanceof WebMultiPoint) {
      final WebMultiPoint g1 = (WebMultiPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[0]);
      }
    } else if (closedGeomA instanceof WebPolyline) {
      final WebPolyline g1 = (WebPolyline)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        // A polyline is never reported inside a point or a multipoint; both pairs return false
        // without calling Inside.
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        return false;
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[0]);
      }
    } else if (closedGeomA instanceof WebPolygon) {
      // For a polygon first argument only a polygon or extent second argument is tested; the other
      // three supported types give false.
      final WebPolygon g1 = (WebPolygon)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        return false;
      } else if (closedGeomB instanceof WebPolyline) {
        return false;
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[0]);
      }
    } else if (closedGeomA instanceof WebExtent) {
      // Same table as the polygon branch: an extent is tested against polygons and extents only.
      final WebExtent g1 = (WebExtent)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        return false;
      } else if (closedGeomB instanceof WebPolyline) {
        return false;
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Inside.inside(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[0]);
      }
    } else {
      // A null or unsupported first geometry throws with message 0 whatever the second argument
      // is.
      throw new UnsupportedOperationException(messages[0]);
    }
  }

  public static boolean cross(final WebGeometry geomA,
                              final WebGeometry geomB) {
    // Uses the shared default tolerance, read at call time.
    return cross(geomA, geomB, DEFAULT_EPSILON);
  }

  public static boolean cross(final WebGeometry geomA,
                              final WebGeometry geomB,
                              final double epsilon) {
    // Same ring closing as in touch and inside.
    final WebGeometry closedGeomA;
    if (geomA instanceof WebPolygon) {
      closedGeomA = closeRings((WebPolygon)geomA);
    } else {
      closedGeomA = geomA;
    }
    final WebGeometry closedGeomB;
    if (geomB instanceof WebPolygon) {
      closedGeomB = closeRings((WebPolygon)geomB);
    } else {
      closedGeomB = geomB;
    }
    // A point first argument returns false for any second argument, even null or an unsupported
    // type, because the second is never inspected. Every other first type throws in those cases.
    if (closedGeomA instanceof WebPoint) {
      return false;
    } else if (closedGeomA instanceof WebMultiPoint) {
      final WebMultiPoint g1 = (WebMultiPoint)closedGeomA;
      // A multipoint against a point or another multipoint is false without calling Cross.
      if (closedGeomB instanceof WebPoint) {
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        return false;
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[4]);
      }
    } else if (closedGeomA instanceof WebPolyline) {
      final WebPolyline g1 = (WebPolyline)closedGeomA;
      // A polyline against a point is false, but against a multipoint it is delegated. So argument
      // order matters: a multipoint first with a point second is false, while a polyline first
      // with a multipoint second calls Cross.
      if (closedGeomB instanceof WebPoint) {
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[4]);
      }
    } else if (closedGeomA instanceof WebPolygon) {
      final WebPolygon g1 = (WebPolygon)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        // Area against area, a polygon or extent on both sides, gives false without calling Cross;
        // the extent branch below repeats this.
        return false;
      } else if (closedGeomB instanceof WebExtent) {
        return false;
      } else {
        throw new UnsupportedOperationException(messages[4]);
      }
    } else if (closedGeomA instanceof WebExtent) {
      final WebExtent g1 = (WebExtent)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        return false;
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Cross.cross(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        return false;
      } else if (closedGeomB instanceof WebExtent) {
        return false;
      } else {
        throw new UnsupportedOperationException(messages[4]);
      }
    } else {
      // Null or unsupported first geometries throw here with message 4.
      throw new UnsupportedOperationException(messages[4]);
    }
  }

  public static boolean overlap(final WebGeometry geomA,
                                final WebGeometry geomB) {
    // Uses the shared default tolerance, read at call time.
    return overlap(geomA, geomB, DEFAULT_EPSILON);
  }

  public static boolean overlap(final WebGeometry geomA,
                                final WebGeometry geomB,
                                final double epsilon) {
    // Same ring closing as the other relations, applied before the type checks.
    final WebGeometry closedGeomA;
    if (geomA instanceof WebPolygon) {
      closedGeomA = closeRings((WebPolygon)geomA);
    } else {
      closedGeomA = geomA;
    }
    final WebGeometry closedGeomB;
    if (geomB instanceof WebPolygon) {
      closedGeomB = closeRings((WebPolygon)geomB);
    } else {
      closedGeomB = geomB;
    }
    // Every pair of the five supported types is delegated to Overlap with no false shortcuts. Only
    // null or unsupported arguments throw, always with message 1.
    if (closedGeomA instanceof WebPoint) {
      final WebPoint g1 = (WebPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[1]);
      }
    } else if (closedGeomA instanceof WebMultiPoint) {
      final WebMultiPoint g1 = (WebMultiPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[1]);
      }
    } else if (closedGeomA instanceof WebPolyline) {
      final WebPolyline g1 = (WebPolyline)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[1]);
      }
    } else if (closedGeomA instanceof WebPolygon) {
      final WebPolygon g1 = (WebPolygon)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[1]);
      }
    } else if (closedGeomA instanceof WebExtent) {
      final WebExtent g1 = (WebExtent)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Overlap.overlap(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[1]);
      }
    } else {
      throw new UnsupportedOperationException(messages[1]);
    }
  }

  public static boolean disjoint(final WebGeometry geomA,
                                 final WebGeometry geomB) {
    // Uses the shared default tolerance, read at call time.
    return disjoint(geomA, geomB, DEFAULT_EPSILON);
  }

  public static boolean disjoint(final WebGeometry geomA,
                                 final WebGeometry geomB,
                                 final double epsilon) {
    // Same ring closing as the other relations.
    final WebGeometry closedGeomA;
    if (geomA instanceof WebPolygon) {
      closedGeomA = closeRings((WebPolygon)geomA);
    } else {
      closedGeomA = geomA;
    }
    final WebGeometry closedGeomB;
    if (geomB instanceof WebPolygon) {
      closedGeomB = closeRings((WebPolygon)geomB);
    } else {
      closedGeomB = geomB;
    }
    // Every supported pair is delegated to Disjoint directly rather than derived from the other
    // relations. Null or unsupported arguments throw with message 5.
    if (closedGeomA instanceof WebPoint) {
      final WebPoint g1 = (WebPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[5]);
      }
    } else if (closedGeomA instanceof WebMultiPoint) {
      final WebMultiPoint g1 = (WebMultiPoint)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[5]);
      }
    } else if (closedGeomA instanceof WebPolyline) {
      final WebPolyline g1 = (WebPolyline)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[5]);
      }
    } else if (closedGeomA instanceof WebPolygon) {
      final WebPolygon g1 = (WebPolygon)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[5]);
      }
    } else if (closedGeomA instanceof WebExtent) {
      final WebExtent g1 = (WebExtent)closedGeomA;
      if (closedGeomB instanceof WebPoint) {
        final WebPoint g2 = (WebPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebMultiPoint) {
        final WebMultiPoint g2 = (WebMultiPoint)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolyline) {
        final WebPolyline g2 = (WebPolyline)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebPolygon) {
        final WebPolygon g2 = (WebPolygon)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else if (closedGeomB instanceof WebExtent) {
        final WebExtent g2 = (WebExtent)closedGeomB;
        return Disjoint.disjoint(g1, g2, epsilon);
      } else {
        throw new UnsupportedOperationException(messages[5]);
      }
    } else {
      throw new UnsupportedOperationException(messages[5]);
    }
  }


  /**
   * Passes the geometry straight to Extent without closing polygon rings, unlike the relation
   * methods.
   */
  public static WebExtent computeWebExtent(final WebGeometry geom) {
    return Extent.computeWebExtent(geom);
  }

  /** Returns the polygon with every ring ending on its first point; unchanged if all rings are already closed. */
  private static WebPolygon closeRings(final WebPolygon geom) {
    // Set once any ring needed closing; it decides whether a new polygon is built.
    boolean modified = false;
    final List<WebRing> rings = new ArrayList<WebRing>();
    // Rings are visited and collected in input order, so each ring keeps its position in the
    // result.
    for (WebRing ring : geom.getRings()) {
      final List<WebPoint> vertices = ring.getPoints();
      // First and last vertex are compared with WebPoint.equals, not with the epsilon tolerance. A
      // ring with no points makes get(0) throw IndexOutOfBoundsException, per the List contract.
      if (!vertices.get(0).equals(vertices.get(vertices.size()-1))) {
        modified = true;
        // Example: vertices A, B, C, D with D different from A become A, B, C, D, A, five points.
        // The capacity is sized to that count so the list does not need to grow.
        final List<WebPoint> points = new ArrayList<WebPoint>(vertices.size()+1);
        points.addAll(vertices);
        points.add(vertices.get(0));
        final WebRing closedRing = new WebRing(points);
        rings.add(closedRing);
      } else {
        // Already closed rings are reused as the same objects in the result.
        rings.add(ring);
      }
    }
    // When no ring changed, the original instance is returned and no copy is made, so callers may
    // get back their own object.
    if (modified) {
      return new WebPolygon(rings);
    } else {
      return geom;
    }
  }

  /**
   * Tolerance handed to the relation routines by each two-argument overload. It is read on every
   * call, so assigning it changes the tolerance of later calls.
   */
  public static double DEFAULT_EPSILON = 1e-06;

}
