// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.form.OptionContainerBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Switches between applications: the title and the &lt;select name&gt; of the options in a
 * &lt;label&gt;, then a Go and a Back &lt;button type="button"&gt;. Each button runs the script
 * of ON_SWITCH_APP_ATTR with a variable type set to 'goto' or 'back':
 * onclick="var type='goto'; script".
 */
public class ApplicationSwitcherBean extends OptionContainerBean
{
  public ApplicationSwitcherBean(String name)
  {
    super(name);
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("label");
    out.writeText(_title);
    out.writeText(" ");
    super.renderContent(context);
    out.endElement("label");
    Object script = getAttributeValue(context, UIConstants.ON_SWITCH_APP_ATTR);
    out.writeText(" ");
    _renderButton(out, "goto", script, "Go");
    out.writeText(" ");
    _renderButton(out, "back", script, "Back");
  }

  private static void _renderButton(OutputMethod out, String type, Object script, String text)
    throws IOException
  {
    out.startElement("button");
    out.writeAttribute("type", "button");
    if (script != null)
      out.writeAttribute("onclick", "var type='" + type + "'; " + script);
    out.writeText(text);
    out.endElement("button");
  }

  private String _title;
}
