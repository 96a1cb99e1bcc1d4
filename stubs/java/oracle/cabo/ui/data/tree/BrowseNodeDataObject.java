// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.tree;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * A tree and the place browsed to in it, for a BrowseMenuBean. The root is a node (a DataObject
 * with "text" and "nodes") or a list of nodes (a DataObjectList); the location is a path of child
 * indexes from the root, such as "0,2", empty or null for the root.
 */
public class BrowseNodeDataObject implements DataObject
{
  public BrowseNodeDataObject(Object root, String location)
  {
    _root = root;
    _location = location;
  }

  /** "root" gives the root, "location" the location, anything else null. */
  public Object selectValue(RenderingContext context, Object select)
  {
    if ("root".equals(select))
      return _root;
    if ("location".equals(select))
      return _location;
    return null;
  }

  private final Object _root;
  private final String _location;
}
