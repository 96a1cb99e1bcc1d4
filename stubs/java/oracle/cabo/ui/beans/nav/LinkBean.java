// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;a href="destination"&gt;text&lt;/a&gt;; without a destination, no href. */
public class LinkBean extends BaseWebBean
{
  public LinkBean()
  {
  }

  public LinkBean(String text, String destination)
  {
    setText(text);
    setAttributeValue(UIConstants.DESTINATION_ATTR, destination);
  }

  public void setText(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  public void setTextBinding(BoundValue text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  public void setDestinationBinding(BoundValue destination)
  {
    setAttributeValue(UIConstants.DESTINATION_ATTR, destination);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("a");
    out.writeAttribute("href", getAttributeValue(context, UIConstants.DESTINATION_ATTR));
    out.writeText(getAttributeValue(context, UIConstants.TEXT_ATTR));
    out.endElement("a");
  }
}
