// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;

/**
 * The path to the current page: a &lt;div&gt; of its links joined by " &gt; ", or one
 * &lt;div&gt; a link when vertical. The last crumb is the current page and shows only its text.
 */
public class BreadCrumbsBean extends LinkContainerBean
{
  /** "vertical" puts one crumb a line. */
  public void setOrientation(String orientation)
  {
    _vertical = "vertical".equals(orientation);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    List links = new ArrayList();
    for (int i = 0; i < getIndexedChildCount(); i++)
      links.add(getIndexedChild(i));
    renderCrumbs(context, links);
  }

  /** Draws the given links (LinkBeans) as this bean's crumbs. */
  void renderCrumbs(RenderingContext context, List links) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    for (int i = 0; i < links.size(); i++)
    {
      LinkBean link = (LinkBean)links.get(i);
      if (_vertical)
        out.startElement("div");
      else if (i > 0)
        out.writeText(" > ");
      if (i < links.size() - 1)
        link.render(context);
      else
        out.writeText(link.getAttributeValue(context, UIConstants.TEXT_ATTR));
      if (_vertical)
        out.endElement("div");
    }
    out.endElement("div");
  }

  private boolean _vertical;
}
