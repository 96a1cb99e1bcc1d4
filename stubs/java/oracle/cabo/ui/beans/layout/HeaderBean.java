// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;h2&gt;text&lt;/h2&gt; followed by the children. */
public class HeaderBean extends BaseWebBean
{
  public HeaderBean()
  {
  }

  public HeaderBean(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("h2");
    out.writeText(getAttributeValue(context, UIConstants.TEXT_ATTR));
    out.endElement("h2");
    renderIndexedChildren(context);
  }
}
