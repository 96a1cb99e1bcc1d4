// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;span class&gt;text&lt;/span&gt;. */
public class StyledTextBean extends BaseWebBean
{
  public StyledTextBean()
  {
  }

  public StyledTextBean(String text, String styleClass)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
    _styleClass = styleClass;
  }

  public void setTextBinding(BoundValue text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("span");
    out.writeAttribute("class", _styleClass);
    out.writeText(getAttributeValue(context, UIConstants.TEXT_ATTR));
    out.endElement("span");
  }

  private String _styleClass;
}
