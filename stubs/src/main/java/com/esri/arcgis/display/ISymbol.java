/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface ISymbol.
 */
package com.esri.arcgis.display;

public interface ISymbol
{
}
