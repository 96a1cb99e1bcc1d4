// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.servlet;

import javax.servlet.ServletException;

import oracle.cabo.servlet.event.PageEventException;
import oracle.cabo.servlet.ui.BaseUIPageBroker;

/** Hands a request to its context's page broker. */
public class PageBrokerHandler
{
  public static PageBrokerHandler sharedInstance()
  {
    return _INSTANCE;
  }

  /**
   * The page is the request's path info without its leading '/' ("/viewTopic/layout" gives
   * "viewTopic/layout"); no path gives null. The broker picks the page to show from it, then
   * renders that page. The stand-in decodes no page events, so the broker gets a null event.
   */
  public void handleRequest(BajaContext context) throws ServletException
  {
    String path = context.getServletRequest().getPathInfo();
    Page page = (path == null || path.length() <= 1) ? null : new Page(path.substring(1));
    BaseUIPageBroker broker = context.getPageBroker();
    Page target;
    try
    {
      target = broker.handleRequest(context, page, null);
    }
    catch (PageEventException e)
    {
      throw new ServletException(e);
    }
    broker.renderPage(context, target);
  }

  private static final PageBrokerHandler _INSTANCE = new PageBrokerHandler();
}
