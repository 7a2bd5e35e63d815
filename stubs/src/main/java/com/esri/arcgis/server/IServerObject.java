/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IServerObject.
 */
package com.esri.arcgis.server;

public interface IServerObject
{
}
