// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.message;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.io.OutputMethod;

/** A text field with its prompt: &lt;label&gt;prompt &lt;input type="text" name&gt;&lt;/label&gt;. */
public class MessageTextInputBean extends BaseMutableUINode
{
  public MessageTextInputBean(String name)
  {
    _name = name;
  }

  public void setPrompt(String prompt)
  {
    _prompt = prompt;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("label");
    out.writeText(_prompt);
    out.writeText(" ");
    out.startElement("input");
    out.writeAttribute("type", "text");
    out.writeAttribute("name", _name);
    out.endElement("input");
    out.endElement("label");
  }

  private final String _name;
  private String _prompt;
}
