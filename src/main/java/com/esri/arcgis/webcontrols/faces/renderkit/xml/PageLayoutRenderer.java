/*
 * Renders a page layout control as XML. encodeEnd first runs initWebPageLayout to copy the
 * control's size, border and image settings onto a WebPageLayout. It then builds a DOM from the
 * control's properties, the active tool and the layout's image rectangles, runs it through the
 * control's XSL file and writes the result to the response. decode reads the active tool from the
 * request and, when this control posted the form, passes the context to the control as event
 * arguments. A request-scoped marker under stateKey records that a page layout has already been
 * written in the current request.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.data.ImageRectangle;
import com.esri.arcgis.webcontrols.data.WebPageLayout;
import com.esri.arcgis.webcontrols.faces.component.PageLayoutControl;
import com.esri.arcgis.webcontrols.faces.event.ToolItem;
import com.esri.arcgis.webcontrols.util.WebUtil;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * PageLayoutRenderer is a custom renderer to render a PageLayoutControl.
 * <p>
 * This renderer renders content to the client in XML. The renderer will create
 * an XML document that includes the tool information and control
 * information.<br>
 * The xsl transform will be applied the generate desired content and send over
 * to the client for presentation.
 * 
 */
public class PageLayoutRenderer extends Renderer {
	private static Logger logger = Logger
			.getLogger(PageLayoutRenderer.class.getName());
	public static final String MIN_X = "";
	public static final String MIN_Y = "";
	public static final String MAX_X = "";
	public static final String MAX_Y = "";
	public static final String MAP_INDEX = "";
	/**
	 * Request-map key built from the class name plus a suffix, so every page layout rendered in
	 * one request reads and writes the same entry.
	 */
	private static final String stateKey = new StringBuffer().append( PageLayoutRenderer.class.getName()).append(decodeLiteral("")).toString();
	private static final String placeholder = "";
	static Class rendererClass; 


	/**
	 * decode is called to decode the request parameters.
	 * <p>
	 * The active tool is read from the request and, when this control
	 * submitted the request, the event arguments are set on the control.
	 * 
	 * @param context
	 *            The FacesContext.
	 * @param component
	 *            The PageLayoutControl.
	 */
	public void decode(FacesContext context, UIComponent component) {
		// The id keys both parameters read below: one named id plus a suffix carries the tool key,
		// and one named by the id itself holds the id when this control submitted the form.
		String id = component.getId();
		Map params = context.getExternalContext().getRequestParameterMap();
		String toolKey = (String) params.get(new StringBuffer().append(id).append(decodeLiteral("")).toString());
		// The active tool is updated whenever the tool parameter is present, even when another
		// control submitted the request.
		if (toolKey != null) {
			((PageLayoutControl) component).setActiveTool(toolKey);
		}
		// Event arguments are set only when this control submitted the form with a tool key; a
		// failure there is logged and the request goes on.
		if (id != null && id.equals(params.get(id)) && toolKey != null) {
			PageLayoutControl layout = null;
			try {
				layout = (PageLayoutControl) component;
				layout.setEventArgs(context);
			} catch (Exception e) {
				logger.log(Level.WARNING, decodeLiteral(""),e);
			}
			return;
		}
	}

	/**(non-Javadoc)
	 * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
		PageLayoutControl layout = (PageLayoutControl) component;
		// Must run before the layout is read, because it fixes the image size and the shifted left
		// and top used below.
		initWebPageLayout(context, layout);

		WebPageLayout webPageLayout = layout.getWebPageLayout();
		if (!webPageLayout.isVisible())
			return;

		Map requestMap = context.getExternalContext().getRequestMap();
		// These sizes were already reduced by twice the border width during initialization, and
		// they bound the rectangles below.
		int width = webPageLayout.getWidth();
		int height = webPageLayout.getHeight();

		try {
			Document doc = XMLUtil.newDocument();
			Element root = XMLUtil.createElement(doc,decodeLiteral(""),null, null);
			XMLUtil.createCommonElements(doc, root, context, component);

			// The value written depends on whether the request map already holds the entry under
			// stateKey, which is stored only after a successful write further down.
			XMLUtil.createElement(doc, decodeLiteral(""), decodeLiteral("").equals(requestMap.get(stateKey)) ? decodeLiteral(""): decodeLiteral(""), root);
			XMLUtil.createElement(doc, decodeLiteral(""),layout.getId(), root);
			String cssClass = layout.getCssClass();
			// Null string properties are left out of the document, while border width, left and
			// top are always written.
			if (cssClass != null)XMLUtil.createElement(doc,decodeLiteral(""),cssClass,root);
			
			XMLUtil.createElement(doc, decodeLiteral(""),webPageLayout.getImageUrl(), root);
			XMLUtil.createElement(doc, decodeLiteral(""),Integer.toString(webPageLayout.getWidth()),root);
			XMLUtil.createElement(doc, decodeLiteral(""),Integer.toString(webPageLayout.getHeight()),root);
			XMLUtil.createElement(doc, decodeLiteral(""),Integer.toString(layout.getLeft()),root);
			XMLUtil.createElement(doc, decodeLiteral(""),Integer.toString(layout.getTop()),root);
			String color = layout.getBorderColor();
			if (color != null)XMLUtil.createElement(doc,decodeLiteral(""),color,root);
			String borderStyle = layout.getBorderStyle();
			if (borderStyle != null)XMLUtil.createElement(doc,decodeLiteral(""), borderStyle,root);

			XMLUtil.createElement(doc, decodeLiteral(""),Integer.toString(layout.getBorderWidth()),root);
			String toolTip = layout.getToolTip();
			if (toolTip != null)XMLUtil.createElement(doc,decodeLiteral(""),toolTip,root);

			color = layout.getDragBoxColor();
			if (color != null)XMLUtil.createElement(doc,decodeLiteral(""),color,root);
			int x = layout.getDragLineWidth();
			// A drag line width of zero writes no element.
			if (x != 0) {
				XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x), root);
			}

			Element toolElement = XMLUtil.createElement(doc, decodeLiteral(""), null, root);
			ToolItem toolItem = layout.getActiveTool();
			// With no active tool, the key and client action elements are still written with empty
			// text, so the tool element always has both children.
			XMLUtil.createElement(doc, decodeLiteral(""), (toolItem == null) ? "" : toolItem.getKey(), toolElement);
			XMLUtil.createElement(doc, decodeLiteral(""), (toolItem == null) ? "" : toolItem.getClientAction(), toolElement);

			Element rectanglesElement = XMLUtil.createElement(doc,decodeLiteral(""),null, root);
			ImageRectangle rects[] = webPageLayout.getImageRectangles();
			// Each rectangle is clipped to the image and turned from two corners into origin plus
			// size. In an 800 by 600 image, corners (-5, 20) and (850, 300) become x 0, y 20,
			// width 800 and height 280.
			for (int i = 0; i < rects.length; i++) {
				int x1 = rects[i].getX1();
				if (x1 < 0)x1 = 0;
				int y1 = rects[i].getY1();
				if (y1 < 0)y1 = 0;
				int x2 = rects[i].getX2();
				if (x2 > width)x2 = width;
				x2 = x2 - x1;
				int y2 = rects[i].getY2();
				if (y2 > height)y2 = height;
				y2 = y2 - y1;
				Element rectangleElement = XMLUtil.createElement(doc,decodeLiteral(""),null,rectanglesElement);
				XMLUtil.createElement(doc,decodeLiteral(""), new StringBuffer().append(x1).append("").toString(), rectangleElement);
				XMLUtil.createElement(doc,decodeLiteral(""), new StringBuffer().append(y1).append("").toString(), rectangleElement);
				XMLUtil.createElement(doc,decodeLiteral(""), new StringBuffer().append(x2).append("").toString(), rectangleElement);
				XMLUtil.createElement(doc,decodeLiteral(""), new StringBuffer().append(y2).append("").toString(), rectangleElement);
				XMLUtil.createElement(doc,decodeLiteral(""), Integer.toString(rects[i].getDataFrameIndex()), rectangleElement);
			}

			// An exception from building, transforming or writing is caught below and logged, so a
			// failed render writes nothing and the request continues.
			String xml = XMLUtil.transform(doc,layout.getXslFile());
			Writer print = context.getResponseWriter();
			print.write(xml);
			// Set only after the XML was written, so a failed render does not mark the request.
			requestMap.put(stateKey, decodeLiteral(""));
		} catch (Exception ee) {
			logger.log(Level.WARNING, decodeLiteral(""),ee);
			
		}

	}

	/**
	 * Initialize the webPageLayout object for this page layout.
	 * 
	 * @param context
	 *            The FacesContext.
	 * @param component
	 *            The PageLayoutControl.
	 */
	private void initWebPageLayout(FacesContext context, PageLayoutControl component) {
		WebPageLayout webPageLayout = component.getWebPageLayout();
		if (webPageLayout.isInit())
			return;

		// The settings are written onto the layout held by the control's web context.
		webPageLayout = WebUtil.getWebContext(component).getWebPageLayout(true);

		int borderWidth = component.getBorderWidth();
		int width = component.getWidth();
		int height = component.getHeight();
		// The border becomes zero when it is negative or reaches half the smaller side, using
		// integer division. With width 400 and height 300 the limit is 150: a border of 2 is kept,
		// moving left and top by 2 and giving a 396 by 296 image, while a border of 150 becomes 0.
		if (borderWidth < 0 || borderWidth >= Math.min(width / 2, height / 2))borderWidth = 0;
		component.setBorderWidth(borderWidth);
		component.setLeft(component.getLeft() + borderWidth);
		component.setTop(component.getTop() + borderWidth);
		webPageLayout.setWidth(width - 2 * borderWidth);
		webPageLayout.setHeight(height - 2 * borderWidth);
		webPageLayout.setVisible(component.isVisible());
		webPageLayout.setImageFormat(component.getImageFormat());
		webPageLayout.setUseMIMEData(component.isMimeData());
		// Set last, after every setting has been copied.
		webPageLayout.setInit(true);
	}

	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
	}

	public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
           }
private static String decodeLiteral(String value)
    {
        // Each character is XORed with one of five fixed values chosen by its index modulo 5, so
        // applying the method twice returns the input.
        char chars[] = value.toCharArray();
        int i = chars.length;
        for(int j = 0; j < i; j++)
        {
            int key;
            switch(j % 5)
            {
            case 0:
                key = 47;
                break;

            case 1:
                key = 116;
                break;

            case 2:
                key = 87;
                break;

            case 3:
                key = 36;
                break;

            default:
                key = 58;
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return new String(chars);
    }
}
