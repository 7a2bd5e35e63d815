package com.esri.adf.web.faces.event;

import com.esri.adf.web.data.geometry.WebCircle;
import com.esri.adf.web.data.geometry.WebGeometry;
import com.esri.adf.web.data.geometry.WebPoint;

import java.util.StringTokenizer;

/**
 * Client action arguments for a circle.
 */
@Deprecated
public class CircleArgs extends ClientActionArgs
{
    private static final long serialVersionUID = 1L;

    protected WebCircle circle = null;

    private static final String controlIdSuffix;

    // Decodes the parameter name suffix with a five character XOR key
    static
    {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        controlIdSuffix = new String(chars).intern();
    }

    /**
     * Creates a new <code>CircleArgs</code> instance.
     */
    public CircleArgs()
    {
    }

    /**
     * Initializes the client action arguments from the request parameters
     * (creating a circle geometry).  The expected tokens of the argument
     * value are: <br>
     * X [int] <br>
     * Y [int] <br>
     * size [double] <br>
     *
     * @exception Exception if there is a parsing error
     */
    @Override
    public void init() throws Exception
    {
        String paramValue = (String) requestParameters.get(controlId + controlIdSuffix);

        // Parse request param into a token list
        StringTokenizer tokens = new StringTokenizer(paramValue, "");
        WebPoint pt =
            new WebPoint(Integer.parseInt(tokens.nextToken().trim()), Integer.parseInt(tokens.nextToken().trim()));

        double diameter = Double.parseDouble(tokens.nextToken().trim());

        // Create the circle
        circle = new WebCircle(pt, diameter);

    }

    /**
     * Returns the circle as a web geometry.
     *
     * @return web geometry
     */
    @Override
    public WebGeometry getWebGeometry()
    {
        return circle;
    }

}
