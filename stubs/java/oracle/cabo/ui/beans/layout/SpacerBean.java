// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/** An empty box of the given size in pixels: &lt;div style="width:Wpx;height:Hpx"&gt;&lt;/div&gt;. */
public class SpacerBean extends BaseWebBean
{
  public SpacerBean(int width, int height)
  {
    _width = width;
    _height = height;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    out.writeAttribute("style", "width:" + _width + "px;height:" + _height + "px");
    out.endElement("div");
  }

  private final int _width;
  private final int _height;
}
