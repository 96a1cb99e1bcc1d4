// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;button type="button" onclick accesskey&gt;text&lt;/button&gt;; it submits no form. */
public class ButtonBean extends BaseWebBean
{
  public void setOnClick(String onClick)
  {
    _onClick = onClick;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("button");
    out.writeAttribute("type", "button");
    out.writeAttribute("onclick", _onClick);
    out.writeAttribute("accesskey", getAttributeValue(context, UIConstants.ACCESS_KEY_ATTR));
    out.writeText(getAttributeValue(context, UIConstants.TEXT_ATTR));
    out.endElement("button");
  }

  private String _onClick;
}
