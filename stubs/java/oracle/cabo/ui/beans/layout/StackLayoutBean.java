// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/** The children stacked, each in a &lt;div&gt; of its own. */
public class StackLayoutBean extends BaseWebBean
{
  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    for (int i = 0; i < getIndexedChildCount(); i++)
    {
      out.startElement("div");
      getIndexedChild(i).render(context);
      out.endElement("div");
    }
  }
}
