// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.share.agent;

import javax.servlet.http.HttpServletRequest;

/** Tells the browser of a request from its User-Agent header. */
public class HttpAgents
{
  /**
   * Internet Explorer ("MSIE" or "Trident") is APPLICATION_IEXPLORER, any other "Mozilla" agent
   * APPLICATION_NETSCAPE, and everything else (such as curl) APPLICATION_UNKNOWN.
   */
  public static Agent getAgent(HttpServletRequest request)
  {
    final int application = _getApplication(request.getHeader("User-Agent"));
    return new Agent()
    {
      public int getAgentApplication()
      {
        return application;
      }
    };
  }

  private static int _getApplication(String userAgent)
  {
    if (userAgent == null)
      return Agent.APPLICATION_UNKNOWN;
    if (userAgent.indexOf("MSIE") >= 0 || userAgent.indexOf("Trident") >= 0)
      return Agent.APPLICATION_IEXPLORER;
    if (userAgent.indexOf("Mozilla") >= 0)
      return Agent.APPLICATION_NETSCAPE;
    return Agent.APPLICATION_UNKNOWN;
  }
}
