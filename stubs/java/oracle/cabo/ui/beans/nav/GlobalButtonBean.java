// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;a href="destination" target accesskey&gt;text&lt;/a&gt;. */
public class GlobalButtonBean extends LinkBean
{
  /** The frame the destination opens in, such as "_parent". */
  public void setTargetFrame(String targetFrame)
  {
    _targetFrame = targetFrame;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("a");
    out.writeAttribute("href", getAttributeValue(context, UIConstants.DESTINATION_ATTR));
    out.writeAttribute("target", _targetFrame);
    out.writeAttribute("accesskey", getAttributeValue(context, UIConstants.ACCESS_KEY_ATTR));
    out.writeText(getAttributeValue(context, UIConstants.TEXT_ATTR));
    out.endElement("a");
  }

  private String _targetFrame;
}
