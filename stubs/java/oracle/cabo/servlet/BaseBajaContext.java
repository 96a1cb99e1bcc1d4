// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.servlet;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.ui.BaseUIPageBroker;
import oracle.cabo.share.nls.LocaleContext;

/** Holds the broker, the request and the response of one request, and its properties. */
public class BaseBajaContext implements BajaContext
{
  /** The servlet is not needed by the stand-in; it is taken as the callers pass it. */
  public BaseBajaContext(Servlet servlet,
                         BaseUIPageBroker broker,
                         HttpServletRequest request,
                         HttpServletResponse response)
  {
    _broker = broker;
    _request = request;
    _response = response;
  }

  public HttpServletRequest getServletRequest()
  {
    return _request;
  }

  public HttpServletResponse getServletResponse()
  {
    return _response;
  }

  public BaseUIPageBroker getPageBroker()
  {
    return _broker;
  }

  public LocaleContext getLocaleContext()
  {
    return _localeContext;
  }

  public void setLocaleContext(LocaleContext localeContext)
  {
    _localeContext = localeContext;
  }

  public Object getProperty(String namespace, String key)
  {
    return _properties.get(namespace + "\u0000" + key);
  }

  public void setProperty(String namespace, String key, Object value)
  {
    _properties.put(namespace + "\u0000" + key, value);
  }

  private final BaseUIPageBroker _broker;
  private final HttpServletRequest _request;
  private final HttpServletResponse _response;
  private final Map _properties = new HashMap();
  private LocaleContext _localeContext;
}
