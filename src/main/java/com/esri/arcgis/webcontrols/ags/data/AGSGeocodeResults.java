package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.geodatabase.ICursor;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.location.IGeocodeServer;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.IPropertySetProxy;
import com.esri.arcgis.system.IXMLSerializerProxy;
import com.esri.arcgis.system.PropertySet;
import com.esri.arcgis.system.XMLSerializer;
import com.esri.arcgis.util.dataset.AGSFields;
import com.esri.arcgis.util.dataset.AGSRecordSet;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.util.WebUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.faces.application.Application;
import javax.faces.component.UIColumn;
import javax.faces.component.UICommand;
import javax.faces.component.UIData;
import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * A collection of geocoder result objects.  Contains the results of a request to the geocoder
 * service of an AGSWebGeocode web content.
 * <p>
 * @see com.esri.arcgis.webcontrols.ags.data.AGSGeocodeResult
 */
public class AGSGeocodeResults implements Serializable
{
	private static final String blankPrefix = "";
	private static final String blankSuffix = "";
   private String addressString;
   private final String ignoredFields[] = { decode(""), decode("") };
   private ArrayList addressFields = new ArrayList();
   private ArrayList resultRows = new ArrayList();
   private boolean resultsFetched = false;
   private AGSWebGeocode webGeocode;
   private boolean useXMLRecordset = true;
   protected AGSGeocodeResult displayResult;

   // holder for the datatable component to which the results will get bound during rendering 
   private transient UIData dataComponent;

   // cached parameter class of the action listener method binding
   static Class listenerEventClass;



   /**
    * Create an object with a reference to the geocoder webcontent that instantiated this object and that
    * contains this object.
    * <p>
    * @param webGeocode the web content backing up the geocoder and creating this object
    */
   public AGSGeocodeResults(AGSWebGeocode webGeocode) 
   {
       if (webGeocode == null) {
           throw new IllegalArgumentException(decode(""));
       }
       this.webGeocode = webGeocode;
       useXMLRecordset = webGeocode.getWebContext().getWebSession().application.isUseXMLRecordSet();
   }
   
   
   /**
    * @return the component used to bind geocoder results for presenting to the user
    */
   public UIData getDataComponent() 
   {
   	   return dataComponent;
   }
   
   
   /**
    * Set the UIData component that will be used to bind the results data when rendering them; defaults to null.
    */
   public void setDataComponent(UIData ui_data) 
   {
   	   dataComponent = ui_data;
   }
   
   
   /**
    * Set a reference in this object to the geocoder result that the user wants to recenter on.
    */
   public void setDisplayResult(AGSGeocodeResult result) 
   {
   	   displayResult = result;
   }


   /**
    * @return the result currently being used to recenter the map.
    */
   public AGSGeocodeResult getDisplayResult() 
   {
   	   return displayResult;
   }


   /**
    * @return whether the results have been requested from the server and set within this object
    */
   public boolean isResultsFetched()
   {
      return this.resultsFetched;
   }


   /**
    * Fetch results from the geocoder.  This will clear output set in any associated UIData presentation component.
    */
   public void fetchResults() 
   {
      IGeocodeServer server;
      IRecordSet recordSet;
      IPropertySet addressProperties;
      IPropertySet optionalProperties;
      StringBuffer tempAddressString = new StringBuffer();

      clearResults();
      resultsFetched = true;

      try {
         this.webGeocode.activate();
         addressProperties = new IPropertySetProxy(webGeocode.createServerObject(PropertySet.getClsid()));
   
         String value;
         for (String fieldKey : (Collection<String>)webGeocode.getAddressFields()) {
            value = webGeocode.getAddressFieldValue(fieldKey);
            addressProperties.setProperty(fieldKey, value);
            tempAddressString.append(value).append(decode(""));
         }
         addressString = tempAddressString.toString();
         addressString = addressString.substring(0, addressString.length() - decode("").length());
   
         server = webGeocode.getServer();

         optionalProperties = new IPropertySetProxy(webGeocode.createServerObject(PropertySet.getClsid()));
         optionalProperties.setProperty(decode(""), Integer.toString(webGeocode.getMinimumMatchScore()));
         optionalProperties.setProperty(decode(""), Integer.toString(webGeocode.isShowAllCandidates() ? webGeocode.getMinimumCandidateScore() : webGeocode.getMinimumMatchScore()));

         recordSet = server.findAddressCandidates(addressProperties, optionalProperties);

         readRecords: {
            if (!this.useXMLRecordset) {
               ICursor cursor = recordSet.getCursor(true);
               IFields fields;
               IRow row;

               fields = cursor.getFields();
               for (int f = 0; f < fields.getFieldCount() ; f++) {
                  String fieldName = fields.getField(f).getName();
                  if ( ! isIgnoredField(fieldName)) {
                     this.addressFields.add(fieldName);
                  }
               }

               while ((row = cursor.nextRow()) != null) {
                  this.resultRows.add(new AGSGeocodeResult(row, this));
               }

               break readRecords;
            }
         
            for (;;) {
               AGSRecordSet recordset = new AGSRecordSet(recordSet, new IXMLSerializerProxy(webGeocode.createServerObject(XMLSerializer.getClsid())), true);
   
               AGSFields fields = recordset.getFields();
   
               for (int f = 0; f < fields.getCount() ; f++) {
                  String fieldName = fields.getFieldName(f);
   
                  if ( ! isIgnoredField(fieldName)) {
                     this.addressFields.add(fieldName);
                  }
               }

               for (int r = 0; r < recordset.getRecordsCount(); r++) {
                  this.resultRows.add(new AGSGeocodeResult(recordset.getRecord(r), fields, this));
               }

               break;
            }
            
            recordSet = null;
         }
         
         
         if (dataComponent != null) {
            dataComponent.setValue(this.resultRows);
            dataComponent.getChildren().clear();
   
            
            String var = dataComponent.getVar();
            
            if (var == null) {
               dataComponent.setVar(decode(""));    
               var = dataComponent.getVar();
            }
            
            Application application = FacesContext.getCurrentInstance().getApplication();
            ValueBinding valueBinding;
            String fieldName;
            
            for (int f=0; f < this.addressFields.size(); f++) {
               fieldName = (String)this.addressFields.get(f);
               StringBuffer valueBindingStatement = new StringBuffer(decode("")).append(var).append(decode("")).append(fieldName).append(decode(""));
   
               UIColumn column = new UIColumn();
               column.setId(new StringBuffer().append(dataComponent.getId()).append(decode("")).append(f).toString());
               
               UIOutput output = new UIOutput();
               output.setId(new StringBuffer().append(dataComponent.getId()).append(decode("")).append(f).toString());
               
               valueBinding = application.createValueBinding(valueBindingStatement.toString());
               output.setValueBinding(decode(""), valueBinding);
               
               UIOutput header = new UIOutput();   
               header.setValue(fieldName);
               column.getFacets().put(decode(""), header);
               column.getChildren().add(output);
               dataComponent.getChildren().add(column);
            }
   
            if ( ((AGSWebContext)WebUtil.getWebContext(dataComponent)).getAGSResource() == null) {
               return;
            }

            
            UICommand link = new UICommand();
            link.setId(new StringBuffer().append(dataComponent.getId()).append(decode("")).toString());
            link.setValue(WebApplication.getResourceBundle().getString(decode("")));
            link.setActionListener(application.createMethodBinding(new StringBuffer(decode("")).append(var).append(decode("")).toString(),
                  new Class[] { listenerEventClass == null ? (listenerEventClass = classForName(decode(""))) : listenerEventClass }));
   
            UIColumn column = new UIColumn();
            column.setId(new StringBuffer().append(dataComponent.getId()).append(decode("")).toString());
            UIOutput output = new UIOutput();
            output.setValue(" ");
            column.getFacets().put(decode(""), output);
            column.getChildren().add(link);
            dataComponent.getChildren().add(column);
            
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
         throw new IllegalStateException(decode("") + e);
      } finally {
         if (this.webGeocode != null) {
           this.webGeocode.passivate();
         }
      }
      return;
   }
   
   
   /**
    * Determines whether or not a given field name is one that is not a valid address component.
    * @param fieldName the field name to evaluate
    * @return true if it is one of the fields to ignore, false otherwise
    */
   private boolean isIgnoredField(String fieldName)
   {
      if (fieldName == null) {
         return true;
      }
      fieldName = fieldName.toLowerCase();
      for (int f=0; f < this.ignoredFields.length; f++) {
         if (fieldName.equals(this.ignoredFields[f])) {
            return true;
         }
      }
      return false;
   }


   /**
    * Clear the results store of this object, zeroing out all results data previously fetched; if this is bound
    * to a UIData component, ensure the rendering of the output is cleared as well.
    */
   public void clearResults()
   {
      this.resultsFetched = false;
      this.resultRows.clear();
      this.addressFields.clear();
      this.addressString = null;
      if (this.dataComponent != null) {
         this.dataComponent.setFirst(0);
         this.dataComponent.setValue(this.resultRows);
      }
      return;
   }


   /**
    * @return the full address string formed by the application entry for the different address fields of the geocoder
    */
   public String getAddressString()
   {
      return this.addressString;
   }


   /**
    * @return the field names of the result rows, without the ignored fields
    */
   public Collection getAddressFields()
   {
      return this.addressFields;
   }


   /**
    * @return the rows from the geocoder matching the attempted request
    */
   public Collection getResultRows()
   {
      return this.resultRows;
   }
   
   
   /**
    * @return the number of addresses potentially matching the user's criteria
    */
   public int getCount()
   {
   	   int count;
   	   if (this.resultRows == null) count = 0; else count = this.resultRows.size();
   	   return count;
   }

   
   static Class classForName(String className)
   {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }


   }

   
   private static String decode(String s) {
       char chars[] = s.toCharArray();
       for (int x = 0, n = chars.length;
            x < n;
            x++)
           chars[x] =
                   (char)(chars[x] ^ (x % 5 == 3 ? '"' : x % 5 == 0 ? ';' : x % 5 == 1 ? '1' : x % 5 == 2 ? '4' : 'm'));
       return new String(chars);
   }



}
