/*
 * Stores an envelope's corner coordinates as plain doubles so the extent can be serialized. reset
 * copies them from a server envelope, equals compares them with a relative tolerance, and
 * getAsIEnvelope builds a new server envelope from the stored values.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IEnvelopeProxy;

import java.io.Serializable;

public class AGSExtent implements Serializable
{
    public static final String WEB_CONTEXT_REFERENCE_EXTENT_ATTRIBUTE_NAME = "";
    /**
     * x1 and y1 hold the minimum corner and x2 and y2 the maximum, in the order queryCoords
     * returns them.
     */
    public double x1;
    public double y1;
    public double x2;
    public double y2;

    public AGSExtent(IEnvelope env)
    {
        reset(env);
    }

    /**
     * This overloads rather than overrides Object.equals. Each difference is divided by the given
     * envelope's width or height and must be at most 0.1%; with a width of 1000, x1 may differ by
     * up to 1. A zero width or height gives NaN or infinity, so the result is false, as it is on
     * any exception.
     */
    public boolean equals(IEnvelope env)
    {
    	double uncertantyFactor = 0.001;
        try
        {
            double x[] = new double[1];
            double y[] = new double[1];
            double xMax[] = new double[1];
            double yMax[] = new double[1];
            env.queryCoords(x, y, xMax, yMax);
            return Math.abs((this.x1 - x[0]) / (xMax[0] - x[0])) <= uncertantyFactor &&
                Math.abs((this.y1 - y[0]) / (yMax[0] - y[0])) <= uncertantyFactor &&
                Math.abs((this.x2 - xMax[0]) / (xMax[0] - x[0])) <= uncertantyFactor &&
                Math.abs((this.y2 - yMax[0]) / (yMax[0] - y[0])) <= uncertantyFactor;
        }
        catch(Exception e)
        {
            return false;
        }
    }

    /**
     * The fields are assigned only after queryCoords succeeds, so a failure leaves the previous
     * extent intact.
     */
    public void reset(IEnvelope env)
    {
        double x[] = new double[1], y[] = new double[1];
        double xMax[] = new double[1], yMax[] = new double[1];
        try
        {
            env.queryCoords(x, y, xMax, yMax);
        }
        catch(Exception qe)
        {
            throw new IllegalStateException((new StringBuffer()).append(decodeString("")).append(qe).toString());
        }
        this.x1 = x[0];
        this.y1 = y[0];
        this.x2 = xMax[0];
        this.y2 = yMax[0];
    }

    /**
     * A new server envelope is created on every call; any failure becomes an
     * IllegalStateException.
     */
    public IEnvelope getAsIEnvelope(AGSWebContext webContext)
    {
        IEnvelope env;
        try
        {
            env = new IEnvelopeProxy(webContext.createServerObject(Envelope.getClsid()));
            env.putCoords(x1, y1, x2, y2);
        }
        catch(Exception e)
        {
            throw new IllegalStateException(decodeString(""));
        }
        return env;
    }

    // Undoes the position-dependent XOR applied to the string constants.
    private static String decodeString(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            int key;
            switch(j % 5)
            {
            case 0:
                key = 89;
                break;
            case 1:
                key = 14;
                break;
            case 2:
                key = 43;
                break;
            case 3:
                key = 3;
                break;
            default:
                key = 119;
                break;
            }
            ac[j] ^= key;
        }

        return new String(ac);
    }
}
