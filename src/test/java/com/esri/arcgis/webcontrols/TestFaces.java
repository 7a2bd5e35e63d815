/*
 * Builds a FacesContext for tests that stands for one request. Tests fill its public maps, and an
 * inner ExternalContext serves those same maps. The constructor makes it the current instance
 * through setCurrentInstance, so code that calls FacesContext.getCurrentInstance() on that thread
 * finds it, and release clears it again. Messages, rendering and response calls do nothing or
 * return null or empty values. invokeApplication delivers the events that components queued on the
 * view root. The Application stub can only create validators that were registered by id.
 */
package com.esri.arcgis.webcontrols;

import java.io.InputStream;
import java.net.URL;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.faces.FacesException;
import javax.faces.application.Application;
import javax.faces.application.NavigationHandler;
import javax.faces.application.StateManager;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.convert.Converter;
import javax.faces.el.MethodBinding;
import javax.faces.el.PropertyResolver;
import javax.faces.el.ValueBinding;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionListener;
import javax.faces.validator.Validator;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseStream;
import javax.faces.context.ResponseWriter;
import javax.faces.render.RenderKit;


/**
 * The faces context of one request, for tests: request parameters, session and application
 * maps, and a view root that queues the components' events. It is the current instance
 * until released.
 */
public class TestFaces extends FacesContext
{
  /**
   * Returned by getRequestParameterMap, and its keys by getRequestParameterNames, so whatever a
   * test puts here before a decode is what components read as the request's parameters.
   */
  public final Map requestParameters = new HashMap();
  public final Map requestMap = new HashMap();
  public final Map requestHeaders = new HashMap();
  /**
   * Taken from the constructor so the test can read what the code under test stored in the
   * session, such as the web context under "ctx".
   */
  public final Map sessionMap;
  public final Map applicationMap;
  /**
   * The root that invokeApplication runs; components add themselves under it, and setViewRoot
   * replaces it, after which events queued on the old root are no longer delivered.
   */
  private UIViewRoot viewRoot = new UIViewRoot();
  /**
   * One plain object returned by getSession whatever create is, so a session always appears to
   * exist.
   */
  private final Object session = new Object();
  /**
   * An inner, non-static class reading the outer fields on every call, so later changes to the
   * public maps are seen without fetching the external context again.
   */
  private final ExternalContext external = new External();
  private final Application application = new NoApplication();

  /**
   * setCurrentInstance comes last, after the maps are set, and replaces any context still current
   * on this thread.
   */
  public TestFaces(Map sessionMap, Map applicationMap)
  {
    this.sessionMap = sessionMap;
    this.applicationMap = applicationMap;
    setCurrentInstance(this);
  }

  /**
   * Fresh empty maps: nothing is shared with any other TestFaces.
   */
  public TestFaces()
  {
    this(new HashMap(), new HashMap());
  }

  /** Runs the invoke-application phase: the queued events reach their listeners. */
  public void invokeApplication()
  {
    // UIViewRoot.processApplication broadcasts the events queued for the invoke-application phase
    // (or any phase); an ActionEvent queued by a non-immediate UICommand is delivered here to the
    // button's action listeners.
    viewRoot.processApplication(this);
  }

  public Application getApplication() { return application; }
  /**
   * addMessage discards messages, so every message query is empty and the maximum severity is
   * null.
   */
  public Iterator getClientIdsWithMessages() { return Collections.EMPTY_LIST.iterator(); }
  public ExternalContext getExternalContext() { return external; }
  public FacesMessage.Severity getMaximumSeverity() { return null; }
  public Iterator getMessages() { return Collections.EMPTY_LIST.iterator(); }
  public Iterator getMessages(String clientId) { return Collections.EMPTY_LIST.iterator(); }
  public RenderKit getRenderKit() { return null; }
  /**
   * Both false, so no call ever cuts the lifecycle short; renderResponse and responseComplete do
   * nothing.
   */
  public boolean getRenderResponse() { return false; }
  public boolean getResponseComplete() { return false; }
  public ResponseStream getResponseStream() { return null; }
  public void setResponseStream(ResponseStream responseStream) { }
  public ResponseWriter getResponseWriter() { return null; }
  public void setResponseWriter(ResponseWriter responseWriter) { }
  public UIViewRoot getViewRoot() { return viewRoot; }
  public void setViewRoot(UIViewRoot root) { viewRoot = root; }
  public void addMessage(String clientId, FacesMessage message) { }
  public void release() { setCurrentInstance(null); }
  public void renderResponse() { }
  public void responseComplete() { }

  /**
   * Serves the outer maps live; the other methods return null, empty or pass-through values, and
   * dispatch, redirect and log do nothing.
   */
  private class External extends ExternalContext
  {
    public void dispatch(String path) { }
    public String encodeActionURL(String url) { return url; }
    public String encodeNamespace(String name) { return name; }
    public String encodeResourceURL(String url) { return url; }
    public Map getApplicationMap() { return applicationMap; }
    public String getAuthType() { return null; }
    public Object getContext() { return null; }
    public String getInitParameter(String name) { return null; }
    public Map getInitParameterMap() { return Collections.EMPTY_MAP; }
    public String getRemoteUser() { return null; }
    public Object getRequest() { return null; }
    /**
     * An empty context path, so URLs built from it start at the root.
     */
    public String getRequestContextPath() { return ""; }
    public Map getRequestCookieMap() { return Collections.EMPTY_MAP; }
    public Map getRequestHeaderMap() { return requestHeaders; }
    public Map getRequestHeaderValuesMap() { return Collections.EMPTY_MAP; }
    public Locale getRequestLocale() { return Locale.getDefault(); }
    /**
     * Only the default locale, the same one getRequestLocale gives.
     */
    public Iterator getRequestLocales() { return Collections.singletonList(Locale.getDefault()).iterator(); }
    public Map getRequestMap() { return requestMap; }
    public Map getRequestParameterMap() { return requestParameters; }
    public Iterator getRequestParameterNames() { return requestParameters.keySet().iterator(); }
    /**
     * Empty even when requestParameters has entries; only the single-valued map carries the
     * parameters.
     */
    public Map getRequestParameterValuesMap() { return Collections.EMPTY_MAP; }
    public String getRequestPathInfo() { return null; }
    public String getRequestServletPath() { return null; }
    public URL getResource(String path) { return null; }
    public InputStream getResourceAsStream(String path) { return null; }
    public Set getResourcePaths(String path) { return Collections.EMPTY_SET; }
    public Object getResponse() { return null; }
    /**
     * The create flag is ignored and the same object is always returned.
     */
    public Object getSession(boolean create) { return session; }
    public Map getSessionMap() { return sessionMap; }
    public Principal getUserPrincipal() { return null; }
    public boolean isUserInRole(String role) { return false; }
    public void log(String message) { }
    public void log(String message, Throwable exception) { }
    public void redirect(String url) { }
  }

  /** An application with no default action listener, handlers, resolvers or factories; validators are bound by addValidator. */
  private static class NoApplication extends Application
  {
    /**
     * Validator id to class name, filled by addValidator; a second add with the same id replaces
     * the class name.
     */
    private final Map validators = new HashMap();
    public ActionListener getActionListener() { return null; }
    public void setActionListener(ActionListener listener) { }
    public Locale getDefaultLocale() { return Locale.getDefault(); }
    public void setDefaultLocale(Locale locale) { }
    public String getDefaultRenderKitId() { return null; }
    public void setDefaultRenderKitId(String renderKitId) { }
    public String getMessageBundle() { return null; }
    public void setMessageBundle(String bundle) { }
    public NavigationHandler getNavigationHandler() { return null; }
    public void setNavigationHandler(NavigationHandler handler) { }
    public PropertyResolver getPropertyResolver() { return null; }
    public void setPropertyResolver(PropertyResolver resolver) { }
    public VariableResolver getVariableResolver() { return null; }
    public void setVariableResolver(VariableResolver resolver) { }
    public ViewHandler getViewHandler() { return null; }
    public void setViewHandler(ViewHandler handler) { }
    public StateManager getStateManager() { return null; }
    public void setStateManager(StateManager manager) { }
    public void addComponent(String componentType, String componentClass) { }
    /**
     * Both overloads throw a FacesException carrying the type, so code that builds components by
     * type fails at once.
     */
    public UIComponent createComponent(String componentType) { throw new FacesException(componentType); }
    public UIComponent createComponent(ValueBinding binding, FacesContext context, String componentType) { throw new FacesException(componentType); }
    public Iterator getComponentTypes() { return Collections.EMPTY_LIST.iterator(); }
    public void addConverter(String converterId, String converterClass) { }
    public void addConverter(Class targetClass, String converterClass) { }
    public Converter createConverter(String converterId) { return null; }
    public Converter createConverter(Class targetClass) { return null; }
    public Iterator getConverterIds() { return Collections.EMPTY_LIST.iterator(); }
    public Iterator getConverterTypes() { return Collections.EMPTY_LIST.iterator(); }
    /**
     * Method and value bindings throw UnsupportedOperationException with the expression as the
     * message, so no EL expression can be evaluated here.
     */
    public MethodBinding createMethodBinding(String ref, Class[] params) { throw new UnsupportedOperationException(ref); }
    public Iterator getSupportedLocales() { return Collections.EMPTY_LIST.iterator(); }
    public void setSupportedLocales(Collection locales) { }
    public void addValidator(String validatorId, String validatorClass) { validators.put(validatorId, validatorClass); }
    /**
     * Looks up the class name and instantiates it with its public no-argument constructor.
     */
    public Validator createValidator(String validatorId)
    {
      // An unregistered id gives a null name, so Class.forName throws; that, a missing class, a
      // failing constructor and a class that is not a Validator all end in a FacesException
      // carrying the id and the cause.
      try { return (Validator) Class.forName((String) validators.get(validatorId)).newInstance(); }
      catch (Exception e) { throw new FacesException(validatorId, e); }
    }
    /**
     * Empty even after addValidator, because the ids are not read back from the map.
     */
    public Iterator getValidatorIds() { return Collections.EMPTY_LIST.iterator(); }
    public ValueBinding createValueBinding(String ref) { throw new UnsupportedOperationException(ref); }
  }
}
