// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;head&gt;&lt;title&gt;title&lt;/title&gt;children&lt;/head&gt;. */
public class HeadBean extends BaseWebBean
{
  public void setTitle(String title)
  {
    _title = title;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("head");
    out.startElement("title");
    out.writeText(_title);
    out.endElement("title");
    renderIndexedChildren(context);
    out.endElement("head");
  }

  private String _title;
}
