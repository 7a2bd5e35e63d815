/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IGeocodeServer.
 */
package com.esri.arcgis.location;

import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.system.IPropertySet;

public interface IGeocodeServer
{
  IFields getAddressFields();
  IPropertySet getLocatorProperties();
  IRecordSet findAddressCandidates(IPropertySet address, IPropertySet options);
}
