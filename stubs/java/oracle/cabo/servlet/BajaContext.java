// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.ui.BaseUIPageBroker;
import oracle.cabo.share.nls.LocaleContext;

/** The state of one request handled by a page broker. */
public interface BajaContext
{
  HttpServletRequest getServletRequest();

  HttpServletResponse getServletResponse();

  /** The broker that handles the request. */
  BaseUIPageBroker getPageBroker();

  LocaleContext getLocaleContext();

  void setLocaleContext(LocaleContext localeContext);

  /** The property stored under the namespace and key, or null. */
  Object getProperty(String namespace, String key);

  void setProperty(String namespace, String key, Object value);
}
