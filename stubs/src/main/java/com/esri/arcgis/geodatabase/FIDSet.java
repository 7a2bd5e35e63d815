/*
 * Stand-in for the map server's Java API (not the vendor's code): the class FIDSet, a set of feature ids kept in
 * the order they were added.
 */
package com.esri.arcgis.geodatabase;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class FIDSet implements IFIDSet, Serializable
{
  private final Set<Integer> ids = new LinkedHashSet<Integer>();

  public static String getClsid()
  {
    return FIDSet.class.getName();
  }

  /** Adds the id; an id already in the set is ignored. */
  public void add(int id)
  {
    ids.add(id);
  }

  public int count()
  {
    return ids.size();
  }

  public void delete(int id)
  {
    ids.remove(id);
  }

  public void find(int id, boolean[] found)
  {
    found[0] = ids.contains(id);
  }

  public void setEmpty()
  {
    ids.clear();
  }

  /** The ids in the set now, in the order they were added. */
  public IEnumIDs getIDs()
  {
    int[] a = new int[ids.size()];
    int i = 0;
    for (Integer id : ids)
    {
      a[i++] = id;
    }
    return new EnumIDs(a);
  }
}
