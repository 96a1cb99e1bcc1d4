// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.io.OutputMethod;

/**
 * A form submitted with GET to the URI of the request being rendered:
 * &lt;form name method="get" action onsubmit&gt;children&lt;/form&gt;. While its children
 * render, the rendering's form name is this form's.
 */
public class FormBean extends BaseMutableUINode
{
  public FormBean(String name)
  {
    _name = name;
  }

  /** Script run when the form is submitted. */
  public void setOnSubmit(String script)
  {
    _onSubmit = script;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    HttpServletRequest request =
      (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
    OutputMethod out = context.getOutputMethod();
    out.startElement("form");
    out.writeAttribute("name", _name);
    out.writeAttribute("method", "get");
    out.writeAttribute("action", request.getRequestURI());
    out.writeAttribute("onsubmit", _onSubmit);
    String outerFormName = context.getFormName();
    context.setFormName(_name);
    renderIndexedChildren(context);
    context.setFormName(outerFormName);
    out.endElement("form");
  }

  private final String _name;
  private String _onSubmit;
}
