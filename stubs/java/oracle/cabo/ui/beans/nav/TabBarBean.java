// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;

/**
 * &lt;div&gt; of its rendered links, separated by " | ", the selected one in &lt;b&gt;. The
 * selected index counts every link added, rendered or not.
 */
public class TabBarBean extends LinkContainerBean
{
  protected void renderContent(RenderingContext context) throws IOException
  {
    String selected = String.valueOf(getAttributeValue(context, UIConstants.SELECTED_INDEX_ATTR));
    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    boolean first = true;
    for (int i = 0; i < getIndexedChildCount(); i++)
    {
      BaseMutableUINode link = (BaseMutableUINode)getIndexedChild(i);
      if (Boolean.FALSE.equals(link.getAttributeValue(context, UIConstants.RENDERED_ATTR)))
        continue;
      if (!first)
        out.writeText(" | ");
      first = false;
      boolean isSelected = selected.equals(String.valueOf(i));
      if (isSelected)
        out.startElement("b");
      link.render(context);
      if (isSelected)
        out.endElement("b");
    }
    out.endElement("div");
  }
}
