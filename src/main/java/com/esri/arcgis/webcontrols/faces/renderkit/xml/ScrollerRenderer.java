/*
 * Renders a paging scroller as XML and turns its postback into an action event. When this control
 * submitted the form, decode reads the requested page from the parameter named by the id plus
 * PAGE_SUFFIX, stores it on the control and queues an ActionEvent. encodeEnd writes nothing when
 * there is one page or fewer. Otherwise it builds a DOM of the id, style, size, position, page
 * count and current page, applies the control's XSL file, writes the result and sets a
 * request-scoped marker under stateKey.
 */
package com.esri.arcgis.webcontrols.faces.renderkit.xml;

import com.esri.arcgis.webcontrols.faces.component.ScrollerControl;
import com.esri.arcgis.webcontrols.util.XMLUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.render.Renderer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * ScrollerRenderer is a custom renderer to render a ScrollerControl.
 * <p>
 * This renderer renders content to the client in XML. The renderer will create
 * an XML document that includes control information.
 * 
 */
public class ScrollerRenderer extends Renderer {
	private static Logger logger = Logger
			.getLogger(ScrollerRenderer.class.getName());
	/**
	 * Request-map key made from the class name plus a suffix, shared by every scroller rendered in
	 * one request.
	 */
	private static final String stateKey = new StringBuffer().append(  ScrollerRenderer.class.getName()).append(decodeLiteral("")).toString();
	public static final String PAGE_SUFFIX = "";
	static Class rendererClass; 

	/* (non-Javadoc)
	 * @see javax.faces.render.Renderer#decode(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
	public void decode(FacesContext context, UIComponent component) {
		String id = component.getId();
		Map params = context.getExternalContext().getRequestParameterMap();		
		// The parameter keyed by the control id holds the id only when this control submitted the
		// form.
		if (id != null && id.equals(params.get(id))) {
				try {
					ScrollerControl scroller = (ScrollerControl) component;
					// A missing or non-numeric page parameter makes parseInt throw. The empty
					// catch drops the exception, so no page is set and no event is queued.
					scroller.setScrollPage(  Integer.parseInt((String) params.get(id + PAGE_SUFFIX)));
					
					
					scroller.queueEvent(new ActionEvent(scroller));
				} catch (Exception e) {
				}
			return;
		}
	}

	/**(non-Javadoc)
	 * @see javax.faces.render.Renderer#encodeBegin(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
		return;
	}

	/**(non-Javadoc)
	 * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {
		ScrollerControl scroller = (ScrollerControl) component;
		Map requestMap = context.getExternalContext().getRequestMap();
		int pages = scroller.getTotalPages();
		// With zero or one page there is nothing to scroll, so no markup is written.
		if (pages <= 1) {
			return;
		}

		try {
			Document doc = XMLUtil.newDocument();
			Element root = XMLUtil.createElement(doc, decodeLiteral(""), null, null);
			XMLUtil.createCommonElements(doc, root, context, component);

			// The value depends on whether the entry under stateKey is already in the request map,
			// which is set only after a successful write below.
			XMLUtil.createElement(doc, decodeLiteral(""),decodeLiteral("").equals(
					requestMap.get(stateKey)) ? decodeLiteral(""): decodeLiteral(""), root);
			XMLUtil.createElement(doc, decodeLiteral(""), scroller.getId(), root);

			String cssClass = scroller.getCssClass();
			if (cssClass != null)XMLUtil.createElement(doc, decodeLiteral(""), cssClass, root);

			// A value of -1 marks an unset width, height, left or top, and that element is then
			// omitted.
			int x = scroller.getWidth();
			if (x != -1)XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x),root);

			x = scroller.getHeight();
			if (x != -1)XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x),root);

			x = scroller.getLeft();
			if (x != -1)XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x),root);

			x = scroller.getTop();
			if (x != -1)XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(x),root);

			// The page count and the current page are always written.
			XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(pages),root);
			XMLUtil.createElement(doc, decodeLiteral(""), Integer.toString(scroller.getCurrentPage()), root);

			String xml = XMLUtil.transform(doc, scroller.getXslFile());

			Writer print = context.getResponseWriter();
			print.write(xml);
			// Stored after the write, so a failed render does not mark the request.
			requestMap.put(stateKey, decodeLiteral(""));
		} catch (Exception e) {
			// Unlike in decode, rendering failures are logged at WARNING.
			logger.log(Level.WARNING, decodeLiteral(""),e);
		}
		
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
                key = 23;
                break;

            case 1:
                key = 120;
                break;

            case 2:
                key = 48;
                break;

            case 3:
                key = 74;
                break;

            default:
                key = 101;
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return new String(chars);
    }
}
