/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IAlgorithmicColorRamp.
 */
package com.esri.arcgis.display;

public interface IAlgorithmicColorRamp
{
  void setAlgorithm(int algorithm);
  void setSize(int size);
  void setFromColor(IColor color);
  void setToColor(IColor color);
  void createRamp(boolean[] ok);
  IEnumColors getColors();
}
