// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.io.OutputMethod;

/** A hidden form field, &lt;input type="hidden" name value&gt;; a null value writes none. */
public class FormValueBean extends BaseMutableUINode
{
  public FormValueBean(String name)
  {
    _name = name;
  }

  public FormValueBean(String name, Object value)
  {
    this(name);
    setAttributeValue(UIConstants.VALUE_ATTR, value);
  }

  public void setValueBinding(BoundValue binding)
  {
    setAttributeValue(UIConstants.VALUE_ATTR, binding);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("input");
    out.writeAttribute("type", "hidden");
    out.writeAttribute("name", _name);
    out.writeAttribute("value", getAttributeValue(context, UIConstants.VALUE_ATTR));
    out.endElement("input");
  }

  private final String _name;
}
