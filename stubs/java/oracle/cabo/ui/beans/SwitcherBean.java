// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;

/** Draws only the named child whose name is the bound child name; nothing when there is none. */
public class SwitcherBean extends BaseWebBean
{
  public void setChildNameBinding(BoundValue childName)
  {
    setAttributeValue(_CHILD_NAME_ATTR, childName);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    Object childName = getAttributeValue(context, _CHILD_NAME_ATTR);
    UINode child = (childName == null) ? null : getNamedChild(childName.toString());
    if (child != null)
      child.render(context);
  }

  private static final String _CHILD_NAME_ATTR = "childName";
}
