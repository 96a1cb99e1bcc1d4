// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Splits a label whose access key is marked by '&amp;': either the text without the marker
 * ("&amp;Go" gives "Go", "Go(&amp;G)" gives "Go(G)") or the access key, the character after
 * the marker as a String ("G"), null when there is none.
 */
public class AccessKeyBoundValue implements BoundValue
{
  public AccessKeyBoundValue(BoundValue value, boolean accessKey)
  {
    _value = value;
    _accessKey = accessKey;
  }

  public Object getValue(RenderingContext context)
  {
    Object value = _value.getValue(context);
    if (value == null)
      return null;
    String text = value.toString();
    int marker = text.indexOf('&');
    boolean marked = (marker >= 0) && (marker < text.length() - 1);
    if (_accessKey)
      return marked ? text.substring(marker + 1, marker + 2) : null;
    return marked ? text.substring(0, marker) + text.substring(marker + 1) : text;
  }

  private final BoundValue _value;
  private final boolean _accessKey;
}
