// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;img src alt&gt;. */
public class ImageBean extends BaseWebBean
{
  public ImageBean(String source, String shortDesc)
  {
    setAttributeValue(UIConstants.SOURCE_ATTR, source);
    setAttributeValue(UIConstants.SHORT_DESC_ATTR, shortDesc);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("img");
    out.writeAttribute("src", getAttributeValue(context, UIConstants.SOURCE_ATTR));
    out.writeAttribute("alt", getAttributeValue(context, UIConstants.SHORT_DESC_ATTR));
    out.endElement("img");
  }
}
