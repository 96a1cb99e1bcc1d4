// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** The values joined as strings; a null value adds nothing. */
public class ConcatBoundValue implements BoundValue
{
  public ConcatBoundValue(BoundValue[] values)
  {
    _values = values;
  }

  public Object getValue(RenderingContext context)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < _values.length; i++)
    {
      Object value = _values[i].getValue(context);
      if (value != null)
        sb.append(value);
    }
    return sb.toString();
  }

  private final BoundValue[] _values;
}
