package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.location.IGeocodeServer;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.webcontrols.data.WebGeocode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * AGS-specific extension of WebGeocode.
 */
public class AGSWebGeocode extends WebGeocode {
    private static Logger logger = Logger.getLogger(AGSWebGeocode.class.getName());
    private AGSGeocodeResource geocodeResource; // associated resource/pool
    private Collection addressFieldNames; // collection of all of the address fields
    private Hashtable addressFieldValues; // values of addresses for each field
    private AGSGeocodeResults results; // geocode results
    private boolean stateful; // true if the server context is stateful, else it is pooled
    private static final String resourceTypeKey = "";
    private static final String propertyNameKey = "";

    /**
     * Default constructor
     * @param parent parent web context for the web geocode object
     * @param resource AGS geocode resource for the geocode service
     */
    public AGSWebGeocode(AGSWebContext parent, AGSGeocodeResource resource) {
        super(parent);
        results = new AGSGeocodeResults(this);
        stateful = false;
        if (resource == null)
            throw new IllegalArgumentException(decode(""));

        geocodeResource = resource;
        // figure out if stateful
        stateful = !geocodeResource.isPooled();
        try {
            // activate the resource for retrieving server information
            geocodeResource.activate();
            IGeocodeServer server = geocodeResource.getServer();
            // initialize address fields
            IFields fields = server.getAddressFields();
            int size = fields.getFieldCount();
            addressFieldNames = new ArrayList(size);
            addressFieldValues = new Hashtable(size);
            for (int i = 0; i < size; i++) {
                // get name of each addresses field and add to collection of address field names
                String fieldName = fields.getField(i).getName();
                addressFieldNames.add(fieldName);
                // initialize value to the empty string ""
                addressFieldValues.put(fieldName, "");
            } // for
            // get locator properties
            IPropertySet properties = server.getLocatorProperties();
            // get minimum candidate score from property
            minimumCandidateScore = Integer.parseInt(
                properties.getProperty(decode("")).toString());
            // get minimum match score from property
            minimumMatchScore = Integer.parseInt(
                properties.getProperty(decode("")).toString());
        } // try
        catch (Exception e) {
            String message = decode("");
            throw new IllegalArgumentException(message + e);
        } // catch
        finally {
            this.passivate();
        } // finally
    }
    /**
     * Init with the geocode resource name
     * @param ArcGISServerName name of the geocode resource to use for geocoding
     */
    public void init(String ArcGISServerName) {
        geocodeResource = new AGSGeocodeResource(ArcGISServerName);
        // figure out if stateful
        stateful = !geocodeResource.isPooled();
        try {
            IGeocodeServer server = geocodeResource.getServer();
            // initialize address fields
            IFields fields = server.getAddressFields();
            int size = fields.getFieldCount();
            addressFieldNames = new ArrayList(size);
            addressFieldValues = new Hashtable(size);
            for (int i = 0; i < size; i++) {
                // get name of each addresses field and add to collection of address field names
                String fieldName = fields.getField(i).getName();
                addressFieldNames.add(fieldName);
                // initialize value to the empty string ""
                addressFieldValues.put(fieldName, "");
            } // for
        } // try
        catch (Exception e) {
            String message = decode("");
            throw new IllegalArgumentException(message + e);
        } // catch
        finally {
            this.passivate();
        } // finally
    }
    /**
     * Returns true if the server context is stateful, otherwise it is pooled
     */
    public boolean isStateful() {
        return stateful;
    }
    /**
     * Create an ArcObjects object for this context of the specified class
     * @param className name of the ArcObjects class
     */
    public Object createServerObject(String className) {
        return geocodeResource.createArcObject(className);
    }
    /**
     * Returns an IGeocodeServer interface for the server object for this context
     */
    public IGeocodeServer getServer() {
        return geocodeResource.getServer();
    }
    /**
     * Geocodes the address fields for the search and returns geocode results in the results instance
     */
    public void geocodeAddresses() {
        results.fetchResults();
    }
    /**
     * Gets the current geocode results object
     */
    public AGSGeocodeResults getResults() {
        return results;
    }
    /**
     * Returns all of the address fields
     */
    public Collection getAddressFields() {
        return addressFieldNames;
    }
    /**
     * Returns the specified address field value
     * @param field name of the address field
     */
    public String getAddressFieldValue(String field) {
        return (String) addressFieldValues.get(field);
    }
    /**
     * Sets the address field value
     * @param field name of the address field
     * @param value value to assign to the address field
     */
    public void setAddressFieldValue(String field, String value) {
        addressFieldValues.put(field, value);
    }
    /**
     * Returns the geocode resource for this context
     */
    public AGSGeocodeResource getResource() {
        return geocodeResource;
    }
    /**
     * Called when this context is being activated if not stateful
     */
    public void activate() {
        // if stateful, then don't do anything
        if (stateful) {
            logger.info(decode(""));
            return;
        } // if Stateful
        // get an instance of the resource from the pool
        geocodeResource.activate(); // release will happen in passivate()
    }
    /**
     * Called when this context is being passivated if not stateful
     */
    public void passivate() {
        // if stateful, then don't do anything
        if (stateful) {
            logger.info(decode(""));
            return;
        } // if Stateful
        // release the resource by returning it to the pool
        geocodeResource.passivate();
    }
    /**
     * Called when the WebGeocode instance is garbage collected
     */
    protected void finalize() {
        destroyResource();
    }
    /**
     * Destroys the resource associated with this web geocode
     */
    private void destroyResource() {
        try {
            geocodeResource.destroy();
        } catch (Exception e) {
            // ignored
        }
    } // destroyResource
    /**
     * Decodes an obfuscated string literal
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
} // class AGSWebGeocode
