// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Pages through rows in blocks. The value is the 1-based first row shown, the max value the
 * number of rows. Draws &lt;div&gt;[Previous link] 11-20 of 27 [Next link]&lt;/div&gt;, each
 * link only where there is a block before or after, and nothing when there are no rows.
 * A link asks for its block's first row as the request parameter "value": by submitting the
 * enclosing form when the bar is form submitted, else by the current request's URL with that
 * parameter replaced.
 */
public class NavigationBarBean extends BaseWebBean
{
  public void setFormSubmitted(boolean formSubmitted)
  {
    _formSubmitted = formSubmitted;
  }

  public void setBlockSize(int blockSize)
  {
    _blockSize = blockSize;
  }

  public void setMaxValue(int maxValue)
  {
    setAttributeValue(UIConstants.MAX_VALUE_ATTR, Integer.valueOf(maxValue));
  }

  protected void renderContent(RenderingContext context) throws IOException
  {
    int max = _toInt(getAttributeValue(context, UIConstants.MAX_VALUE_ATTR), 0);
    if (max < 1)
      return;
    int value = _toInt(getAttributeValue(context, UIConstants.VALUE_ATTR), 1);

    OutputMethod out = context.getOutputMethod();
    out.startElement("div");
    if (value > 1)
    {
      _renderLink(context, "Previous", Math.max(1, value - _blockSize));
      out.writeText(" ");
    }
    out.writeText(value + "-" + Math.min(value + _blockSize - 1, max) + " of " + max);
    if (value + _blockSize <= max)
    {
      out.writeText(" ");
      _renderLink(context, "Next", value + _blockSize);
    }
    out.endElement("div");
  }

  private void _renderLink(RenderingContext context, String text, int firstRow)
    throws IOException
  {
    String destination;
    if (_formSubmitted)
    {
      destination = "javascript:submitForm('" + context.getFormName() + "', 0, {'value':'"
        + firstRow + "'});";
    }
    else
    {
      HttpServletRequest request =
        (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
      StringBuffer url = new StringBuffer(request.getRequestURI()).append('?');
      String query = request.getQueryString();
      String[] params = (query == null) ? new String[0] : query.split("&");
      for (int i = 0; i < params.length; i++)
      {
        if (params[i].length() > 0 && !params[i].startsWith("value="))
          url.append(params[i]).append('&');
      }
      destination = url.append("value=").append(firstRow).toString();
    }
    new LinkBean(text, destination).render(context);
  }

  // a value given as an Integer or a String
  private static int _toInt(Object value, int defaultValue)
  {
    return (value == null) ? defaultValue : Integer.parseInt(value.toString());
  }

  private boolean _formSubmitted;
  private int _blockSize;
}
