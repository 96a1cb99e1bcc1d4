// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.html;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/** One HTML element: &lt;el attrs&gt;children&lt;/el&gt;. */
public class HTMLWebBean extends BaseWebBean
{
  public HTMLWebBean(String elementName)
  {
    _elementName = elementName;
  }

  /** An attribute written on the element, in the order set. */
  public void setHTMLAttributeValue(String name, Object value)
  {
    _htmlAttributes.put(name, value);
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement(_elementName);
    for (Iterator i = _htmlAttributes.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry attribute = (Map.Entry)i.next();
      out.writeAttribute((String)attribute.getKey(), attribute.getValue());
    }
    renderIndexedChildren(context);
    out.endElement(_elementName);
  }

  private final String _elementName;
  private final Map _htmlAttributes = new LinkedHashMap();
}
