// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;script src&gt;text&lt;/script&gt;: the source attribute as src, the text written as it is. */
public class ScriptBean extends BaseWebBean
{
  public void setText(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("script");
    out.writeAttribute("src", getAttributeValue(context, UIConstants.SOURCE_ATTR));
    Object text = getAttributeValue(context, UIConstants.TEXT_ATTR);
    if (text != null)
      out.writeRawText(text.toString());
    out.endElement("script");
  }
}
