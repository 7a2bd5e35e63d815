package com.esri.adf.web.faces.event;

import com.esri.adf.web.data.geometry.WebGeometry;

import java.io.Serializable;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Client action arguments are the parameters passed from the client by a client action.
 * Subclasses rebuild a web geometry from the request parameters sent by the client.
 *
 */
public abstract class ClientActionArgs implements Serializable
{
    // Logger
    private static Logger logger = Logger.getLogger(ClientActionArgs.class.getName());

    // Log and exception messages
    private static final String[] messages =
    {
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")),
        decodeText(toXorChars("")) };

    // Built-in action types and their argument classes
    private static final String[][] clientActionTypes =
        { { decodeText(toXorChars("")), PointArgs.class.getName() },
          { decodeText(toXorChars("")), LineArgs.class.getName() },
          { decodeText(toXorChars("")), DragRectangleArgs.class.getName() },
          { decodeText(toXorChars("")), CircleArgs.class.getName() },
          { decodeText(toXorChars("")), OvalArgs.class.getName() },
          { decodeText(toXorChars("")), PolylineArgs.class.getName() },
          { decodeText(toXorChars("")), PolygonArgs.class.getName() },
          { decodeText(toXorChars("")), DragImageArgs.class.getName() } };

    private static Hashtable<String, String> argsClassByName =
        new Hashtable<String, String>(clientActionTypes.length);

    // the protected members
    protected String controlId;
    protected Map<?,?> requestParameters;

    // Static initializer
    static
    {
        for (int i = 0; i < clientActionTypes.length; i++)
            addClientActionArgs(clientActionTypes[i][0], clientActionTypes[i][1]);
    }

    /**
     * Gets an instance of the client action arguments based on the action type.
     * This is a factory method for creating the various ClientActionArgs subclasses
     *
     * @param actionType the action type to create an action for
     * @param requestParameters the parameter list from the request containing the
     *  client action arguments.
     * @param controlId the control ID of the component creating the client action
     *
     * @return a client action argument instance
     */
    public static ClientActionArgs getClientActionArgs(String actionType,
                                    Map<?,?> requestParameters,
                                    String controlId)
    {
        if (actionType == null || controlId == null)
            return null;

        String className = argsClassByName.get(actionType);
        if (className == null)
            return null;

        try
        {
            ClientActionArgs args =
                (ClientActionArgs)Class.forName(className).newInstance();

            args.init(requestParameters, controlId);
            return args;
        }
        catch (Exception e)
        {
            // An exception indicates failure to create or initialize an instance of
            // the client action args class.
            logger.log(Level.WARNING, messages[1] + actionType + messages[0], e);
        }

        return null;
    }

    /**
     * Registers a client action type.  The action type should match the string sent from the
     * client when the action is intercepted.  Only one class may be associated with each action
     * type.  If more than one class is added for the same action type, the last class added wins.
     *
     * @param actionType an action type (non-null)
     * @param className the client action arguments class (non-null)
     *
     * @exception NullPointerException if the action type or the class is null
     */
    public static void addClientActionArgs(String actionType, String className)
    {
        if (actionType == null || className == null)
            throw new NullPointerException(messages[7]);

        try
        {
            // Check class to be sure it is right subclass
            Object obj = Class.forName(className).newInstance();
            if (obj instanceof ClientActionArgs)
            {
                String prevClassName = argsClassByName.get(actionType);
                if (prevClassName != null)
                {
                    logger.warning(messages[3] + prevClassName + messages[5] + className +
                                   messages[4] + actionType + "");
                }

                argsClassByName.put(actionType, className);
            }
            else
                throw new IllegalArgumentException(messages[6] + className + messages[2]);
        }
        catch (Exception e)
        {
            // An exception indicates failure to create an instance of the client action
            // args class (this is a setup exception).
            logger.log(Level.WARNING, messages[9] + className + messages[8], e);
        }
    }

    /**
     * Initializes the client action.
     *
     * @param requestParameters the action parameters
     * @param controlId the control that is the source of the action
     *
     * @exception Exception if there is a problem initializing the arguments. Note that
     * a subclass can throw exception if necessary.
     */
    public final void init(Map<?,?> requestParameters,
                           String controlId) throws Exception
    {
        this.requestParameters = requestParameters;
        if (this.requestParameters == null)
            this.requestParameters = Collections.EMPTY_MAP;

        this.controlId = controlId;

        init();
    }

    /**
     * Subclasses should override to initialize parameters from the request.
     * The controlId and request parameters are set prior to calling this method.
     *
     * @exception Exception an exception can be thrown by the subclass
     */
    public abstract void init() throws Exception;

    /**
     * Gets the request parameter list for this object
     *
     * @return a map of parameters
     */
    public Map<?,?> getRequestParameters()
    {
        return requestParameters;
    }

    /**
     * Gets the control ID of the control that is the source of the event.
     *
     * @return the control ID of the event source.
     */
    public String getControlId()
    {
        return controlId;
    }

    /**
     * Returns a web geometry object describing the client action.  This method is not
     * valid for all action arguments-- subclasses should override by returning null
     * if it is valid to do so.
     *
     * @return the web geometry as a <code>WebGeometry</code> object
     */
    public abstract WebGeometry getWebGeometry();
    
    private static char[] toXorChars(final String string)
    {
        char[] chars = string.toCharArray();
        
        if ( chars.length < 2 )
        {
            if ( chars.length == 0 )
                return chars;
            else
                chars[0] ^= '\u0052';
        }
        
        return chars;
    }

    // Decodes the text with a five character XOR key
    private static String decodeText(final char[] s)
    {
        for ( int i = 0; i < s.length; i++ )
        {
            int key;
            switch ( i % 5 )
            {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 82;
                    break;
            }
            s[i] = (char) (s[i] ^ key);
        }
        
        return new String(s).intern();
    }
}
