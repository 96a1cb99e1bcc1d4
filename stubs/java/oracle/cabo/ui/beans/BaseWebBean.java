// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.BaseMutableUINode;

/** The base of the beans: a node that may carry an ID. */
public class BaseWebBean extends BaseMutableUINode
{
  public void setID(String id)
  {
    _id = id;
  }

  public String getID()
  {
    return _id;
  }

  private String _id;
}
