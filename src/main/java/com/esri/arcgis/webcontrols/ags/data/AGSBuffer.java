/*
 * Holds the settings of a buffer operation: the layer to buffer against, a distance with its
 * units, a spatial relationship code and whether to show the buffer area. init must run first,
 * because it binds the map and selection that the other methods read. Until then,
 * getSelectedLayerId and convertBufferDistance fail on the null fields. convertBufferDistance
 * turns the stored distance into the focus map's units through a server-side unit converter.
 * getSpatialRelOptions builds the choice list for the relationship code once and caches it.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.system.IUnitConverterProxy;
import com.esri.arcgis.system.UnitConverter;
import com.esri.arcgis.webcontrols.ags.util.AOUtil;
import com.esri.arcgis.webcontrols.data.WebContext;
import com.esri.arcgis.webcontrols.data.WebContextInitialize;

import java.util.ArrayList;

import javax.faces.model.SelectItem;

/**
 * AGSBuffer is the user data for the Buffer component.
 */
public class AGSBuffer implements WebContextInitialize{
  public static final String WEB_CONTEXT_ATTRIBUTE_NAME = "";

  protected int bufferLayerId;
  protected int bufferUnits = AOUtil.DEFAULT_UNITS;
  protected double bufferDistance = 10.0;
  /**
   * The default is the first value that getSpatialRelOptions offers.
   */
  protected int spatialRel = 8;
  protected boolean showBufferArea = true;

  protected AGSWebMap agsMap;
  protected AGSSelection selection;

  /**
   * Initializes the component with the webContext and picks up its selection.
   * @param context the WebContext to init with.
   */
  public void init(WebContext context) {
    // Null and non-AGS contexts are rejected before the casts below can fail.
    if(context==null||!(context instanceof AGSWebContext)){
      throw new IllegalArgumentException(xorDecode(""));
    }
    agsMap = (AGSWebMap)context.getWebMap(true);
    this.selection = (AGSSelection)context.getAttribute(xorDecode(""));
    // A selection is required because getSelectedLayerId delegates to it.
    if(selection==null){
      throw new IllegalArgumentException(xorDecode(""));
    }
    try{
      //the first layerId among the focus map's feature layers
      bufferLayerId=((Integer)agsMap.getFocusMapFeatureLayers().keys().nextElement()).intValue();
    }catch(Exception e){
      // Any failure is rethrown as IllegalStateException. This covers a focus map with no feature
      // layers, where nextElement throws, and a key that is not an Integer.
      throw new IllegalStateException(xorDecode("")+e);
    }
  }

  /**
   * Get the WebMap.
   */
  public AGSWebMap getAGSWebMap(){return this.agsMap;}

  /**
   * Get the current AGSSelection
   */
  public AGSSelection getSelection(){return this.selection;}
  /**
   * Return the layerId which holds the currently active selection.
   */
  public int getSelectedLayerId(){
    return selection.getSelectedLayerId();
  }

  public int getBufferLayerId(){return bufferLayerId;}
  public void setBufferLayerId(int id){this.bufferLayerId=id;}
  public int getBufferUnits(){return bufferUnits;}
  public void setBufferUnits(int units){this.bufferUnits=units;}
  public void setShowBufferArea(boolean show){this.showBufferArea=show;}
  public boolean isShowBufferArea(){return showBufferArea;}
  public int getSpatialRel(){return spatialRel;}
  public void setSpatialRel(int rel){this.spatialRel=rel;}
  private ArrayList spatialRelOptions;
  public ArrayList getSpatialRelOptions(){
    // Built once and then shared, so every caller gets the same list instance and any change to it
    // persists.
    if(spatialRelOptions!=null){return spatialRelOptions;}
    // Only two options are added, so the capacity of 3 is never reached.
    spatialRelOptions=new ArrayList(3);
    int rel = 8;
    String spatialRelString = AOUtil.getSpatialRelString(rel);
    spatialRelOptions.add(new SelectItem(new Integer(rel), spatialRelString, spatialRelString));
    rel = 1;
    spatialRelString = AOUtil.getSpatialRelString(rel);
    spatialRelOptions.add(new SelectItem(new Integer(rel), spatialRelString, spatialRelString));
    return spatialRelOptions;
  }
  public double getBufferDistance(){return bufferDistance;}
  public void setBufferDistance(double dist){this.bufferDistance=dist;}
  /**
   * The bufferDistance is in bufferUnits; return it converted into the focusMapUnits.
   */
  public double convertBufferDistance(){
    int mapUnits = agsMap.getFocusMapUnits();
    // When the units already match, the distance is returned as is and no server object is
    // created.
    if(mapUnits==this.bufferUnits){return bufferDistance;}
    try{
      // A new server-side UnitConverter is created on each call, and any failure is wrapped in
      // IllegalStateException.
      IUnitConverterProxy ucp = new IUnitConverterProxy(agsMap.createServerObject(UnitConverter.getClsid()));
      return ucp.convertUnits(this.bufferDistance,this.bufferUnits,mapUnits);
    }catch(Exception e){
        throw new IllegalStateException(xorDecode("")+e);
    }
  }

  /**
   * Each char is XORed with a key picked by its index mod 5, so the five keys repeat; index 7 uses
   * the same key as index 2. Applying it twice restores the input, and empty input gives an empty
   * string.
   */
  private static String xorDecode(String encoded){
      // xor decoding
      char[] b = encoded.toCharArray();
      int  i=0;
      for(int len = b.length;i<len; i++){
        int key;
        switch(i%5){
          case 0: key=14; break;
          case 1: key=28; break;
          case 2: key=102; break;
          case 3: key=124; break;
          default: key=27; break;
        }
        b[i] ^= key;
      }
      return new String(b);
  }

}
