package com.esri.adf.web.faces.event;

import com.esri.adf.web.data.WebContext;

import java.util.Collections;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 *
 * ADFEvent is an action event that carries the web context
 * and the parameters of the current request.
 *
 */
public class ADFEvent extends ActionEvent
{
  // Serial version UID.
  private static final long serialVersionUID = 1L;

  /**
	 * Web context of the application.
	 */
  protected WebContext context = null;

  /**
   * Web request parameters.
   */
  protected Map<String, String> parameters = null;

  /**
	 * Public static counter, not used by this class itself.
	 */
  public static int eventCount = 0;

  /**
   * Constructs the event.
   *
   * @param component the owner of the event.
   * @param context FacesContext of web application.
   * @param webContext A web context instance
   */
  public ADFEvent(UIComponent component, FacesContext context,
                  WebContext webContext)
  {
    super(component);

    this.context = webContext;

    this.parameters = 
        context.getExternalContext().getRequestParameterMap();
    
    if (parameters == null)
      this.parameters = Collections.emptyMap();
  }

  /**
   * Gets the request parameter.
   *
   * @param name Name of the parameter.
   * @return the value of the parameter.
   */
  public String getParameter(final String name)
  {
    return parameters.get(name);
  }

  /**
   * Gets the WEB Context.
   * @return WEB Context
   */
  public WebContext getWebContext()
  {
    return context;
  }
}
