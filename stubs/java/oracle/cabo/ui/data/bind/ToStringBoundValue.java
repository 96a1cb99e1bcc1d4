// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** The value's toString(), or null for a null value. */
public class ToStringBoundValue implements BoundValue
{
  public ToStringBoundValue(BoundValue value)
  {
    _value = value;
  }

  public Object getValue(RenderingContext context)
  {
    Object value = _value.getValue(context);
    return (value == null) ? null : value.toString();
  }

  private final BoundValue _value;
}
