/*
 * Stand-in for the map server's Java API (not the vendor's code): the common part of its *Proxy classes, a view of one underlying object.
 */
package com.esri.arcgis.system;

import java.io.Serializable;

public abstract class ProxyBase implements Serializable
{
  protected final Object target;

  protected ProxyBase(Object obj, Class type)
  {
    Object o = unwrap(obj);
    if (o == null || !type.isInstance(o))
    {
      throw new ClassCastException((o == null ? "null" : o.getClass().getName()) + " does not support " + type.getName());
    }
    target = o;
  }

  /** The underlying object of a proxy, or the object itself. */
  public static Object unwrap(Object obj)
  {
    while (obj instanceof ProxyBase)
    {
      obj = ((ProxyBase) obj).target;
    }
    return obj;
  }
}
