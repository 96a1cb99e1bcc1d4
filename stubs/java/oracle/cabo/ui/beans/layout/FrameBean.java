// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * &lt;frame name src title&gt;: the source attribute as src, written as given (a relative source
 * stays relative), the short description as title.
 */
public class FrameBean extends BaseWebBean
{
  public FrameBean()
  {
  }

  public FrameBean(String source)
  {
    setAttributeValue(UIConstants.SOURCE_ATTR, source);
  }

  public void setName(String name)
  {
    _name = name;
  }

  /** The frame's height in the frameset's rows, such as "40"; "*" until set. */
  public void setHeight(String height)
  {
    _height = height;
  }

  String getHeight()
  {
    return _height;
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("frame");
    out.writeAttribute("name", _name);
    out.writeAttribute("src", getAttributeValue(context, UIConstants.SOURCE_ATTR));
    out.writeAttribute("title", getAttributeValue(context, UIConstants.SHORT_DESC_ATTR));
    out.endElement("frame");
  }

  private String _name;
  private String _height = "*";
}
