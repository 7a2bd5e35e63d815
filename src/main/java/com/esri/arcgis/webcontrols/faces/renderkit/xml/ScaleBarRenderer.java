/*
 * Renders a scale bar control as XML. encodeEnd copies the control's font, color, bar and size
 * settings onto the WebScaleBar kept in the control's web context. If the bar is visible, it
 * builds a DOM of the control's id, style, image url, size and position, runs it through the
 * control's XSL file and writes the result to the response. decode, encodeBegin and encodeChildren
 * do nothing, so the control reads nothing from the request and all output happens in encodeEnd.
 * No request-scoped marker is kept.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.WebScaleBar;
import com.esri.arcgis.webcontrols.faces.component.ScaleBarControl;
import com.esri.arcgis.webcontrols.util.WebUtil;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * ScaleBarRenderer is a custom renderer to render a ScaleBarControl.
 * <p>
 * This renderer renders content to the client in XML. The renderer will create
 * an XML document that includes control information and the image url.<br>
 * The xsl transform will be applied the generate desired content and send over
 * to the client for presentation.
 * 
 */
public class ScaleBarRenderer extends Renderer {
	/**
	 * Rendering failures are logged here at WARNING and are not thrown to the page.
	 */
	private static Logger logger = Logger.getLogger(ScaleBarRenderer.class.getName());
	static Class rendererClass;

	/**(non-Javadoc)
	 * @see javax.faces.render.Renderer#decode(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
	public void decode(FacesContext context, UIComponent component) {
		// The scale bar reads no request parameters and queues no events.
		return;
	}

    /**(non-Javadoc)
 * @see javax.faces.render.Renderer#encodeBegin(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
 */
public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
    }

    /**(non-Javadoc)
 * @see javax.faces.render.Renderer#encodeChildren(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
 */
public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
    }

    /**(non-Javadoc)
	 * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
    	ScaleBarControl scaleBar = (ScaleBarControl)component;
    	// Must come first: it sets the visible flag, the size and the image options that the check
    	// and the elements below read.
    	initWebScaleBar(context , scaleBar) ;
    	
        WebScaleBar webScaleBar = scaleBar.getWebScaleBar() ;
		// Only render the scale bar if visible is true
        if (!webScaleBar.isVisible())
        	return ;
		// Any exception while building, transforming or writing is caught and logged, so the
		// control then renders nothing.
		try {
		    Document doc = XMLUtil.newDocument();
			Element root = XMLUtil.createElement(doc, decodeLiteral(""), null, null);
			XMLUtil.createCommonElements(doc,root,context,component) ;
			XMLUtil.createElement(doc, decodeLiteral(""), scaleBar.getId(), root);
			String cssClass = scaleBar.getCssClass();
			if (cssClass != null)
				XMLUtil.createElement(doc, decodeLiteral(""), cssClass,root);
			XMLUtil.createElement(doc, decodeLiteral(""), webScaleBar.getImageUrl(), root) ;
			// A value of -1 for width, height, left or top means unset, and that element is left
			// out. Any other value, zero and negatives included, is written.
			int x = webScaleBar.getWidth() ;
			if (x != -1) {
				XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x), root) ;
			}
			x = webScaleBar.getHeight() ;
			if (x != -1) {
				XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x), root) ;
			}
			x =scaleBar.getLeft() ;
			if (x != -1) {
				XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x), root) ;
			}
			x =scaleBar.getTop() ;
			if (x != -1) {
				XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x), root) ;
			}
			String color = scaleBar.getBorderColor();
			// A null css class, border color, border style or tool tip is skipped, while border
			// width is always written.
			if (color != null)
				XMLUtil.createElement(doc, decodeLiteral(""), color,root);
			String borderStyle = scaleBar.getBorderStyle();
			if (borderStyle != null)
				XMLUtil.createElement(doc, decodeLiteral(""), borderStyle,root);
			XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(scaleBar.getBorderWidth()), root);
			String toolTip = scaleBar.getToolTip();
			if (toolTip != null)
				XMLUtil.createElement(doc, decodeLiteral(""), toolTip,root);
	        // The control's XSL file turns the document into markup that is written to the
	        // response as one string.
	        String xml = XMLUtil.transform(doc, scaleBar.getXslFile());
	        Writer print = context.getResponseWriter();
	        print.write(xml);
		} catch (Exception ee) {
			logger.log(Level.WARNING, decodeLiteral(""), ee);
		}
    }

    /**
     * initWebScaleBar initializes the webScaleBar component.
     * <p>
     * This method copies the control's settings onto the WebScaleBar
     * held by the control's web context.
     * @param context  The FacesContext.
     * @param component  The scaleBarControl that encapsulates the scaleBar
     * and its context.
    */
    private void initWebScaleBar(FacesContext context, ScaleBarControl component) {
    	// Initialization runs only while the component's scale bar is not marked as initialized.
    	WebScaleBar webScaleBar = component.getWebScaleBar() ;
        if (webScaleBar.isInit())
        	return ;
        // The settings go onto the WebScaleBar stored in the web context under
        // WebScaleBar.WEB_CONTEXT_ATTRIBUTE_NAME.
        webScaleBar = (WebScaleBar)WebUtil.getWebContext(component).getAttribute(WebScaleBar.WEB_CONTEXT_ATTRIBUTE_NAME) ;
		webScaleBar.setFontName(component.getFontName());
		webScaleBar.setImageFormat(component.getImageFormat());
		webScaleBar.setFontBold(component.isFontBold());
		webScaleBar.setFontItalic(component.isFontItalic());
		webScaleBar.setFontSize(component.getFontSize());
		webScaleBar.setBarRed(component.getBarRed());
		webScaleBar.setBarGreen(component.getBarGreen());
		webScaleBar.setBarBlue(component.getBarBlue());
		webScaleBar.setType(component.getType());
		webScaleBar.setUnits(component.getUnits());
		webScaleBar.setRed(component.getRed());
		webScaleBar.setGreen(component.getGreen());
		webScaleBar.setBlue(component.getBlue());
		webScaleBar.setWidth(component.getWidth());
		webScaleBar.setHeight(component.getHeight());
		webScaleBar.setUseMIMEData(component.isMimeData());
		// Copying the visible flag here lets encodeEnd skip a hidden bar.
		webScaleBar.setVisible(component.isVisible());
		webScaleBar.setBarHeight(component.getBarHeight());
		webScaleBar.setDivisions(component.getDivisions());
		webScaleBar.setDivisionsBeforeZero(component.getDivisionsBeforeZero());
		webScaleBar.setSubdivisions(component.getSubdivisions());
		// Set only after every setting has been copied.
		webScaleBar.setInit(true) ;
    }

    /**
     * A missing class is turned into NoClassDefFoundError, an Error rather than a checked
     * exception.
     */
    static Class loadClass(String s) {
        try {
                return Class.forName(s);
        } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
        }
    }
private static String decodeLiteral(String value)
    {
        // Each character is XORed with one of five fixed values picked by its index modulo 5, so a
        // second call on the result gives back the input.
        char chars[] = value.toCharArray();
        int i = chars.length;
        for(int j = 0; j < i; j++)
        {
            int key;
            switch(j % 5)
            {
            case 0:
                key = 46;
                break;

            case 1:
                key = 120;
                break;

            case 2:
                key = 37;
                break;

            case 3:
                key = 38;
                break;

            default:
                key = 115;
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return new String(chars);
    }
}
