// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.tree;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.nav.BrowseMenuBean;
import oracle.cabo.ui.data.DataBoundValue;

/** Binds browse menus to their data. */
public class BrowseMenuUtils
{
  /**
   * Binds the menu to the BrowseNodeDataObject bound under the namespace and name: its root
   * becomes the menu's nodes, its location the menu's value.
   */
  public static void configureBrowseMenu(BrowseMenuBean bean, String namespace, String name)
  {
    bean.setAttributeValue(UIConstants.NODES_ATTR, new DataBoundValue(namespace, name, "root"));
    bean.setAttributeValue(UIConstants.VALUE_ATTR,
      new DataBoundValue(namespace, name, "location"));
  }
}
