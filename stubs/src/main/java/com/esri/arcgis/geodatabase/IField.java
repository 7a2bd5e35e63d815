/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IField.
 */
package com.esri.arcgis.geodatabase;

public interface IField
{
  String getName();
  String getAliasName();
  int getType();
}
