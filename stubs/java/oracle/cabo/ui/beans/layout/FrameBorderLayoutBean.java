// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * &lt;frameset rows&gt; of its top, center and bottom frames, those that are set, in that order.
 * The top and bottom rows take the frames' heights, the center row the rest ("*").
 */
public class FrameBorderLayoutBean extends BaseWebBean
{
  public void setTop(FrameBean top)
  {
    _top = top;
  }

  public void setCenter(FrameBean center)
  {
    _center = center;
  }

  public void setBottom(FrameBean bottom)
  {
    _bottom = bottom;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    StringBuffer rows = new StringBuffer();
    if (_top != null)
      rows.append(',').append(_top.getHeight());
    if (_center != null)
      rows.append(",*");
    if (_bottom != null)
      rows.append(',').append(_bottom.getHeight());

    OutputMethod out = context.getOutputMethod();
    out.startElement("frameset");
    out.writeAttribute("rows", rows.length() == 0 ? null : rows.substring(1));
    if (_top != null)
      _top.render(context);
    if (_center != null)
      _center.render(context);
    if (_bottom != null)
      _bottom.render(context);
    out.endElement("frameset");
  }

  private FrameBean _top;
  private FrameBean _center;
  private FrameBean _bottom;
}
