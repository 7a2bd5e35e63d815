/*
 * Keeps a linear history of map extents with a cursor, for back and forward navigation. push
 * records a new extent after the cursor and discards any redo entries beyond it; undo and redo
 * move the cursor and return the extent there.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.geometry.IEnvelope;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A generic stack to keep track of forward and backward operations.
 */
public class StackEntry implements Serializable {

  private ArrayList extents = new ArrayList();
  /**
   * Index of the current extent; -1 means nothing has been pushed.
   */
  private int position = -1;

  public void push(IEnvelope envelope) {
    // Pushing an extent equal to the current one is ignored, so repeated identical extents add no
    // history.
    if (position != -1 &&
        ((AGSExtent) extents.get(position)).equals(envelope)) {
      return;
    }
    // Example: after pushing A, B, C and one undo, the position is 1; pushing D removes C, giving
    // A, B, D with position 2.
    extents.subList(position + 1, extents.size()).clear();
    extents.add(new AGSExtent(envelope));
    position = extents.size() - 1;
  }

  public boolean canUndo() {
    // Needs an earlier entry, so a single entry cannot be undone.
    return position > 0;
  }

  public boolean canRedo() {
    return position != -1 && position < extents.size() - 1;
  }

  public AGSExtent undo() {
    if (!canUndo()) {
      throw new IllegalStateException(decode(""));
    }
    return (AGSExtent) extents.get(--position);
  }

  public AGSExtent redo() {
    if (!canRedo()) {
      throw new IllegalStateException(decode(""));
    }
    return (AGSExtent) extents.get(++position);
  }

  public int getCurrentPosition() {
    return position;
  }

  // XORs each character with a repeating five-value key
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 106;
          break;
        case 1:
          key = 73;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 47;
          break;
        default:
          key = 91;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
