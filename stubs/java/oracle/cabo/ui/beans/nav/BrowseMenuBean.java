// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Browses a tree one node at a time. Its nodes attribute is the root, a node (a DataObject with
 * "text" and "nodes") or a list of nodes; its value attribute is the location, a path of child
 * indexes from the root such as "0,2", empty for the root (BrowseMenuUtils binds both). The walk
 * stops at the first step that names no child. For the node reached it draws, in a
 * &lt;div id&gt;: its path as breadcrumbs (getLocation()); under the category title, a list of its
 * children whose "expandable" is not "no", each a link that browses into it; under the item
 * title, a list of its children that have a "destination", each a link to that destination.
 * A title and its list are drawn only when the list has entries. Browsing submits the enclosing
 * form with the parameter "location" set to the path.
 */
public class BrowseMenuBean extends BaseWebBean
{
  public void setCategoryTitle(String categoryTitle)
  {
    _categoryTitle = categoryTitle;
  }

  public void setItemTitle(String itemTitle)
  {
    _itemTitle = itemTitle;
  }

  /** Browsing always submits the enclosing form. */
  public void setFormSubmitted(boolean formSubmitted)
  {
  }

  /** The breadcrumbs (a BreadCrumbsBean) that show the path to the current node. */
  public UINode getLocation()
  {
    return _location;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    Object root = getAttributeValue(context, UIConstants.NODES_ATTR);
    if (root == null)
      return;
    Object location = getAttributeValue(context, UIConstants.VALUE_ATTR);

    // walk down the location, a crumb for each node passed; a list root has no crumb
    List crumbs = new ArrayList();
    String path = "";
    DataObjectList children;
    if (root instanceof DataObjectList)
    {
      children = (DataObjectList)root;
    }
    else
    {
      crumbs.add(_browseLink(context, (DataObject)root, path));
      children = _children(context, (DataObject)root);
    }
    String[] steps = (location == null) ? new String[0] : location.toString().split(",");
    for (int i = 0; i < steps.length; i++)
    {
      DataObject node = _child(children, steps[i]);
      if (node == null)
        break;
      path = _childPath(path, steps[i]);
      crumbs.add(_browseLink(context, node, path));
      children = _children(context, node);
    }

    List categories = new ArrayList();
    List items = new ArrayList();
    for (int i = 0; (children != null) && (i < children.getLength()); i++)
    {
      DataObject child = children.getItem(i);
      if (child == null)
        continue;
      if (!"no".equals(child.selectValue(context, "expandable")))
        categories.add(_browseLink(context, child, _childPath(path, String.valueOf(i))));
      Object destination = child.selectValue(context, "destination");
      if (destination != null)
        items.add(_link(child.selectValue(context, "text"), destination));
    }

    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    out.writeAttribute("id", getID());
    _location.renderCrumbs(context, crumbs);
    _renderLinks(context, _categoryTitle, categories);
    _renderLinks(context, _itemTitle, items);
    out.endElement("div");
  }

  // <h3>title</h3><ul><li>link</li>...</ul>, nothing for no links
  private static void _renderLinks(RenderingContext context, String title, List links)
    throws IOException
  {
    if (links.isEmpty())
      return;
    OutputMethod out = context.getOutputMethod();
    out.startElement("h3");
    out.writeText(title);
    out.endElement("h3");
    out.startElement("ul");
    for (int i = 0; i < links.size(); i++)
    {
      out.startElement("li");
      ((UINode)links.get(i)).render(context);
      out.endElement("li");
    }
    out.endElement("ul");
  }

  // a link that browses to the node at the path
  private static LinkBean _browseLink(RenderingContext context, DataObject node, String path)
  {
    return _link(node.selectValue(context, "text"),
      "javascript:submitForm('" + context.getFormName() + "', 0, {'location':'" + path + "'});");
  }

  private static LinkBean _link(Object text, Object destination)
  {
    LinkBean link = new LinkBean();
    link.setAttributeValue(UIConstants.TEXT_ATTR, text);
    link.setAttributeValue(UIConstants.DESTINATION_ATTR, destination);
    return link;
  }

  private static DataObjectList _children(RenderingContext context, DataObject node)
  {
    return (DataObjectList)node.selectValue(context, "nodes");
  }

  // the child that a step of the location names, or null
  private static DataObject _child(DataObjectList children, String step)
  {
    try
    {
      int index = Integer.parseInt(step);
      boolean inRange = (children != null) && (index >= 0) && (index < children.getLength());
      return inRange ? children.getItem(index) : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  private static String _childPath(String path, String step)
  {
    return (path.length() == 0) ? step : path + "," + step;
  }

  private final BreadCrumbsBean _location = new BreadCrumbsBean();
  private String _categoryTitle;
  private String _itemTitle;
}
