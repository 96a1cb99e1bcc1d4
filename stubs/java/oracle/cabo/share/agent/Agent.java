// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.share.agent;

/** What is known of the browser that sent a request. */
public interface Agent
{
  /** Netscape and Mozilla-family browsers. */
  public static final int APPLICATION_NETSCAPE = 1;
  public static final int APPLICATION_IEXPLORER = 2;
  public static final int APPLICATION_UNKNOWN = 0;

  int getAgentApplication();
}
