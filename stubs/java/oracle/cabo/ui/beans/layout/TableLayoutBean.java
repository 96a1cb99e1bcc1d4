// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/** &lt;table cellspacing&gt; with one &lt;tr&gt; for each row layout added. */
public class TableLayoutBean extends BaseWebBean
{
  public void setCellSpacing(int cellSpacing)
  {
    _cellSpacing = Integer.valueOf(cellSpacing);
  }

  public void addRowLayout(RowLayoutBean row)
  {
    addIndexedChild(row);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("table");
    out.writeAttribute("cellspacing", _cellSpacing);
    for (int i = 0; i < getIndexedChildCount(); i++)
      ((RowLayoutBean)getIndexedChild(i)).renderRow(context);
    out.endElement("table");
  }

  private Integer _cellSpacing;
}
