// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.form;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.io.OutputMethod;

/**
 * A choice among its options: &lt;select name&gt; with an &lt;option&gt;text&lt;/option&gt; per
 * added option, the one at SELECTED_INDEX_ATTR marked selected="selected".
 */
public class OptionContainerBean extends BaseMutableUINode
{
  protected OptionContainerBean(String name)
  {
    _name = name;
  }

  public void addOption(OptionBean option)
  {
    addIndexedChild(option);
  }

  public void setSelectedIndexBinding(BoundValue binding)
  {
    setAttributeValue(UIConstants.SELECTED_INDEX_ATTR, binding);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    Object selected = getAttributeValue(context, UIConstants.SELECTED_INDEX_ATTR);
    int selectedIndex = (selected instanceof Number) ? ((Number)selected).intValue() : -1;
    OutputMethod out = context.getOutputMethod();
    out.startElement("select");
    out.writeAttribute("name", _name);
    for (int i = 0; i < getIndexedChildCount(); i++)
    {
      OptionBean option = (OptionBean)getIndexedChild(i);
      out.startElement("option");
      if (i == selectedIndex)
        out.writeAttribute("selected", "selected");
      out.writeText(option.getAttributeValue(context, UIConstants.TEXT_ATTR));
      out.endElement("option");
    }
    out.endElement("select");
  }

  private final String _name;
}
