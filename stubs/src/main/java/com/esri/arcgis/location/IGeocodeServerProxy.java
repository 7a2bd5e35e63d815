/*
 * Stand-in for the map server's Java API (not the vendor's code): a view of an object of the stand-in server through IGeocodeServer; calls go to that object.
 */
package com.esri.arcgis.location;

import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.ProxyBase;

public class IGeocodeServerProxy extends ProxyBase implements IGeocodeServer
{
  private final IGeocodeServer impl;

  public IGeocodeServerProxy(Object obj)
  {
    super(obj, IGeocodeServer.class);
    impl = (IGeocodeServer) target;
  }

  public IFields getAddressFields()
  {
    return impl.getAddressFields();
  }

  public IPropertySet getLocatorProperties()
  {
    return impl.getLocatorProperties();
  }

  public IRecordSet findAddressCandidates(IPropertySet address, IPropertySet options)
  {
    return impl.findAddressCandidates(address, options);
  }
}
