// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;

/**
 * A button that submits its form, with the text and access key of TEXT_ATTR and
 * ACCESS_KEY_ATTR: &lt;button type="submit" accesskey&gt;text&lt;/button&gt;.
 */
public class SubmitButtonBean extends BaseMutableUINode
{
  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("button");
    out.writeAttribute("type", "submit");
    out.writeAttribute("accesskey", getAttributeValue(context, UIConstants.ACCESS_KEY_ATTR));
    out.writeText(getAttributeValue(context, UIConstants.TEXT_ATTR));
    out.endElement("button");
  }
}
