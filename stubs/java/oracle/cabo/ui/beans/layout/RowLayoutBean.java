// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * One table row with a cell for each child:
 * &lt;div align&gt;&lt;table&gt;&lt;tr&gt;&lt;td&gt;child&lt;/td&gt;...&lt;/tr&gt;&lt;/table&gt;&lt;/div&gt;,
 * the horizontal alignment ("left", "center", "right") placing the row.
 */
public class RowLayoutBean extends BaseWebBean
{
  public void setHAlign(String hAlign)
  {
    _hAlign = hAlign;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    out.writeAttribute("align", _hAlign);
    out.startElement("table");
    renderRow(context);
    out.endElement("table");
    out.endElement("div");
  }

  /** The &lt;tr&gt; alone, for a table that holds this row. */
  void renderRow(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("tr");
    for (int i = 0; i < getIndexedChildCount(); i++)
    {
      out.startElement("td");
      getIndexedChild(i).render(context);
      out.endElement("td");
    }
    out.endElement("tr");
  }

  private String _hAlign;
}
