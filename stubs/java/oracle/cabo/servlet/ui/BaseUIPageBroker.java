// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.servlet.ui;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventException;

/** Picks the page that answers a request and renders it. */
public abstract class BaseUIPageBroker
{
  /** Called once by the servlet; the stand-in broker keeps nothing from it. */
  public void init(Servlet servlet, ServletConfig config)
  {
  }

  /** The page to render for the requested page (null when none is named); by default that page. */
  public Page handleRequest(BajaContext context, Page page, PageEvent event)
    throws PageEventException
  {
    return page;
  }

  /** Writes the page to the context's response. */
  public abstract void renderPage(BajaContext context, Page page);
}
