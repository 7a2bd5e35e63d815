/*
 * Stand-in for the map server's Java API (not the vendor's code): the interface IAlgorithmicColorRamp.
 */
package com.esri.arcgis.display;

public interface IAlgorithmicColorRamp
{
  void setAlgorithm(int a0);
  void setSize(int a0);
  void setFromColor(IColor a0);
  void setToColor(IColor a0);
  void createRamp(boolean[] a0);
  IEnumColors getColors();
}
