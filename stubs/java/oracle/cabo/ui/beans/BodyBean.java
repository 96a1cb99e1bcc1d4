// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;body onload&gt;children&lt;/body&gt;. */
public class BodyBean extends BaseWebBean
{
  public void setOnLoad(String onLoad)
  {
    _onLoad = onLoad;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("body");
    out.writeAttribute("onload", _onLoad);
    renderIndexedChildren(context);
    out.endElement("body");
  }

  private String _onLoad;
}
