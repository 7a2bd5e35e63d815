/*
 * Holds one geocoding candidate as a map of field name to value plus an optional map point, and
 * can show that candidate on the map. Two constructors fill the same state: one reads a live row
 * by field index, the other reads an XML record and parses the point from its geometry node.
 * processDisplay first records this result on its owning AGSGeocodeResults. It then reads that
 * owner's address string, replaces the map's custom graphics with a marker and an optional label,
 * and recenters the map. getCenterX and getCenterY format the stored point for display.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.carto.GraphicElements;
import com.esri.arcgis.carto.IElementProxy;
import com.esri.arcgis.carto.IGraphicElementProxy;
import com.esri.arcgis.carto.IGraphicElements;
import com.esri.arcgis.carto.IGraphicElementsProxy;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMarkerElement;
import com.esri.arcgis.carto.IMarkerElementProxy;
import com.esri.arcgis.carto.ITextElement;
import com.esri.arcgis.carto.ITextElementProxy;
import com.esri.arcgis.carto.MarkerElement;
import com.esri.arcgis.carto.TextElement;
import com.esri.arcgis.display.IFormattedTextSymbol;
import com.esri.arcgis.display.IFormattedTextSymbolProxy;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.IRgbColorProxy;
import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.display.ISimpleMarkerSymbolProxy;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.display.SimpleMarkerSymbol;
import com.esri.arcgis.display.TextSymbol;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointProxy;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.util.dataset.AGSFields;
import com.esri.arcgis.util.dataset.AGSGeometryNode;
import com.esri.arcgis.util.dataset.AGSRecord;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.event.ActionEvent;

/**
 * A geocoder result value object.
 * 
 * @see com.esri.arcgis.webcontrols.ags.data.AGSGeocodeResults
 */
public class AGSGeocodeResult implements Serializable
{
   private static Logger logger = Logger.getLogger(AGSGeocodeResult.class.getName());
   public static final String WEB_CONTEXT_REFERENCE_EXTENT_SCALE_ATTRIBUTE = "";
   private static final double EXTENT_PADDING = 0.1;

   /**
    * Owning collection. processDisplay uses it to register itself as the displayed result and to
    * get the address label text.
    */
   private AGSGeocodeResults results;
   /**
    * Keyed by field name. When a source has duplicate field names, the later value overwrites the
    * earlier one.
    */
   private HashMap fieldsValues;
   /**
    * Stays null when the row constructor finds no matching field, and the center getters then
    * return null.
    */
   private AGSPoint location;
   /**
    * Kept per instance because DecimalFormat is not thread-safe; it formats both coordinates the
    * same way.
    */
   private DecimalFormat coordFormat = new DecimalFormat(decode(""));

   /**
    * Returned by getValue for absent or null fields, so callers never receive null from it.
    */
   private static final String noValueText = "";

   // cached class whose name is used for the logger
   static Class loggedClass;

   /**
    * Create a new result object based on the specified row and creating results object.
    * <p>
    * @param row the row with the results data
    * @param results the result object this object will belong to 
    */
   public AGSGeocodeResult(IRow row, AGSGeocodeResults results) 
   {
      IFields fields;
      int fieldCount;
      String name;
     
      // Checked before the try block, so this exception reaches the caller unwrapped.
      if (results == null || row == null) {
          throw new IllegalArgumentException(decode(""));
      }
    
      
      try {
          this.results = results;
          fields = row.getFields();
          fieldCount = fields.getFieldCount();
          fieldsValues = new HashMap(fieldCount);
          // Works like a plain f < fieldCount loop: the else branch breaks once every field index
          // has been read.
          for (int f = 0; true; f++) {
              if (f < fieldCount) {
                  Object value;

                  name = fields.getField(f).getName();
                  
                  value = row.getValue(f);
                  fieldsValues.put(name, value);
                  
                  // The comparison is case-insensitive on the field name. If several fields match,
                  // the last one's value becomes the location.
                  if (name.toLowerCase().equals(decode(""))) {
                      location = new AGSPoint(new IPointProxy(value));
                  }
              }
              else {
                  break;
              }
          }
      } catch (Exception e) {
          // Any failure reading the row is rethrown as IllegalArgumentException, with the cause's
          // text appended to the message.
          throw new IllegalArgumentException(decode("") + e);
      }

      return;
   }
   
   
   public AGSGeocodeResult(AGSRecord record, AGSFields fields, AGSGeocodeResults results) 
   {
      int l;
      String name;
     
      if (results == null || record == null || fields == null) {
          throw new IllegalArgumentException(decode(""));
      }
    
      try {
          this.results = results;

          AGSGeometryNode geomNode = record.getGeometry();

          // Thrown inside the try, so the caller sees it rewrapped as IllegalArgumentException by
          // the catch below.
          if (geomNode == null)
              throw new IllegalStateException(decode(""));
          
          // A missing child node gives a NullPointerException, and non-numeric text gives a
          // NumberFormatException. Both end up as IllegalArgumentException.
          this.location = new AGSPoint(
              Double.parseDouble(geomNode.findChildByName("").getValue()),
              Double.parseDouble(geomNode.findChildByName("").getValue()));
          
          int fldCount = fields.getCount();
          this.fieldsValues = new HashMap(fldCount);
          
          // Names and values are matched by position, so field index l must address the same
          // column in fields and in record.
          for (l = 0; l < fldCount; l++) {
              name = fields.getFieldName(l);
              this.fieldsValues.put(name, record.getFieldValue(l));
          }
      } catch (Exception e) {
          throw new IllegalArgumentException(decode("") + e);
      }
      return;
   }


   /**
    * @return a map of the address field name/value pairs for this result
    */
   public HashMap getFieldsValues()
   {
      return this.fieldsValues;
   }


   /**
    * @param key the field name in the results
    * @return the value of the named field in this result record
    */
   public String getValue(String key) 
   {
      Object fieldValue = fieldsValues.get(key);
      // Non-string values are turned into text with toString.
      return (fieldValue == null) ? noValueText : fieldValue.toString();
   }


   /**
    * @return a point object with the coordinates for where this result appears on the map
    */
   public AGSPoint getLocation()
   {
      return this.location;
   }


   /**
    * Recenters the map on this result and marks it with the address text and a marker symbol.
    * <p>
    * @param actionEvent the event from the component that requested the display
    */
   public void processDisplay(ActionEvent actionEvent) 
   {
   	   try {
   	       // Done before any server work, so the owner records this as the displayed result even
   	       // if the drawing below fails.
   	       results.setDisplayResult(this);
	         AGSWebContext webContext = (AGSWebContext)WebUtil.getWebContext(actionEvent.getComponent());
	         AGSWebMap webMap = (AGSWebMap)webContext.getWebMap();
      	   IMapDescription mapDescription;
      	   IRgbColor markColor;
      	   IPoint locationPoint;
      	   IGraphicElements elements;
      	   IFormattedTextSymbol textSymbol;
      	   ITextElement textElement;
      	   
      	   ISimpleMarkerSymbol markerSymbol;
      	   IMarkerElement markerElement;

      	   mapDescription = webMap.getFocusMapDescription();
      	   
      	   // The point is created on the server so it can be used as the geometry of both graphic
      	   // elements.
      	   locationPoint = new IPointProxy(webContext.createServerObject(Point.getClsid()));
      	   locationPoint.putCoords(location.x, location.y);
      	   
      	   // replace any custom graphics already on the map description
      	   elements = mapDescription.getCustomGraphics();
      	   
      	   // Reusing and clearing the existing collection keeps only this result's graphics on the
      	   // map.
      	   if (elements == null) {
               elements = new IGraphicElementsProxy(webContext.createServerObject(GraphicElements.getClsid()));
      	   }
            else {
              elements.removeAll();
            }

      	   // Only the red component is set here. The same color object is shared by the label, the
      	   // marker fill and the marker outline.
      	   markColor = new IRgbColorProxy(webContext.createServerObject(RgbColor.getClsid()));  
      
      	   markColor.setRed(255);
      	   
            String address = results.getAddressString();
            // The address string is null until the owner has fetched results, and then no label is
            // drawn; the marker is still added below.
            if ( address != null) {
      
               textSymbol = new IFormattedTextSymbolProxy(webContext.createServerObject(TextSymbol.getClsid()));
               textSymbol.getFont().setName(decode(""));
               textSymbol.getFont().setBold(true);
               
               textSymbol.setColor(markColor);
               
               textSymbol.setSize(18);
               
               textSymbol.setHorizontalAlignment(0);
               textSymbol.setVerticalAlignment(3);
               
               textSymbol.setShadowYOffset(1.0);
               
               textSymbol.setPosition(1);
                          
               textElement = new ITextElementProxy(webContext.createServerObject(TextElement.getClsid()));
      
               textElement.setText(address);
      
               textElement.setSymbol(textSymbol);
               
               new IElementProxy(textElement).setGeometry(locationPoint);
               
               elements.add(new IGraphicElementProxy(textElement));
            }
   
            markerSymbol = new ISimpleMarkerSymbolProxy(webContext.createServerObject(SimpleMarkerSymbol.getClsid()));
   
            markerSymbol.setColor(markColor);
            
            markerSymbol.setStyle(3);
            markerSymbol.setSize(10);
   
            markerSymbol.setOutlineColor(markColor);
            markerSymbol.setOutlineSize(2);
            markerSymbol.setOutline(true);
            markerElement = new IMarkerElementProxy(webContext.createServerObject(MarkerElement.getClsid()));
            markerElement.setSymbol(markerSymbol);
            new IElementProxy(markerElement).setGeometry(locationPoint);
            
            elements.add(new IGraphicElementProxy(markerElement));
            
            // Stored back on the map description, which covers the case where a new collection was
            // created above.
            mapDescription.setCustomGraphics(elements);
            
            // center the expanded full extent on the result
	         IEnvelope envelope = webMap.getFocusMapServerInfo().getFullExtent();
	         
	         // With asRatio true, the envelope's width and height are multiplied by 0.1. For
	         // example, a 1000 by 500 full extent becomes 100 by 50 and is then centered on the
	         // point, which zooms the map in on the result.
	         envelope.expand(EXTENT_PADDING, EXTENT_PADDING, true);
	         envelope.centerAt(locationPoint);
            
            webMap.setFocusMapExtent(envelope);

            webMap.setVisible(true);
            
            // The extent attribute is set before the refresh, and the scale is read from the map
            // only after the refresh.
            webContext.setAttribute(decode(""), new AGSExtent(envelope));
            webContext.refresh(AGSRefreshId.MAP_OPERATION);
            webContext.setAttribute(decode(""), new Double(webMap.getFocusMapScale()));
   	   }
   	   catch (Exception e) {
          // Errors are logged and not rethrown. Graphics or extent changes made before the failure
          // stay in place.
          logger.log(Level.WARNING, decode(""), e);
   	   }
   	}




   /**
    * @return the x coordinate for this result's location
    */
   public String getCenterX()
   {
      // Returns null, not an empty string, when there is no location.
      if (location == null)  {
         return null;
      } else {
          return this.coordFormat.format(location.x);
      }
   }


   /**
    * @return the y coordinate for this result's location
    */
   public String getCenterY()
   {
      if (location == null)  {
         return null;
      } else {
          return this.coordFormat.format(location.y);
      }
   }


   /**
    * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
    * checked exception handling.
    */
   static Class classForName(String className)
   {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }


   /**
    * Each character is XORed with one of five fixed characters chosen by its index modulo 5.
    * Because XOR is its own inverse, applying the method twice gives back the input.
    */
   private static String decode(String s) {
       char chars[] = s.toCharArray();
       for (int x = 0, n = chars.length;
            x < n;
            x++)
           chars[x] =
                   (char)(chars[x] ^ (x % 5 == 0 ? 'q' : x % 5 == 1 ? '=' : x % 5 == 2 ? 'B' : x % 5 == 3 ? ';' : '='));
       return new String(chars);
   }


}
