/*
 * Stand-in for the map server's Java API (not the vendor's code): a context of the in-process stand-in server.
 * It creates objects by class name and saves and loads deep copies of objects (by Java serialization); the
 * saved copies are kept by the server object manager and outlive the context.
 */
package com.esri.arcgis.server;

import com.esri.arcgis.system.ProxyBase;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ServerContext implements IServerContext
{
  private final ServerObjectManager manager;
  /** The objects this context created. */
  private final List<Object> objects = new ArrayList<Object>();
  private boolean released;

  ServerContext(ServerObjectManager manager)
  {
    this.manager = manager;
  }

  /** A new instance of the class named by the clsid (the class name). */
  public Object createObject(String clsid)
  {
    checkActive();
    try
    {
      Object obj = Class.forName(clsid).newInstance();
      objects.add(obj);
      return obj;
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("cannot create " + clsid + ": " + e, e);
    }
  }

  public IServerObject getServerObject()
  {
    checkActive();
    return (IServerObject) manager.getMapServer();
  }

  /** A new deep copy of the object saved under the key. */
  public Object loadObject(String key)
  {
    checkActive();
    try
    {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(manager.load(key)));
      try
      {
        return in.readObject();
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      throw new IllegalStateException("cannot load " + key + ": " + e, e);
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException("cannot load " + key + ": " + e, e);
    }
  }

  /** Saves a deep copy of the object (of its underlying object if a proxy) and returns its key. */
  public String saveObject(Object obj)
  {
    checkActive();
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(ProxyBase.unwrap(obj));
      out.close();
      return manager.save(bytes.toByteArray());
    }
    catch (IOException e)
    {
      throw new IllegalStateException("cannot save " + obj + ": " + e, e);
    }
  }

  /** Releases the context and the objects it created; saved objects stay. */
  public void releaseContext()
  {
    objects.clear();
    released = true;
  }

  /** Releases the objects this context created. */
  public void removeAll()
  {
    objects.clear();
  }

  private void checkActive()
  {
    if (released)
    {
      throw new IllegalStateException("the server context is released");
    }
  }
}
