// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.io.OutputMethod;

/**
 * A checkbox that submits "on" when checked, with its text:
 * &lt;label&gt;&lt;input type="checkbox" name value="on"&gt;text&lt;/label&gt;.
 */
public class CheckBoxBean extends BaseMutableUINode
{
  public CheckBoxBean(String name, String text)
  {
    _name = name;
    _text = text;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("label");
    out.startElement("input");
    out.writeAttribute("type", "checkbox");
    out.writeAttribute("name", _name);
    out.writeAttribute("value", "on");
    out.endElement("input");
    out.writeText(_text);
    out.endElement("label");
  }

  private final String _name;
  private final String _text;
}
