// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.io.OutputMethod;

/** A rendering for one servlet request, written to its response. */
public class ServletRenderingContext extends RootRenderingContext
{
  public ServletRenderingContext(HttpServletRequest request,
                                 HttpServletResponse response,
                                 LocaleContext localeContext)
  {
    _request = request;
    _response = response;
    _localeContext = localeContext;
  }

  /** The request of a servlet rendering context, else null. */
  public static ServletRequest getServletRequest(RenderingContext context)
  {
    if (context instanceof ServletRenderingContext)
      return ((ServletRenderingContext)context)._request;
    return null;
  }

  public Agent getAgent()
  {
    return HttpAgents.getAgent(_request);
  }

  public LocaleContext getLocaleContext()
  {
    return _localeContext;
  }

  /** Writes straight to the response's writer. */
  public OutputMethod getOutputMethod()
  {
    if (_out == null)
    {
      try
      {
        _out = new OutputMethod(_response.getWriter());
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }
    return _out;
  }

  private final HttpServletRequest _request;
  private final HttpServletResponse _response;
  private final LocaleContext _localeContext;
  private OutputMethod _out;
}
