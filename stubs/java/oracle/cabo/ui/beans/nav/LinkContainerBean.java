// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.beans.BaseWebBean;

/** A bean whose children are links, kept in the order added. */
public class LinkContainerBean extends BaseWebBean
{
  public void addLink(LinkBean link)
  {
    addIndexedChild(link);
  }
}
