// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * The top of a page: the product branding, the global buttons, the tabs and the page header,
 * each in a &lt;div&gt; of its own and only when set.
 */
public class PageHeaderLayoutBean extends BaseWebBean
{
  public void setProductBranding(UINode branding)
  {
    setNamedChild(_PARTS[0], branding);
  }

  public void setGlobalButtons(UINode globalButtons)
  {
    setNamedChild(_PARTS[1], globalButtons);
  }

  public void setTabs(UINode tabs)
  {
    setNamedChild(_PARTS[2], tabs);
  }

  public void setPageHeader(UINode pageHeader)
  {
    setNamedChild(_PARTS[3], pageHeader);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    for (int i = 0; i < _PARTS.length; i++)
    {
      UINode part = getNamedChild(_PARTS[i]);
      if (part != null)
      {
        out.startElement("div");
        part.render(context);
        out.endElement("div");
      }
    }
    out.endElement("div");
  }

  // the named children, in the order drawn
  private static final String[] _PARTS =
    { "productBranding", "globalButtons", "tabs", "pageHeader" };
}
